package app.logging;

import org.a.d.g;
import org.a.d.h;

/** A LoggerFactory that hands on to a logging provider. */
public class ProviderAdapter implements LoggerFactory {

    private h provider;

    public ProviderAdapter(final h provider) {
        this.provider = provider;
    }

    public g createLogger(final String name) {
        // Hands the name straight to the provider, with nothing cached here.
        return provider.a(name);
    }
}
