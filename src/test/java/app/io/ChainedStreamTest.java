/*
 * Checks that ChainedStream reads its first source to the end before the second, and gives only
 * what both hold when more is asked. It reports availability as 1 while bytes remain and -1 once
 * both are drained. Asking for more than the first source holds when there is no second source is
 * an IOException.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ChainedStreamTest {

    /**
     * The default charset is used both ways, and the test texts are ASCII.
     */
    private static MemoryStream holding(final String text) {
        MemoryStream stream = new MemoryStream();
        stream.writeBytes(text.getBytes());
        return stream;
    }

    @Test
    public void readsTheFirstSourceThenTheSecond()
    throws IOException {
        ChainedStream chained = new ChainedStream(holding("ab"), holding("cd"));

        // Three bytes take "ab" from the first source and "c" from the second, leaving "d", so
        // available is still 1.
        assertEquals("abc", new String(chained.readBytes(3)));
        assertEquals(1, chained.available());
        // more asked than both hold gives what they hold
        assertEquals("d", new String(chained.readBytes(5)));
        assertEquals(-1, chained.available());
    }

    @Test
    public void moreThanTheFirstHoldsWithNoSecondIsAnIOException() {
        try {
            new ChainedStream(holding("ab"), null).readBytes(3);
            fail("expected an IOException");
        } catch (IOException expected) {
        }
    }
}
