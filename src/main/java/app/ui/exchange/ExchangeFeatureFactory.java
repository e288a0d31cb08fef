/*
 * Turns five untyped providers into an ExchangeFeature. Constructor order fixes their roles: error
 * handler, account service, system changes, session store, then a String.
 */
package app.ui.exchange;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import app.storage.SystemChanges;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the exchange screen's feature (moved out of app.di3.SwitchingProvider, whose id 0 this
 * was). Each get() builds a new instance and calls get() on all five dependencies.
 */
public final class ExchangeFeatureFactory implements Factory<ExchangeFeature> {
    /**
     * These are raw Provider fields, so a provider of the wrong type is only caught by the casts
     * in get, as a ClassCastException.
     */
    public final Provider dependency1;
    public final Provider dependency2;
    public final Provider dependency3;
    public final Provider dependency4;
    public final Provider dependency5;

    @Override
    public final ExchangeFeature get() {
                // The casts let a null from any provider through unchanged.
                return new ExchangeFeature((ErrorHandler) (this.dependency1.get()),
                        (AccountService) (this.dependency2.get()),
                        (SystemChanges) (this.dependency3.get()),
                        (SessionStore) (this.dependency4.get()),
                        (String) (this.dependency5.get()));
    }

    /**
     * Stores the providers as given, with no null or order checks.
     */
    public ExchangeFeatureFactory(final Provider dependency1,  final Provider dependency2, final Provider dependency3, final Provider dependency4, final Provider dependency5) {
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
        this.dependency4 = dependency4;
        this.dependency5 = dependency5;
    }
}
