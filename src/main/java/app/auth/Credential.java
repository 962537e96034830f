package app.auth;

/** A credential that a session registers. */
public interface Credential {
}
