package app.logging;

import org.a.d.g;

/** Gives the logger of a name. */
public interface LoggerFactory {

    /**
     * BaseApplet uses the result to report a feed it could not load.
     */
    g createLogger(String name);
}
