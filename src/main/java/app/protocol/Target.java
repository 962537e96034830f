package app.protocol;

/** The target that sessions address. */
public interface Target {
}
