/*
 * Builds the loans flow's object graph on a host component. The constructor wires the providers
 * once, and showLoanState injects a LoansFlowFragment. The interface getters pass host objects
 * through with a null check. The Cicerone, flow router, loan navigator and navigator holder are
 * each cached with DoubleCheck, so the router and holder given to a fragment come from one
 * Cicerone instance. The five dependency providers all wrap this same instance. As a result, the
 * services map handed to the fragment maps five interface keys to this component. The host getters
 * are called again on each request and are not cached here.
 */
package app.di.screen;

import java.util.Objects;

import app.account.model.AccountPresenter;

import app.api.AccountService;

import app.api.LoanApi;

import app.api.LoanTextsService;

import app.dialog.ErrorHandler;

import app.di2.FlowRouterFactory;

import app.jets.feature.JetsFeatureDeps;

import app.rates.contract.RatesComponent;

import app.screen.contracts.MediaStoreHost;

import app.settings3.LoanScheduleDependencies;

import loans.flow.LoansFlowFragment;

import loan.calculator.LoanCalculatorView;

import loan.confirm.ConfirmLoanDeps;

import app.storage.SessionStore;

import app.storage.DelegatingRequester;

import app.storage.ResourceProvider;

import com.github.terrakok.cicerone.Cicerone;

import com.github.terrakok.cicerone.NavigatorHolder;

import com.github.terrakok.cicerone.Router;

import dagger.internal.DoubleCheck;

import dagger.internal.Factory;

import dagger.internal.InstanceFactory;

import dagger.internal.MapBuilder;

import defaults.AuthProvider;

import defaults.StoreProvider;

import di.Component;

import di.Component2;

import app.loans.ui.LoansDependencies;

import javax.inject.Provider;

/**
 * The loans flow's component over the app host (MediaStoreHost): the flow's own Cicerone on the
 * parent router, the loan navigation on the flow router, and this component as the dependency
 * set of every loan screen in the flow.
 */
public final class ScreenComponentImpl implements LoanScreen, Component2 {
    /**
     * Supplies everything not built here; each value read from it passes a requireNonNull check at
     * the moment it is read.
     */
    public final MediaStoreHost component;

    public RouterProvider routerProvider;

    public Provider<Cicerone<DelegatingRequester>> ciceroneProvider;

    public Provider<DelegatingRequester> flowRouterProvider;

    public AccountPresenterProvider accountPresenterProvider;

    public ResourceProviderProvider resourceProviderProvider;

    public Provider<LoanNavigatorImpl> loanNavigatorProvider;

    public Provider<NavigatorHolder> navigatorHolderProvider;

    public InstanceFactory instanceFactory;

    public Provider<Component> loanCalculatorDependenciesProvider;

    public Provider<Component> confirmLoanDependenciesProvider;

    public Provider<Component> loansDependenciesProvider;

    public Provider<Component> jetsDependenciesProvider;

    public Provider<Component> sessionDependenciesProvider;

    public ScreenComponentImpl(MediaStoreHost componentImpl) {
        this.component = componentImpl;
        routerProvider = new RouterProvider(componentImpl);
        // Caching the Cicerone makes the flow router below and the navigator holder at the end
        // derive from the same instance.
        ciceroneProvider = DoubleCheck.provider(AuthProvider.create(routerProvider));
        flowRouterProvider = DoubleCheck.provider(FlowRouterFactory.create(ciceroneProvider));
        // These two providers are not cached, so each get reads the host again.
        accountPresenterProvider = new AccountPresenterProvider(componentImpl);
        resourceProviderProvider = new ResourceProviderProvider(componentImpl);
        // The navigation takes the flow router, the presenter and the resources, in that order.
        loanNavigatorProvider = DoubleCheck.provider(
                new LoanNavigatorImplFactory(flowRouterProvider, accountPresenterProvider, resourceProviderProvider));
        navigatorHolderProvider = DoubleCheck.provider(StoreProvider.create(ciceroneProvider));
        // The factory returns this component on get, even though construction is still in
        // progress; it only holds the reference.
        Factory selfFactory = InstanceFactory.create(this);
        // selfFactory and instanceFactory are the same object: the next line uses the local, the
        // rest use the field, with the same effect.
        instanceFactory = (InstanceFactory) selfFactory;
        loanCalculatorDependenciesProvider = DoubleCheck.provider(selfFactory);
        confirmLoanDependenciesProvider = DoubleCheck.provider(instanceFactory);
        loansDependenciesProvider = DoubleCheck.provider(instanceFactory);
        jetsDependenciesProvider = DoubleCheck.provider(instanceFactory);
        sessionDependenciesProvider = DoubleCheck.provider(instanceFactory);
    }

