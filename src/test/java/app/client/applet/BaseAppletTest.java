/*
 * Runs headlinesApplet through a stub whose document base is the working directory and whose only
 * parameter is the feed. The test paints the applet onto a transparent 400 by 200 image and finds
 * the lowest painted row. A readable feed must paint deeper than three 16-pixel lines; a missing
 * feed must paint nothing at all.
 */
package app.client.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import headlines.feeds.breaking.headlinesApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import org.junit.Test;

/** Needs a display: run under xvfb-run. */
public class BaseAppletTest {

    /** Returns how far down the applet paints: 0 when it paints nothing. */
    private static int paintedDepth(final String feed)
    throws Exception {
        // For an existing directory, File.toURI ends in a slash, so a relative feed such as
        // stubs/sample.feed resolves to a file under the working directory.
        final URL base = new File("").getAbsoluteFile().toURI().toURL();
        headlinesApplet applet = new headlinesApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            public String getParameter(final String name) { return "feed".equals(name) ? feed : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(final int width, final int height) { }
        });
        applet.init();

        // A new ARGB image has every pixel 0, that is transparent, so any nonzero pixel was drawn
        // by paint.
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);
        applet.paint(image.getGraphics());
        int depth = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // depth ends as one more than the lowest row holding a drawn pixel. For example, a
                // last drawn pixel on row 63 gives 64.
                if (image.getRGB(x, y) != 0) depth = y + 1;
            }
        }
        return depth;
    }

    @Test
    public void paintsTheHeadlinesOfAReadableFeedOnly()
    throws Exception {
        // the sample's four headlines stand one under the other
        assertTrue(paintedDepth("stubs/sample.feed") > 3 * 16);
        // The read fails, the applet keeps no cells, and the image stays all zero.
        assertEquals(0, paintedDepth("missing.feed"));
    }
}
