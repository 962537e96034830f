package app.files.store;

/** A store of files. */
public interface FileStore {
}
