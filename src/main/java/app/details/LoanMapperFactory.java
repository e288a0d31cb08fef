/*
 * Supplies LoanMapper to the dependency graph. The ResourceProvider is read from its Provider only
 * when get runs, not at construction, and nothing is kept between calls.
 */
package app.details;

import app.mapping.LoanMapper;
import app.storage.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LoanMapper over the resource provider on each get().
 */
public final class LoanMapperFactory implements Factory<LoanMapper> {
    private final Provider<ResourceProvider> resourcesProvider;

    public LoanMapperFactory(Provider<ResourceProvider> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public LoanMapper get() {
        return new LoanMapper(resourcesProvider.get());
    }
}
