/*
 * Checks how AbstractConfiguredClient reads settings from Properties under key names that its
 * subclass supplies. Values that are given come back as set. A port that does not parse, and a
 * retry interval and maximum retries that are missing, come back as fixed defaults. A missing host
 * is a ConfigException whose message is its key. The Client stub also supplies a delegate
 * WorkerStream and returns null for the connection and credentials, which these tests never call.
 */
package app.net.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.connection.Connection;
import app.io.worker.WorkerStream;
import app.net.ConfigException;
import app.protocol.Credentials;

import java.util.Properties;

import org.junit.Test;

public class AbstractConfiguredClientTest {

    private static class Client extends AbstractConfiguredClient {

        Client(final Properties props) {
            // Settings are applied in the constructor, so every getter below reads values that are
            // already applied.
            applyProperties(props);
        }

        protected WorkerStream createDelegate() {
            return new WorkerStream() {
                protected String createThreadName() {
                    return "delegate";
                }
            };
        }

        public String getHostKey() { return "feed.host"; }
        protected String getEndpointKey() { return "feed.endpoint"; }
        public String getPortKey() { return "feed.port"; }
        protected String getReadTimeoutKey() { return "feed.readTimeout"; }
        protected String getProtocolKeyName() { return "feed.protocol"; }
        protected String getRetryIntervalKey() { return "feed.retryInterval"; }
        protected String getWaitTimeoutKey() { return "feed.waitTimeout"; }
        protected String getMaxRetriesKey() { return "feed.maxRetries"; }

        public Connection createConnection() {
            return null;
        }

        public Credentials createCredentials() {
            return null;
        }
    }

    @Test
    public void readsSettingsWithDefaults()
    throws ConfigException {
        Properties props = new Properties();
        props.setProperty("feed.host", "localhost");
        props.setProperty("feed.endpoint", "/feeds/");
        props.setProperty("feed.protocol", "http");
        // The test expects an unparsable port to fall back to 80 rather than fail.
        props.setProperty("feed.port", "not a number");
        props.setProperty("feed.readTimeout", "250");
        Client client = new Client(props);

        assertEquals("localhost", client.getHost());
        assertEquals("/feeds/", client.getEndpoint());
        assertEquals("http", client.getProtocol());
        assertEquals(80, client.getPort());
        assertEquals(250, client.getReadTimeout());
        // No retry interval is set, so the expected value is the default of 15 * 1000 = 15000.
        assertEquals(15 * 1000, client.getRetryInterval());
        // No maximum is set, so the expected value is the default of 99.
        assertEquals(99, client.getMaxRetries());
    }

    @Test
    public void aMissingHostNamesItsKey() {
        try {
            new Client(new Properties()).getHost();
            fail("expected a ConfigException");
        } catch (ConfigException ex) {
            // The message is exactly the key name, which tells a caller which setting is missing.
            assertEquals("feed.host", ex.getMessage());
        }
    }
}
