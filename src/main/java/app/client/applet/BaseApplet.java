/*
 * Builds a list of text cells from a feed and draws them. init reads the content named by the
 * "feed" parameter over a Connection made from the document base's protocol, host, port and path.
 * It decodes that content with a FeedDecoder over an empty MemoryStream and keeps one
 * TextLabelCell per descriptor. paint then draws those cells one under another. A read or decode
 * failure is logged and leaves the list empty, so paint draws nothing; init has to run first for
 * anything to show.
 */
package app.client.applet;

import app.config.ServiceLocator;
import app.connection.Connection;
import app.core.codec.DecodeException;
import app.core.model.descriptor.Descriptor;
import app.feed.FeedDecoder;
import app.io.MemoryStream;
import app.protocol.Request;
import app.ui.text.TextLabelCell;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

/** An applet that shows the headlines of the feed named by its parameter "feed". */
public class BaseApplet extends Applet {

    /**
     * Filled only by init, and it stays empty when loading fails.
     */
    private Vector cells = new Vector();

    /** Reads the feed against the document base and makes a cell of each headline. */
    public void init() {
        URL base = getDocumentBase();
        String feed = getParameter("feed");

        try {
            // The document base's path becomes the endpoint that the feed's path is resolved
            // against. A read timeout of 0 lets URLConnection wait with no limit.
            Connection connection = new Connection(base.getProtocol(),
                base.getHost(), base.getPort(), base.getPath(), 0);
            // The decoder's input starts empty, so a block that the content cuts short has no
            // bytes to be completed from.
            Descriptor[] descriptors = new FeedDecoder(new MemoryStream())
                .decode(connection.read(new Request(feed)));

            for (int i = 0; i < descriptors.length; i++) {
                cells.addElement(new TextLabelCell(descriptors[i].getText(), null, null));
            }
        } catch (IOException ex) {
            logFailure(feed, ex);
        } catch (DecodeException ex) {
            logFailure(feed, ex);
        }
    }

    private void logFailure(final String feed, final Exception ex) {
        ServiceLocator.getInstance().getProvider()
            .createLogger(getClass().getName()).c("could not load the feed " + feed, ex);
    }

    /** Draws each cell's lines one under the other. */
    public void paint(final Graphics g) {
        int y = 0;

        for (int i = 0; i < cells.size(); i++) {
            TextLabelCell cell = (TextLabelCell) cells.elementAt(i);
            g.setFont(cell.getFont());
            g.setColor(cell.getColor());
            FontMetrics fm = g.getFontMetrics();
            String[] lines = cell.getLines();
            Dimension[] sizes = cell.getSizes(fm);

            for (int j = 0; j < lines.length; j++) {
                // drawString places the text's baseline at y, so leading plus the maximum ascent
                // puts the glyphs below the line's top edge.
                g.drawString(lines[j], 0, y + fm.getLeading() + fm.getMaxAscent());
                // Each line moves y down by its own height plus the cell's line spacing, so the
                // next line or cell starts below it.
                y += sizes[j].height + cell.getLineSpacing();
            }
        }
    }
}
