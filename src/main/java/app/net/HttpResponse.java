package app.net;

/**
 * Body and status code of a finished HTTP request.
 */
public final class HttpResponse {
    public final String body;
    public final int code;

    public HttpResponse(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
