package app.net;

import app.connection.Connection;

/** Creates the connections that a session reads through. */
public interface Connector {

    /**
     * SessionBase calls this once per request, so each read has its own connection.
     */
    Connection createConnection()
    throws ConfigException;
}
