package app.protocol;

/** A request for the content at a path. */
public class Request {

    private String path;

    /**
     * The path resolves against the endpoint. A leading slash replaces the endpoint's path instead
     * of joining it.
     */
    public Request(final String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
