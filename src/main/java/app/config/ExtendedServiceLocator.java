/*
 * Holds a file, object and network store alongside what ServiceLocator holds, each set through a
 * setter and read through a getter that throws ConfigurationException while that store is unset.
 * The fields are static, so every instance sees the last value set through any of them.
 */
package app.config;

import app.files.store.FileStore;
import app.net.store.NetworkStore;
import app.objects.store.ObjectStore;

public class ExtendedServiceLocator
extends ServiceLocator {

    private static FileStore fileStore;
    private static ObjectStore objectStore;
    private static NetworkStore networkStore;

    /**
     * Created eagerly; ServiceLocator.getInstance returns it only after it has been passed to
     * ServiceLocator.setInstance.
     */
    private static ExtendedServiceLocator service = new ExtendedServiceLocator();

    public void setFileStore(final FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public void setObjectStore(final ObjectStore objectStore) {
        this.objectStore = objectStore;
    }

    public void setNetworkStore(final NetworkStore networkStore) {
        this.networkStore = networkStore;
    }

    public static ExtendedServiceLocator getInstance() {
        return service;
    }

    public FileStore getFileStore()
    throws ConfigurationException {
        if (fileStore == null) throw new ConfigurationException(
            "");

        return fileStore;
    }

    public ObjectStore getObjectStore()
    throws ConfigurationException {
        if (objectStore == null) throw new ConfigurationException(
            "");

        return objectStore;
    }

    public NetworkStore getNetworkStore()
    throws ConfigurationException {
        if (networkStore == null) throw new ConfigurationException(
            "");

        return networkStore;
    }
}
