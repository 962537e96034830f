package app.policy;

/** A policy of the framework. */
public interface Policy {
}
