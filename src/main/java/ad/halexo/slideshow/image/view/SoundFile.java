/*
 * Reads a whole .wav file into memory, walks its RIFF chunks to find the format and the sample
 * data, and reduces the samples to one peak value per frame. create is the only way in: it returns
 * null for paths that are not .wav and otherwise calls read. After that, getNumFrames and
 * getFrameGains give the peaks. writeFile saves any run of frames as a new WAV file in the same
 * format.
 */
package ad.halexo.slideshow.image.view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Locale;

/**
 * A 16-bit PCM WAV file in memory, cut into frames of 20 ms; each frame's gain is its loudest sample.
 */
public class SoundFile {
	public interface ProgressListener {
		/** Returns whether reading should go on. */
		boolean reportProgress(double fraction);
	}

	/**
	 * getFrameLength divides the sample rate by this, and read rejects rates below it, so a frame
	 * never holds zero samples.
	 */
	public static final int FRAMES_PER_SECOND = 50;
	private static final int RIFF = 0x46464952, WAVE = 0x45564157, FMT = 0x20746d66, DATA = 0x61746164;

	private int sampleRate;
	private int channels;
	private short[] samples;
	private int[] frameGains;

	/** Null for a file that is not .wav; IOException for a .wav that is not 16-bit PCM. */
	public static SoundFile create(String path, ProgressListener listener) throws IOException {
		if (!path.toLowerCase(Locale.ENGLISH).endsWith(".wav")) {
			return null;
		}
		SoundFile soundFile = new SoundFile();
		soundFile.read(new File(path), listener);
		return soundFile;
	}

	private void read(File file, ProgressListener listener) throws IOException {
		ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		if (buffer.limit() < 12 || buffer.getInt(0) != RIFF || buffer.getInt(8) != WAVE) {
			throw new IOException("Not a WAV file");
		}
		buffer.position(12);
		// Each chunk is an 8-byte header (tag, then size) followed by size bytes of body; the walk
		// ends after the data chunk or when fewer than 8 bytes remain.
		while (samples == null && buffer.remaining() >= 8) {
			int id = buffer.getInt(), size = buffer.getInt(), start = buffer.position();
			if (id == FMT && size >= 16) {
				// In the fmt body, offset 0 is the audio format (1 for PCM), 2 the channel count,
				// 4 the sample rate and 14 the bits per sample.
				if (buffer.getShort(start) != 1 || buffer.getShort(start + 14) != 16) {
					throw new IOException("Not 16-bit PCM");
				}
				channels = buffer.getShort(start + 2);
				sampleRate = buffer.getInt(start + 4);
			} else if (id == DATA && channels > 0) {
				// A size that runs past the end of the file is cut to what is left; a 1,000-byte
				// body gives 500 samples.
				samples = new short[Math.min(size, buffer.remaining()) / 2];
				buffer.asShortBuffer().get(samples);
			}
			// A body of odd size is followed by one pad byte, so a 15-byte chunk advances 16
			// bytes; min keeps the position inside the buffer.
			buffer.position(Math.min(buffer.limit(), start + size + (size & 1)));
		}
		// A rate under 50 would make getFrameLength 0, and the frame count below would divide by
		// zero.
		if (samples == null || sampleRate < FRAMES_PER_SECOND) {
			throw new IOException("No PCM data");
		}
		int frameLength = getFrameLength();
		// Rounds up so a partial last frame still counts: at 44100 Hz stereo a frame holds 1764
		// samples, and 1765 samples make 2 frames.
		frameGains = new int[(samples.length + frameLength - 1) / frameLength];
		for (int frame = 0; frame < frameGains.length; frame++) {
			for (int i = frame * frameLength; i < Math.min(samples.length, (frame + 1) * frameLength); i++) {
				// abs works on the sample widened to int, so -32768 gives 32768 and does not
				// overflow.
				frameGains[frame] = Math.max(frameGains[frame], Math.abs(samples[i]));
			}
			// Returning false stops the loop early and leaves the later gains at 0.
			if (listener != null && !listener.reportProgress((frame + 1.0) / frameGains.length)) {
				return;
			}
		}
	}

	/** Samples of all channels in one frame. */
	private int getFrameLength() {
		// Integer division: 44100 Hz stereo gives 44100 / 50 = 882 per channel, times 2 = 1764;
		// 11025 Hz gives 220 per channel.
		return sampleRate / FRAMES_PER_SECOND * channels;
	}

	public int getNumFrames() {
		return frameGains.length;
	}

	public int[] getFrameGains() {
		return frameGains;
	}

	/** Writes numFrames frames from startFrame on as a WAV file. */
	public void writeFile(File out, int startFrame, int numFrames) throws IOException {
		int from = Math.min(samples.length, startFrame * getFrameLength());
		int count = Math.max(0, Math.min(samples.length, from + numFrames * getFrameLength()) - from);
		// 44 header bytes plus 2 per sample; frames 50 to 149 at 44100 Hz stereo start at sample
		// 88200 with count 176400, giving a 352844-byte file.
		ByteBuffer buffer = ByteBuffer.allocate(44 + 2 * count).order(ByteOrder.LITTLE_ENDIAN);
		buffer.putInt(RIFF).putInt(36 + 2 * count).putInt(WAVE).putInt(FMT).putInt(16).putShort((short) 1)
				.putShort((short) channels).putInt(sampleRate).putInt(sampleRate * channels * 2)
				.putShort((short) (channels * 2)).putShort((short) 16).putInt(DATA).putInt(2 * count);
		// After the header the buffer's position is 44, so the short view writes the samples right
		// behind it, in little-endian order.
		buffer.asShortBuffer().put(samples, from, count);
		try (FileOutputStream stream = new FileOutputStream(out)) {
			stream.write(buffer.array());
		}
	}
}
