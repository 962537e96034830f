/*
 * Gives shared access to a configuration, a logger factory and a policy through one locator
 * instance, created on the first call to getInstance unless setInstance installed another, such as
 * a subclass. The values sit in static fields written by the instance setters. An unset config
 * makes getConfig throw, while policy and provider fall back to defaults.
 */
package app.config;

import app.logging.LoggerFactory;
import app.logging.ProviderAdapter;
import app.net.api.config.Config;
import app.policy.DefaultPolicy;
import app.policy.Policy;

import org.a.d.h;

public class ServiceLocator {

    private static Config config;
    private static LoggerFactory provider;
    private static Policy policy;
    private static ServiceLocator service;

    
    public static ServiceLocator getInstance() {
        if (service == null)
            setInstance(new ServiceLocator());

        return service;
    }

    public static void setInstance(final ServiceLocator locator) {
        ServiceLocator.service = locator;
    }


    public void setConfig(final Config config) {
        this.config = config;
    }

    public void setProvider(final LoggerFactory provider) {
        this.provider = provider;
    }

    public void setPolicy(final Policy policy) {
        this.policy = policy;
    }


    public Config getConfig()
    throws ConfigurationException {
        if (config == null) throw new ConfigurationException(
            "");

        return config;
    }

    public Policy getPolicy() {
        // The default is built anew on each call and never stored; getProvider treats an unset
        // provider the same way.
        if (policy == null)
            return new DefaultPolicy(null);

        return policy;
    }


    public LoggerFactory getProvider() {
        if (provider == null)
            return new ProviderAdapter(new h());

        return provider;
    }

}
