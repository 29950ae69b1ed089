/*
 * Stand-in for the native FFmpeg library that an Android app ships, which can't be had here: it runs
 * the host's ffmpeg (Debian's package) with the given arguments and hands on each line it prints.
 */
package ffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class FFmpeg {
	public interface LineListener {
		void onLine(String line);
	}

	/** Returns whether ffmpeg ran and succeeded. */
	public static boolean execute(List<String> args, LineListener listener) {
		List<String> command = new ArrayList<>(args);
		command.add(0, "ffmpeg");
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				for (String line; (line = reader.readLine()) != null; ) {
					listener.onLine(line);
				}
			}
			return process.waitFor() == 0;
		} catch (IOException e) {
			return false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
