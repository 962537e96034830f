package app.net.store;

/** A store on the network. */
public interface NetworkStore {
}
