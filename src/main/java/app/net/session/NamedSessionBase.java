package app.net.session;

import app.auth.Credential;
import app.net.Connector;
import app.net.SessionBase;
import app.net.SessionException;
import app.core.model.descriptor.Descriptor;
import app.protocol.Request;
import app.protocol.Target;
import app.config.ServiceLocator;

/** Session base that creates its connector when it is constructed.
    If the connector can not be created, the error is logged and
    passed on as the cause when descriptors are loaded.
*/
public abstract class NamedSessionBase extends SessionBase {
    private static org.a.d.g log = null;
    private SessionException initError = null;
    private Object lock = new Object();
    private String name;

    /** Creates the connector and registers the inherited target
        as credential if it is one.
    */
    public NamedSessionBase(String name) {
        this.name = name;
        // the logger is created once, by the first instance
        log = (log != null) ? log : ServiceLocator.getInstance()
            .getProvider().createLogger(getClass().getName());

        // a creation error is kept and passed on by loadDescriptors()

        try {
            setConnector(createHandler());
        }
        catch (SessionException ex) {
            log.c("", ex);
            initError = ex;
        }

        // register the target as credential if it is one ..

        Target t = super.getTarget();

        if (t != null && t instanceof Credential) {
            setCredential((Credential) t);
        }
    }

    /** getName returns the name passed to the constructor.
    */
    public String getName() {

        return name;
    }

    /** Loads the descriptors for the given requests while holding the lock.
        If the connector could not be created an exception with that error
        as cause is thrown.
    */
    protected Descriptor[] loadDescriptors(Request[] requests)
        throws SessionException {
        // if the connector was not created, an exception with
        // the creation error as cause is thrown ...

        Descriptor[] descs = null;
        SessionException ex = null;

        if (initError != null) {
            throw new SessionException("", initError);

        }
        synchronized (lock) {
            try {
                descs = super.loadDescriptors(requests);
            } catch (SessionException e) {
                ex = e;
            }
        }

        if (ex != null) {

            throw ex;
        }
        if (descs == null) {
            return null;
        }

        // let the subclass process the loaded descriptors

        onDescriptorsLoaded(descs);

        return descs;
    }

    /** Creates the connector used by this session.
    */
    protected abstract Connector createHandler();

    /** Called with the loaded descriptors. The default
        implementation does nothing.
    */
    protected void onDescriptorsLoaded(Descriptor[] descs) {

    }
}
