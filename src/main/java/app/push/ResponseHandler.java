package app.push;

/**
 * Told the answer to a request of RequestClient, on its background thread.
 */
public interface ResponseHandler {
    /**
     * A 2xx answer with its body text.
     */
    void onSuccess(int status, String response);

    /**
     * A non-2xx answer (status and body text) or an error that stopped it (status 0 when no
     * answer came).
     */
    void onFailure(int status, String response, Throwable error);
}
