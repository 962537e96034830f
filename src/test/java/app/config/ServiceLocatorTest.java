/*
 * Checks that the config and file store set on ExtendedServiceLocator come back as the same
 * objects, and that its provider and policy come as a ProviderAdapter and a DefaultPolicy. It also
 * checks that asking for a config or an object store that was never set raises
 * ConfigurationException. The after-hook sets the config and file store back to null, so state
 * held by the shared instances does not carry into the next test.
 */
package app.config;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.files.store.FileStore;
import app.logging.ProviderAdapter;
import app.net.api.config.Config;
import app.policy.DefaultPolicy;
import app.protocol.Target;

import org.junit.After;
import org.junit.Test;

public class ServiceLocatorTest {

    @After
    public void unset() {
        ExtendedServiceLocator.getInstance().setConfig(null);
        ExtendedServiceLocator.getInstance().setFileStore(null);
    }

    @Test
    public void holdsWhatIsSetAndGivesDefaults()
    throws ConfigurationException {
        ExtendedServiceLocator locator = ExtendedServiceLocator.getInstance();
        Config config = new Config() {
            public Target getTarget() {
                return null;
            }
        };
        FileStore store = new FileStore() { };
        locator.setConfig(config);
        locator.setFileStore(store);

        // The config is set on the extended locator but read through ServiceLocator.getInstance,
        // so both must see the same setting.
        assertSame(config, ServiceLocator.getInstance().getConfig());
        assertSame(store, locator.getFileStore());
        assertTrue(locator.getProvider() instanceof ProviderAdapter);
        assertTrue(locator.getPolicy() instanceof DefaultPolicy);
    }

    @Test
    public void whatIsNotSetIsAConfigurationException() {
        // This relies on the after-hook having cleared the config, because JUnit does not fix the
        // order of tests.
        try {
            ServiceLocator.getInstance().getConfig();
            fail("expected a ConfigurationException for the config");
        } catch (ConfigurationException expected) {
        }
        try {
            ExtendedServiceLocator.getInstance().getObjectStore();
            fail("expected a ConfigurationException for a store");
        } catch (ConfigurationException expected) {
        }
    }
}
