package app.net.api.config;

import app.protocol.Target;

/** The settings of the framework. */
public interface Config {

    /** The target that sessions address. */
    Target getTarget();
}
