package app.details;

import app.api.LoanApi;
import app.mapping.LoanMapper;
import app.storage.ResourceProvider;
import app.storage.SystemChanges;

import dagger.internal.Factory;

import feature.model.FeatureResolver;

import javax.inject.Provider;

/**
 * Builds the home loans block feature. Each get() builds a new instance and calls get() on all
 * five dependencies.
 */
public final class LoansBlockFeatureFactory implements Factory<LoansBlockFeature> {
    public final Provider dependency1;
    public final Provider dependency2;
    public final Provider dependency3;
    public final Provider dependency4;
    public final Provider dependency5;

    @Override
    public final LoansBlockFeature get() {
        // Dependencies are cast only at get(), so a wrong order fails then with
        // ClassCastException, not at construction.
        return new LoansBlockFeature((FeatureResolver) (this.dependency1.get()),
                (LoanApi) (this.dependency2.get()),
                (SystemChanges) (this.dependency3.get()),
                (LoanMapper) (this.dependency4.get()),
                (ResourceProvider) (this.dependency5.get()));
    }

    public LoansBlockFeatureFactory(final Provider dependency1, final Provider dependency2, final Provider dependency3, final Provider dependency4, final Provider dependency5) {
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
        this.dependency4 = dependency4;
        this.dependency5 = dependency5;
    }
}
