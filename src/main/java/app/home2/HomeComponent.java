package app.home2;

import app.accountdetail.PresenterFactory;
import app.api.HelpCenterService;
import helpcenter.HelpCenterCallback;
import app.helpcenter.article.ArticleFeature;
import app.helpcenter.article.ArticleFragment2;
import app.storage.ResourceProvider;
import defaults.StoreProvider;

import java.util.Objects;

/**
 * Injects ArticleFragment2 from an AccountsBlockDependencies parent. The providers are built once
 * in the constructor, and every injectHost call reuses those same fields.
 */
public final class HomeComponent implements AccountsBlockParent {
    public StoreProvider lazyHolder;
    public ConfigProvider configProvider;
    public SessionProvider sessionProvider;
    public yx.a_2<ArticleFeature> settingsProvider;
    public ex.c_2 delegate;
    public final AccountsBlockDependencies component;

    public HomeComponent(AccountsBlockDependencies dependencies, Integer num) {
        component = dependencies;
        sessionProvider = new SessionProvider(dependencies);
        configProvider = new ConfigProvider(dependencies);
        // This must follow configProvider, because StoreProvider receives it. Swapping the two
        // lines would pass null.
        lazyHolder = new StoreProvider(configProvider, 3);
        // num is wrapped once. The same reference is kept in delegate and handed to the presenter
        // factory below.
        ex.b_2 create = ex.c_2.a(num);
        delegate = (ex.c_2) create;
        settingsProvider = ex.a_2.a(new PresenterFactory(sessionProvider, lazyHolder, create, 2));
    }

    @Override
    public final void injectHost(ArticleFragment2 settingsFragment) {
        // The view model is set first. If the preferences lookup below throws, the fragment is
        // left with a view model but no navigator.
        settingsFragment.viewModel = settingsProvider.get();
        HelpCenterCallback callback = component.getPreferences();
        // A null from the parent fails here with NullPointerException rather than leaving
        // navigator null.
        Objects.requireNonNull(callback, "Cannot return null from a non-@Nullable component method");
        settingsFragment.navigator = callback;
    }

    public static final class ConfigProvider implements yx.a_2<ResourceProvider> {
        public final AccountsBlockDependencies component;

        public ConfigProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        /**
         * Asks the parent on every call. This provider stores nothing itself.
         */
        @Override
        public final ResourceProvider get() {
            ResourceProvider resourceProvider = component.getStorage();
            Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
            return resourceProvider;
        }
    }

    public static final class SessionProvider implements yx.a_2<HelpCenterService> {
        public final AccountsBlockDependencies component;

        public SessionProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        /**
         * Reads getNetworkClient from the parent on every call. A null result throws
         * NullPointerException.
         */
        @Override
        public final HelpCenterService get() {
            HelpCenterService service = component.getNetworkClient();
            Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }
}
