package ad.halexo.slideshow.image.view;

public class RequestError extends Exception {
	public RequestError(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
