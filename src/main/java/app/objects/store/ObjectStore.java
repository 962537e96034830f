package app.objects.store;

/** A store of objects. */
public interface ObjectStore {
}
