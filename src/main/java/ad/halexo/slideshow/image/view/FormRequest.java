package ad.halexo.slideshow.image.view;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A form sent off the main thread (start() it); the answer's body, or the failure, is handed to the
 * listeners on the main thread.
 */
public abstract class FormRequest extends Thread {
	public static final int POST = 1;

	private final int method;
	private final String url;
	private final RequestCallbacks.SuccessListener<String> listener;
	private final RequestCallbacks.ErrorListener errorListener;

	public FormRequest(int method, String url, RequestCallbacks.SuccessListener<String> listener, RequestCallbacks.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	public abstract Map<String, String> getFormParams();

	public abstract String getContentType();

	@Override
	public void run() {
		Handler main = new Handler(Looper.getMainLooper());
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : getFormParams().entrySet()) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method == POST ? "POST" : "GET");
			connection.setRequestProperty("Content-Type", getContentType());
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			if (connection.getResponseCode() >= 400) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			main.post(() -> listener.onSuccess(body));
		} catch (Exception e) {
			main.post(() -> errorListener.onError(new RequestError(e)));
		}
	}
}