    @Override
    public final void showLoanState(LoansFlowFragment instance) {
        // navigator receives the host's router while router receives this flow's own router, so
        // the fragment holds both levels of navigation.
        Router router = component.getStorage();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        instance.navigator = router;
        instance.router = flowRouterProvider.get();
        instance.navigatorHolder = navigatorHolderProvider.get();
        AccountPresenter accountPresenter = component.getTransactionApi();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        instance.viewModel = accountPresenter;
        // The capacity matches the five puts. Every value is this component, so each loan screen
        // that asks by its interface key gets the same dependency set; the keys must stay
        // distinct.
        MapBuilder<Class<? extends Component>, Component> builder = MapBuilder.newMapBuilder(5);
        builder.put(JetsFeatureDeps.class, loanCalculatorDependenciesProvider.get());
        builder.put(ConfirmLoanDeps.class, confirmLoanDependenciesProvider.get());
        builder.put(LoansDependencies.class, loansDependenciesProvider.get());
        builder.put(LoanScheduleDependencies.class, jetsDependenciesProvider.get());
        builder.put(RatesComponent.class, sessionDependenciesProvider.get());
        instance.services = builder.build();
    }

    /**
     * The three short-named methods forward to the get-prefixed ones: clock() goes to
     * getSearchApi() and then to the host's getRepository(); analytics() goes to getClock() and
     * then getLoanApi(); searchApi() goes to getAnalytics() and then the cached navigator.
     */
    @Override
    public final ErrorHandler clock() {
        return getSearchApi();
    }

    @Override
    public final LoanApi analytics() {
        return getClock();
    }

    @Override
    public final LoanCalculatorView searchApi() {
        return getAnalytics();
    }

    @Override
    public final ErrorHandler getSearchApi() {
        // The host getter is called and null-checked on every call, so a null surfaces at the
        // caller's request, not at construction.
        return Objects.requireNonNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final SessionStore getStateStore() {
        return Objects.requireNonNull(component.getSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final AccountService getFilterStore() {
        return Objects.requireNonNull(component.getAccountService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final LoanApi getClock() {
        // The same LoanApi is also what analytics() returns.
        return Objects.requireNonNull(component.getLoanApi(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final LoanTextsService getCatalog() {
        return Objects.requireNonNull(component.getLoanTextsService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final ResourceProvider getRouter() {
        return Objects.requireNonNull(component.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The loan navigation of this flow, shared by every loan screen in it.
     */
    @Override
    public final LoanCalculatorView getAnalytics() {
        // The first call builds the LoanNavigatorImpl, which pulls the flow router and, through
        // it, the Cicerone and the host router. Later calls return that same navigator.
        return loanNavigatorProvider.get();
    }

    /**
     * Feeds the navigator factory; get reads the host each time it is called, and a null throws
     * there.
     */
    public static final class AccountPresenterProvider implements Provider<AccountPresenter> {
        public final MediaStoreHost component;

        public AccountPresenterProvider(MediaStoreHost componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public final AccountPresenter get() {
            return Objects.requireNonNull(component.getTransactionApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class ResourceProviderProvider implements Provider<ResourceProvider> {
        public final MediaStoreHost component;

        public ResourceProviderProvider(MediaStoreHost componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public final ResourceProvider get() {
            return Objects.requireNonNull(component.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the Cicerone factory in the constructor; its get reads and null-checks the host's
     * getStorage().
     */
    public static final class RouterProvider implements Provider<Router> {
        public final MediaStoreHost component;

        public RouterProvider(MediaStoreHost componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public final Router get() {
            return Objects.requireNonNull(component.getStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
