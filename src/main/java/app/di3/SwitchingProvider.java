package app.di3;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import app.ui.exchange.ExchangeFeature;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * One factory class covers two features, and id picks which one. Each get() builds a new instance
 * and calls get() on all five dependencies.
 */
public final class SwitchingProvider implements Factory {
    public final int id;
    public final Provider dependency1;
    public final Provider dependency2;
    public final Provider dependency3;
    public final Provider dependency4;
    public final Provider dependency5;

    @Override
    public final Object get() {
        // Id 0 builds ExchangeFeature (the loans block feature moved to app.details.LoansBlockFeatureFactory). Dependencies are cast only at get(), so a
        // wrong order fails then with ClassCastException, not at construction.
        switch (id) {

            default:
                throw new AssertionError(id);
        }
    }

    public SwitchingProvider(final Provider dependency1,  final Provider dependency2, final Provider dependency3, final Provider dependency4, final Provider dependency5, final int id) {
        this.id = id;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
        this.dependency4 = dependency4;
        this.dependency5 = dependency5;
    }
}
