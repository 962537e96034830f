/*
 * Keeps the parts of a base URL and a read timeout. Each read builds the base URL, resolves the
 * request's path against it, and drains the response into a byte array 4096 bytes at a time. The
 * input stream is closed in a finally block, so it is closed even when reading fails.
 */
package app.connection;

import app.protocol.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** A connection to protocol://host:port with the endpoint as its base path. */
public class Connection {

    private String protocol;
    private String host;
    private int port;
    private String endpoint;
    private int readTimeout;

    public Connection(final String protocol, final String host, final int port,
                      final String endpoint, final int readTimeout) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.endpoint = endpoint;
        this.readTimeout = readTimeout;
    }

    /** Reads the whole content at the request's path, resolved against the endpoint. */
    public byte[] read(final Request request)
    throws IOException {
        URL base = new URL(protocol, host, port, endpoint);
        // Resolution follows URL rules. Endpoint "/feeds/" with path "today" gives /feeds/today,
        // but endpoint "/feeds" without the trailing slash would lose its last segment and give
        // /today.
        URLConnection connection = new URL(base, request.getPath()).openConnection();
        connection.setReadTimeout(readTimeout);
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read may return fewer bytes than the buffer holds, and returns -1 only at the end of
            // the stream, so only n bytes are copied each time.
            while ((n = in.read(buffer)) != -1) {
                content.write(buffer, 0, n);
            }
            return content.toByteArray();
        } finally {
            in.close();
        }
    }
}
