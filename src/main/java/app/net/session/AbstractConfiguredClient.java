package app.net.session;

import app.connection.Connection;
import app.net.ConfigException;
import app.net.Connector;
import app.protocol.Credentials;
import app.logging.LoggerFactory;
import app.config.ServiceLocator;
import app.io.Session;
import app.io.worker.WorkerStream;

import java.util.Properties;

import org.a.b.c;
import org.a.d.g;

public abstract class AbstractConfiguredClient implements Connector {

    private int port = -1;
    private int readTimeout;
    private int retryInterval;
    private int maxRetries;
    private String host;
    private String endpoint;
    private String protocol;
    private LoggerFactory loggerFactory = ServiceLocator.getInstance().getProvider();
    private static g logger;
    private Properties properties;
    private ConfigException lastError = null;

    public AbstractConfiguredClient() {

        logger = loggerFactory.createLogger(getClass().getName());
    }

    protected void applyProperties(Properties props) {
        properties = props;

        // check out configuration info

        if (properties != null) {
            host = properties.getProperty( getHostKey() );
            endpoint = properties.getProperty( getEndpointKey() );
            protocol = properties.getProperty( getProtocolKeyName() );
            String portStr = properties.getProperty( getPortKey() );
            String readTimeoutStr = properties.getProperty( getReadTimeoutKey() );
            String retryIntervalStr = properties.getProperty( getRetryIntervalKey() );
            String maxRetriesStr = properties.getProperty( getMaxRetriesKey() );

            int timeout = 0;

            // wait timeout for the readiness check below ..

            String waitTimeout = properties.getProperty( getWaitTimeoutKey() );

            try {
                timeout = Integer.parseInt(waitTimeout);
            }
            catch (NumberFormatException ex) {
                timeout = defaultWaitTimeout();
            }
            try {
                port = Integer.parseInt(portStr);
            } catch (NumberFormatException ex) {
                port = defaultPort();
            }
            try {
                readTimeout = Integer.parseInt(readTimeoutStr);
            } catch (NumberFormatException ex) {
                readTimeout = defaultReadTimeout();
            }
            try {
                retryInterval = Integer.parseInt(retryIntervalStr);
            } catch (NumberFormatException ex) {
                retryInterval = defaultRetryInterval();
            }
            try {
                maxRetries = Integer.parseInt(maxRetriesStr);
            } catch (NumberFormatException ex) {
                maxRetries = defaultMaxRetries();
            }

            // if host and endpoint are set, poll the delegate until it is
            // ready or the wait timeout has passed ...

            long nowTicks = System.currentTimeMillis();
            boolean pass = false;

            if (host != null && endpoint != null) {
                while (!pass && System.currentTimeMillis() - nowTicks < timeout) {
                    pass = createDelegate().isReady();
                    if (!pass) {
                        Thread.yield();
                    }
                }
            }
        }
    }

    /** setLastError sets an error that getHost(), getEndpoint() and getPort()
        attach as cause when their value is missing.
    */
    protected void setLastError(ConfigException ex) {

        lastError = ex;
    }

    /** getLastError returns the error set by setLastError, or null.
    */
    protected ConfigException getLastError() {

        return lastError;
    }

    /** Gets the host as read from the properties.
    */
    public String getHost() throws ConfigException {
        if (host == null) {
            if (lastError != null) {
                throw new ConfigException("",
                    lastError);
            } else
                throw new ConfigException("" + getHostKey() + "");
        }

        return host;
    }

    /** Gets the endpoint as read from the properties.
    */
    public String getEndpoint() throws ConfigException {
        if (endpoint == null) {
            if (lastError != null) {
                throw new ConfigException("",
                    lastError);
            } else
                throw new ConfigException("" + getEndpointKey() + "");
        }

        return endpoint;
    }

    /** Gets the port as read from the properties.
    */
    public int getPort() throws ConfigException {
        if (port == -1) {
            if (lastError != null) {
                throw new ConfigException("",
                    lastError);
            } else
                throw new ConfigException("" + getPortKey() + "");
        }

        return port;
    }

    /** Gets the protocol as read from the properties.
    */
    public String getProtocol() throws ConfigException {

        return protocol;
    }

    /** The default implementation returns no extensions.
    */
    public c[] getExtensions() throws ConfigException {

        return new c[0];
    }

    /** Creates the delegate that is polled for readiness in applyProperties()
       and returned by getSessionFactory().
    */
    protected abstract WorkerStream createDelegate();

    /** Returns the key used to index the target host registration entry.
    */
    public abstract String getHostKey();

    /** Returns the key used to index the target endpoint registration entry.
    */
    protected abstract String getEndpointKey();

    /** Returns the key used to index the target port registration entry.
    */
    public abstract String getPortKey();

    /** Returns the key used to index the read timeout entry.
    */
    protected abstract String getReadTimeoutKey();

    /** Returns the key used to index the target protocol entry.
    */
    protected abstract String getProtocolKeyName();

    /** Returns the default port number to use if the retrieved property is not valid
        (either non-existent or not numerical).
    */
    protected int defaultPort() {

        return 80;
    }

    /** Returns the default read timeout value in milliseconds to use if the retrieved
        property is not valid (either non-existent or not numerical).
    */
    protected int defaultReadTimeout() {

        return 6000;
    }

    /** Retrieves the retry interval value key.
    */
    protected abstract String getRetryIntervalKey();

    /** Retrieves the default retry interval value. The default
        implementation returns 15 seconds.
    */
    protected int defaultRetryInterval() {

        return 15 * 1000;
    }

    /** Retrieves the wait timeout value key.
    */
    protected abstract String getWaitTimeoutKey();

    /** Gets the default time applyProperties() waits for the delegate to
        become ready. The default is to wait four seconds.
    */
    protected int defaultWaitTimeout() {

        return 4 * 1000;
    }

    /** Retrieves the max retries value key.
    */
    protected abstract String getMaxRetriesKey();

    /** Retrieves the default max retries value. The default
        implementation returns 99.
    */
    protected int defaultMaxRetries() {

        return 99;
    }

    /** Returns the read timeout in milliseconds as read from the properties.
    */
    public int getReadTimeout() {

        return readTimeout;
    }

    /** Returns the retry interval in milliseconds as read from the properties.
    */
    public int getRetryInterval() {

        return retryInterval;
    }

    /** Returns the maximum number of retries allowed, as read from the properties.
    */
    public int getMaxRetries() {

        return maxRetries;
    }

    /** createConnection returns a configured connection.
    */
    public abstract Connection createConnection() throws ConfigException;

    /** createCredentials returns configured credentials.
    */
    public abstract Credentials createCredentials() throws ConfigException;

    /** getSessionFactory returns the delegate created by createDelegate().
    */
    public Session getSessionFactory() {

        return createDelegate();
    }
}
