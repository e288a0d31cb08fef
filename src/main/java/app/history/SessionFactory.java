/*
 * Creates a new FilterState on every get(); callers share the stateless InstanceHolder instance
 * and cache the results themselves, as AppComponent does.
 */
package app.history;

import app.storage.FilterState;
import dagger.internal.Factory;

public final class SessionFactory implements Factory<FilterState> {
    @Override
    public final FilterState get() {
        return new FilterState();
    }

    public static final class InstanceHolder {
        public static final SessionFactory instance = new SessionFactory();
    }
}
