/*
 * Holds two providers and an integer kind that get switches on. For any kind without a case, get
 * throws IllegalStateException naming that kind.
 */
package app.di4;

import app.account.model.AccountPresenter;
import app.api.JetApi;
import dagger.internal.Factory;
import flight.FlightSearchState;
import javax.inject.Provider;
import app.storage.DelegatingRequester;

public final class ServiceFactory implements Factory
{
    public final Provider firstProvider;
    public final Provider secondProvider;
    /**
     * Fixed at construction, and it alone decides the branch get takes.
     */
    public final int kind;

    @Override
    public final Object get() {
        switch (kind) {
            // both kinds moved out: kind 0 to JetsPaginatorFactory, the other to the services screen's factory
        }
        throw new IllegalStateException("Unsupported kind: " + kind);
    }

    public ServiceFactory(final Provider firstProvider, final Provider secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
