package ad.halexo.slideshow.image.view;

public class RequestCallbacks {
	public interface SuccessListener<T> {
		void onSuccess(T response);
	}

	public interface ErrorListener {
		void onError(RequestError error);
	}

	/** A SuccessListener under its other name. */
	public interface ResponseCallback<T> extends SuccessListener<T> {
		void onResponse(T response);

		@Override
		default void onSuccess(T response) {
			onResponse(response);
		}
	}

	/** An ErrorListener under its other name. */
	public interface ErrorCallback extends ErrorListener {
	}
}
