/*
 * Checks that a TextLabelCell keeps its text and color and supplies a font when given null, and
 * that getSizes returns one size per line. Each width comes from stringWidth and each height from
 * leading plus max ascent and descent, and the widths are recomputed after setText.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TextLabelCellTest {

    @Test
    public void holdsTextWithDefaultsAndMeasuresItsLines() {
        TextLabelCell cell = new TextLabelCell("Headline", null, Color.RED);
        // A 1x1 off-screen image supplies a Graphics, so font metrics can be read without a
        // visible window.
        FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
            .getGraphics().getFontMetrics(cell.getFont());

        assertNotNull(cell.getFont());
        assertEquals(Color.RED, cell.getColor());
        assertEquals("Headline", cell.getLines()[0]);

        Dimension[] sizes = cell.getSizes(fm);
        assertEquals(cell.getLines().length, sizes.length);
        assertEquals(fm.stringWidth("Headline"), sizes[0].width);
        assertEquals(fm.getLeading() + fm.getMaxAscent() + fm.getMaxDescent(), sizes[0].height);

        // sizes follow the text after it changes
        cell.setText("A longer headline");
        assertEquals(fm.stringWidth("A longer headline"), cell.getSizes(fm)[0].width);
    }
}
