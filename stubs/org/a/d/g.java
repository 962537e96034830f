/* Stand-in for the logger of the outside library org.a, which can't be had:
   it prints the level, the logger's name and the message to standard error. */
package org.a.d;

public class g {

    private String name;

    public g(final String name) {
        this.name = name;
    }

    /** Logs a debug message. */
    public void a(final String message) {
        System.err.println("DEBUG " + name + ": " + message);
    }

    /** Logs an error. */
    public void c(final String message) {
        System.err.println("ERROR " + name + ": " + message);
    }

    /** Logs an error with its throwable. */
    public void c(final String message, final Throwable t) {
        c(message + " (" + t + ")");
    }
}
