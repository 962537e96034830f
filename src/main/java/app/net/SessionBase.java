package app.net;

import app.auth.Credential;
import app.config.ConfigurationException;
import app.config.ServiceLocator;
import app.core.codec.DecodeException;
import app.core.model.descriptor.Descriptor;
import app.feed.FeedDecoder;
import app.io.MemoryStream;
import app.protocol.Request;
import app.protocol.Target;

import java.io.IOException;
import java.util.Vector;

/** A session that loads descriptors through its connector. */
public class SessionBase {

    private Target target;
    private Credential credential;
    private Connector connector;

    /** Takes the target of the locator's config, or none when no config is set. */
    public SessionBase() {
        try {
            // With no config set, the session is still built and its target is null.
            target = ServiceLocator.getInstance().getConfig().getTarget();
        } catch (ConfigurationException ex) {
            target = null;
        }
    }

    public Target getTarget() {
        return target;
    }

    public void setCredential(final Credential credential) {
        this.credential = credential;
    }

    /** Sets the connector; null means that none could be created. */
    public void setConnector(final Connector connector)
    throws SessionException {
        // The exception has no cause. The session test expects it as the cause of a later
        // SessionException.
        if (connector == null) throw new SessionException(
            "no connector was created", null);

        this.connector = connector;
    }

    /** Reads and decodes each request through a new connection, in order. */
    protected Descriptor[] loadDescriptors(final Request[] requests)
    throws SessionException {
        // Descriptors of all requests are collected in request order.
        Vector descriptors = new Vector();

        try {
            for (int i = 0; i < requests.length; i++) {
                // A new connection for each request.
                byte[] content = connector.createConnection().read(requests[i]);
                // A new empty input for each request, so a block cut short in one response is
                // never completed from another.
                Descriptor[] decoded = new FeedDecoder(new MemoryStream()).decode(content);
                for (int j = 0; j < decoded.length; j++) {
                    descriptors.addElement(decoded[j]);
                }
            }
        } catch (ConfigException ex) {
            throw new SessionException("could not connect", ex);
        } catch (IOException ex) {
            throw new SessionException("could not read", ex);
        } catch (DecodeException ex) {
            throw new SessionException("could not decode", ex);
        }

        // No requests give an empty array.
        Descriptor[] result = new Descriptor[descriptors.size()];
        descriptors.copyInto(result);
        return result;
    }
}
