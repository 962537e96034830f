/* Stand-in for the browser that hosts the applet: it runs the applet named on
   the command line in a Frame, with the current folder as document and code base. */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Properties;

public class AppletHost implements AppletStub {

    private Properties parameters = new Properties();
    private URL base;

    /** args[0] names the applet class, the rest are name=value parameters. */
    public static void main(final String[] args)
    throws Exception {
        AppletHost host = new AppletHost();
        host.base = new File("").getAbsoluteFile().toURI().toURL();
        for (int i = 1; i < args.length; i++) {
            int split = args[i].indexOf('=');
            host.parameters.setProperty(args[i].substring(0, split), args[i].substring(split + 1));
        }

        final Applet applet = (Applet) Class.forName(args[0]).newInstance();
        applet.setStub(host);
        Frame frame = new Frame(args[0]);
        frame.add(applet);
        frame.setSize(640, 480);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        applet.init();
        applet.start();
        frame.setVisible(true);
    }

    public boolean isActive() {
        // This stub is always active, even before start or after stop, unlike a browser, which
        // reports inactive then.
        return true;
    }

    public URL getDocumentBase() {
        return base;
    }

    public URL getCodeBase() {
        return base;
    }

    public String getParameter(final String name) {
        return parameters.getProperty(name);
    }

    public AppletContext getAppletContext() {
        // This stub gives null, where a browser gives its AppletContext.
        return null;
    }

    public void appletResize(final int width, final int height) {
    }
}
