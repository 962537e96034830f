package app.ui.text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

/** The TextLabelCell holds lines of text together with a font, a color
    and a line spacing.
*/
public class TextLabelCell implements Cell {

    private String[] lines = { " " };
    private Dimension[] cachedSizes;
    private Font font = defaultFont;
    private Color color = defaultColor;
    private int lineSpacing = 0;
    private boolean wrapped = false;

    private static final String[] strings = { "", "" };

    private static final Font defaultFont =
        new Font(strings[1], Font.BOLD, 16);
    private static final Color defaultColor = new Color(0, 0, 0);

    public TextLabelCell() {
        this((String[]) null, null, null, 0);
    }

    public TextLabelCell(String text,
        Font font,
        Color color) {

        this(text, font, color, 0);
    }

    public TextLabelCell(String text,
        Font font,
        Color color,
        int pad) {

        // setup
        setText(text);
        setFont(font);
        setColor(color);
        setLineSpacing(pad);
    }

    public TextLabelCell(String[] lines,
        Font font,
        Color color) {

        this(lines, font, color, 0);
    }

    public TextLabelCell(String[] lines,
        Font font,
        Color color,
        int pad) {

        // setup
        setLines(lines);
        setFont(font);
        setColor(color);
        setLineSpacing(pad);
    }

    /** Gets the lines represented by this cell. */
    public String[] getLines() {

        return lines;
    }

    /** Sets the text represented by this cell. */
    public void setText(String text) {

        if (text != null) {
            lines = splitLines(text);
        } else {
            lines = splitLines(" ");
        }
        cachedSizes = null;
    }

    /** Sets the lines represented by this cell. */
    public void setLines(String[] lines) {

        if (lines != null) {
            this.lines = lines;
        } else {
            this.lines = new String[]{" "};
        }
        cachedSizes = null;
    }

    /** Gets the font of this cell. */
    public Font getFont() {

        return font;
    }

    /** Sets the font of this cell, or the default font for null. */
    public void setFont(Font font) {

        if (font != null) {
            this.font = font;
        } else {
            this.font = defaultFont;
        }
        cachedSizes = null;
    }

    /** Gets the color of this cell. */
    public Color getColor() {

        return color;
    }

    /** Sets the color of this cell, or the default color for null. */
    public void setColor(Color color) {

        if (color != null) {
            this.color = color;
        } else {
            this.color = defaultColor;
        }
    }

    /** Gets the line spacing of this cell. */
    public int getLineSpacing() {

        return lineSpacing;
    }

    /** Sets the line spacing of this cell. */
    public void setLineSpacing(int pad) {

        lineSpacing = pad;
    }

    public void setWrapped(boolean b) {
        wrapped = b;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    /** Utility: Turns the input string into the line data structure that
    this cell uses internally.
    */
    private String[] splitLines(String text) {
        // build a vector of lines
        Vector v = new Vector();
        boolean done = false;
        int pos = 0;
        while (!done) {
            // find next separator
            int next = text.indexOf(strings[0], pos);

            // got it, add line; an empty separator never advances, so it splits nothing
            if (next >= 0 && strings[0].length() > 0) {
                v.addElement(text.substring(pos, next));
                pos = next + strings[0].length();
            } else {
                // finished
                v.addElement(text.substring(pos, text.length()));
                done = true;
            }
        }

        // return new array of lines
        String[] carray = new String[v.size()];

        for (int i = 0; i < carray.length; i++) {
            carray[i] = (String) v.elementAt(i);
        }

        return carray;
    }

    /** Returns the cached line dimensions, measuring them first if needed. */
    public Dimension[] getSizes(FontMetrics fm) {
        if (cachedSizes == null) {
            return measureSizes(fm);
        } else {
            return cachedSizes;
        }
    }

    /** Measures and caches the line dimensions of this cell. */
    public Dimension[] measureSizes(FontMetrics fm) {
        Vector v = new Vector();

        // calculate line height
        int height = 0;

        if (font != null) {
            height = fm.getLeading() + fm.getMaxAscent() + fm.getMaxDescent();
        }

        // create dimensions array
        for (int i = 0; i < lines.length; i++) {
            int width = 0;

            if (lines[i] != null && font != null) {
                width = fm.stringWidth(lines[i]);
            }

            v.addElement(new Dimension(width, height));
        }

        Dimension[] dimensions = new Dimension[v.size()];

        for (int i = 0; i < dimensions.length; i++) {
            dimensions[i] = (Dimension) v.elementAt(i);
        }

        cachedSizes = dimensions;

        return cachedSizes;
    }
}
