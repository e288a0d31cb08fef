/*
 * Creates the ArticleFeature for ArticleFragment2 and sets its navigator from an
 * AccountsBlockDependencies instance. PresenterFactory receives a HelpCenterService provider and a
 * provider that builds a new ArticleBlockMapper over the current ResourceProvider. It also
 * receives the fixed Integer given to the constructor and the constant 2. The feature itself is
 * memoized with DoubleCheck, so it is created once per component, on first inject.
 */
package app.home2;

import app.accountdetail.PresenterFactory;
import app.api.HelpCenterService;
import helpcenter.HelpCenterCallback;
import app.helpcenter.article.ArticleFeature;
import app.helpcenter.article.ArticleFragment2;
import app.storage.ResourceProvider;
import app.help.article.ArticleBlockMapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import java.util.Objects;

public final class HomeComponent implements ParentAccountsModuleContext {
    public Provider<ArticleBlockMapper> lazyHolder;
    public ConfigProvider configProvider;
    public SessionProvider sessionProvider;
    public Provider<ArticleFeature> settingsProvider;
    public InstanceFactory<Integer> delegate;
    public final AccountsBlockDependencies component;

    /**
     * num is wrapped unchanged and stays fixed for this component's lifetime.
     */
    public HomeComponent(AccountsBlockDependencies dependencies, Integer num) {
        component = dependencies;
        sessionProvider = new SessionProvider(dependencies);
        configProvider = new ConfigProvider(dependencies);
        // This provider is not memoized: each get() re-reads getStorage and makes a new mapper.
        // The lambda reads configProvider when called, so that field must already be set.
        lazyHolder = () -> new ArticleBlockMapper(configProvider.get());
        Factory<Integer> create = InstanceFactory.create(num);
        delegate = (InstanceFactory<Integer>) create;
        settingsProvider = DoubleCheck.provider(new PresenterFactory(sessionProvider, lazyHolder, create, 2));
    }

    @Override
    public final void inject(ArticleFragment2 settingsFragment) {
        // The feature is the memoized one, and the navigator below is re-read from the
        // dependencies on each inject.
        settingsFragment.viewModel = settingsProvider.get();
        HelpCenterCallback callback = component.getPreferences();
        // A null callback throws after viewModel has been assigned.
        Objects.requireNonNull(callback, "Cannot return null from a non-@Nullable component method");
        settingsFragment.navigator = callback;
    }

    public static final class ConfigProvider implements Provider<ResourceProvider> {
        public final AccountsBlockDependencies component;

        public ConfigProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        @Override
        public final ResourceProvider get() {
            // The ResourceProvider comes from getStorage on every call.
            ResourceProvider resourceProvider = component.getStorage();
            Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
            return resourceProvider;
        }
    }

    public static final class SessionProvider implements Provider<HelpCenterService> {
        public final AccountsBlockDependencies component;

        public SessionProvider(AccountsBlockDependencies dependencies) {
            component = dependencies;
        }

        @Override
        public final HelpCenterService get() {
            // The HelpCenterService comes from getNetworkClient on every call.
            HelpCenterService service = component.getNetworkClient();
            Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }
}
