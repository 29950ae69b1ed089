package ad.halexo.slideshow.image.view;

/** Why a request failed. */
public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
