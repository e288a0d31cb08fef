/*
 * Supplies a new FilterState on every get call; Holder keeps one shared instance of this stateless
 * provider, so callers need not build their own.
 */
package app.di.pages;

import app.storage.FilterState;

import dagger.internal.Factory;

public final class PageFactoryProvider implements Factory<FilterState> {
    public static final class Holder {
        public static final PageFactoryProvider INSTANCE = new PageFactoryProvider();
    }

    @Override
    public final FilterState get() {
        return new FilterState();
    }
}
