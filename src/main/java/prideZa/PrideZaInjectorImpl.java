/*
 * Fills a PrideZaFragment's injected fields from a PrideZaDependencies. The constructor wraps a
 * ViewModelProvider in DoubleCheck. The first inject therefore builds a PrideZaViewModel from the
 * dependencies' user API, and later injects on the same injector reuse that view model. The
 * session store is fetched again from the dependencies on each inject.
 */
package prideZa;

import app.api.UserApi;
import app.storage.SessionStore;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Injects the "withdraw without commission" sheet from PrideZaDependencies. The view model is
 * cached per component, so it survives configuration changes with the scope.
 */
public final class PrideZaInjectorImpl implements PrideZaInjector {
    public final PrideZaDependencies dependencies;
    public final Provider<PrideZaViewModel> viewModelLazy;

    public PrideZaInjectorImpl(final PrideZaDependencies dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck.provider memoizes, so ViewModelProvider.get runs at most once for this
        // injector, even with concurrent callers.
        this.viewModelLazy = DoubleCheck.provider(new ViewModelProvider(dependencies));
    }

    @Override
    public final void inject(final PrideZaFragment target) {
        target.viewModel = this.viewModelLazy.get();
        // Throws NullPointerException with this message if getPreferences returns null.
        final SessionStore preferences = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.component = preferences;
    }

    public static final class ViewModelProvider implements Provider<PrideZaViewModel> {
        public final PrideZaDependencies dependencies;

        public ViewModelProvider(final PrideZaDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public PrideZaViewModel get() {
            // Each call builds a new view model; the sharing comes from the DoubleCheck wrapper
            // around this provider.
            final UserApi api = Objects.requireNonNull(this.dependencies.getUserProfile(), "Cannot return null from a non-@Nullable component method");
            return new PrideZaViewModel(api);
        }
    }
}
