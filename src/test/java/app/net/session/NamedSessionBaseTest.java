/*
 * Runs a NamedSessionBase named "news" against a local HTTP server that serves stubs/sample.feed
 * at /feeds/today. It checks that four descriptors are decoded through the connector from
 * createHandler, and that the config's target is registered as the credential. When createHandler
 * returns null, loading must fail with a SessionException caused by another SessionException.
 * Static fields carry the switch, the port and the registered credential between the test and the
 * no-argument Session.
 */
package app.net.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.auth.Credential;
import app.config.ServiceLocator;
import app.connection.Connection;
import app.core.model.descriptor.Descriptor;
import app.net.Connector;
import app.net.SessionException;
import app.net.api.config.Config;
import app.protocol.Request;
import app.protocol.Target;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

public class NamedSessionBaseTest {

    /**
     * One object that is both a Target and a Credential can be the config's target and also the
     * registered credential, which lets assertSame compare them.
     */
    private static class Account implements Target, Credential { }

    /**
     * These are static so the static nested Session can read the switch and port and record what
     * it registered.
     */
    private static boolean createsHandler;
    private static int port;
    private static Credential registered;

    private static class Session extends NamedSessionBase {

        Session() {
            super("news");
        }

        protected Connector createHandler() {
            // A null here stands for a connector that could not be created, which the second test
            // expects to surface as the cause.
            if (!createsHandler) return null;

            return new Connector() {
                public Connection createConnection() {
                    // The trailing slash in "/feeds/" makes the request "today" resolve to
                    // /feeds/today, the server's context. Reads time out after 2000 ms.
                    return new Connection("http", "127.0.0.1", port, "/feeds/", 2000);
                }
            };
        }

        public void setCredential(final Credential credential) {
            super.setCredential(credential);
            // Records the credential after the base class handles it, so the test can check what
            // was registered.
            registered = credential;
        }
    }

    @After
    public void unset() {
        // The locator is a shared instance, so the config from the first test is cleared here.
        ServiceLocator.getInstance().setConfig(null);
        registered = null;
    }

    @Test
    public void loadsDescriptorsThroughItsConnectorAndRegistersItsTarget()
    throws Exception {
        final byte[] feed = Files.readAllBytes(Paths.get("stubs/sample.feed"));
        // Port 0 lets the system pick a free port, which is read back once the server has started.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feeds/today", new HttpHandler() {
            public void handle(final HttpExchange exchange)
            throws IOException {
                // The length given is the feed's exact size, so the response is sent with a fixed
                // length.
                exchange.sendResponseHeaders(200, feed.length);
                OutputStream body = exchange.getResponseBody();
                body.write(feed);
                body.close();
            }
        });
        server.start();
        port = server.getAddress().getPort();
        final Account account = new Account();
        ServiceLocator.getInstance().setConfig(new Config() {
            public Target getTarget() {
                return account;
            }
        });
        createsHandler = true;

        try {
            Descriptor[] descriptors = new Session().loadDescriptors(new Request[] { new Request("today") });

            assertEquals(4, descriptors.length);
            assertEquals("Storm closes coastal roads overnight", descriptors[0].getText());
            assertSame(account, registered);
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aConnectorThatWasNotCreatedIsTheCause() {
        createsHandler = false;
        try {
            // With no requests, nothing is read, so the expected exception arises without any
            // content being fetched.
            new Session().loadDescriptors(new Request[0]);
            fail("expected a SessionException");
        } catch (SessionException ex) {
            assertTrue(ex.getCause() instanceof SessionException);
        }
    }
}
