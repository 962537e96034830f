/* Stand-in for the logging provider of the outside library org.a, which can't be had. */
package org.a.d;

public class h {

    /** Gives a logger for the name. */
    public g a(final String name) {
        return new g(name);
    }
}
