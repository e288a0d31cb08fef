package app.di.screen;

import java.util.Objects;

import app.account.model.AccountPresenter;

import app.api.AccountService;

import app.api.LoanApi;

import app.api.LoanTextsService;

import app.dialog.ErrorHandler;

import loans.flow.LoansFlowFragment;

import app.storage.SessionStore;

import calculator.LoanCalculatorDependencies;

import card.replenishment.ServiceFactory;

import app.storage.DelegatingRequester;

import common.FlowRouter;

import app.storage.ResourceProvider;

import confirm.ConfirmLoanDependencies;

import di.AppComponent;

import dependencies.ComponentDependencies;

import ex.DoubleCheck;

import ex.Factory;

import ex.InstanceFactory;

import f.m_2;

import j7.Cicerone;

import j7.NavigatorHolder;

import j7.Router;

import jets.JetsDependencies;

import app.loans.ui.LoansDependencies;

import navigation.CiceroneFactory;

import navigation.NavigatorHolderFactory;

import routing.RouterFactory;

import session.SessionDependencies;

import yx.Provider;

/**
 * Screen-level component: builds the flow navigation and exposes this component itself
 * as the dependencies of the nested feature screens.
 */
public final class ScreenComponentImpl implements ScreenComponent {
    public final AppComponent component;

    public RouterProvider routerProvider;

    public Provider<Cicerone<FlowRouter>> ciceroneProvider;

    public Provider<FlowRouter> flowRouterProvider;

    public SessionStoreProvider sessionStoreProvider;

    public DelegatingRequesterProvider delegatingRequesterProvider;

    public Provider<AccountPresenter> accountPresenterProvider;

    public Provider<NavigatorHolder> navigatorHolderProvider;

    public InstanceFactory instanceFactory;

    public Provider<ComponentDependencies> loanCalculatorDependenciesProvider;

    public Provider<ComponentDependencies> confirmLoanDependenciesProvider;

    public Provider<ComponentDependencies> loansDependenciesProvider;

    public Provider<ComponentDependencies> jetsDependenciesProvider;

    public Provider<ComponentDependencies> sessionDependenciesProvider;

    /**
     * Order matters because each provider is built from ones created before it: router, then
     * Cicerone, then flow router and navigator holder.
     */
    public ScreenComponentImpl(AppComponent componentImpl) {
        this.component = componentImpl;
        routerProvider = new RouterProvider(componentImpl);
        // DoubleCheck keeps one Cicerone per component, so flowRouterProvider and
        // navigatorHolderProvider both wrap the same instance.
        ciceroneProvider = DoubleCheck.provider(CiceroneFactory.create(routerProvider));
        flowRouterProvider = DoubleCheck.provider(RouterFactory.create(ciceroneProvider));
        sessionStoreProvider = new SessionStoreProvider(componentImpl);
        delegatingRequesterProvider = new DelegatingRequesterProvider(componentImpl);
        // The account presenter is also one per component. getAccountPresenter returns that same
        // instance.
        accountPresenterProvider = DoubleCheck.provider(
                new ServiceFactory(flowRouterProvider, sessionStoreProvider, delegatingRequesterProvider, 2));
        navigatorHolderProvider = DoubleCheck.provider(NavigatorHolderFactory.create(ciceroneProvider));
        // this component serves as the dependencies of every nested screen
        Factory selfFactory = InstanceFactory.create(this);
        // The same InstanceFactory backs all five dependency providers, so each one returns this
        // component.
        instanceFactory = (InstanceFactory) selfFactory;
        // selfFactory and instanceFactory are the same object, so either may be passed.
        loanCalculatorDependenciesProvider = DoubleCheck.provider(selfFactory);
        confirmLoanDependenciesProvider = DoubleCheck.provider(instanceFactory);
        loansDependenciesProvider = DoubleCheck.provider(instanceFactory);
        jetsDependenciesProvider = DoubleCheck.provider(instanceFactory);
        sessionDependenciesProvider = DoubleCheck.provider(instanceFactory);
    }

    @Override
    public final void inject(LoansFlowFragment instance) {
        // router comes from the app component. flowRouter and navigatorHolder come from this
        // component's Cicerone.
        Router router = component.getRouter();
        // A null from the app component throws NullPointerException here, before the fragment gets
        // any field.
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        instance.router = router;
        instance.flowRouter = flowRouterProvider.get();
        instance.navigatorHolder = navigatorHolderProvider.get();
        SessionStore sessionStore = component.getSessionStore();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        instance.sessionStore = sessionStore;
        // The 5 matches the five entries added below; raise it when adding an entry.
        m_2 builder = new m_2(5);
        // Every value is this component itself, keyed by the dependency class the nested screens
        // look up.
        builder.c(LoanCalculatorDependencies.class, loanCalculatorDependenciesProvider.get());
        builder.c(ConfirmLoanDependencies.class, confirmLoanDependenciesProvider.get());
        builder.c(LoansDependencies.class, loansDependenciesProvider.get());
        builder.c(JetsDependencies.class, jetsDependenciesProvider.get());
        builder.c(SessionDependencies.class, sessionDependenciesProvider.get());
        instance.dependencies = builder.a();
    }

    /**
     * These getters pass through to the app component and throw NullPointerException if it returns
     * null.
     */
    @Override
    public final ErrorHandler getErrorHandler() {
        return Objects.requireNonNull(component.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final ResourceProvider getResourceProvider() {
        return Objects.requireNonNull(component.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final DelegatingRequester getDelegatingRequester() {
        return Objects.requireNonNull(component.getDelegatingRequester(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final AccountService getAccountService() {
        return Objects.requireNonNull(component.getAccountService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final LoanApi getLoanApi() {
        return Objects.requireNonNull(component.getLoanApi(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final LoanTextsService getLoanTextsService() {
        return Objects.requireNonNull(component.getLoanTextsService(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Unlike the pass-through getters, this returns the per-component presenter instead of asking
     * the app component.
     */
    @Override
    public final AccountPresenter getAccountPresenter() {
        return accountPresenterProvider.get();
    }

    /**
     * These three providers are not cached: each get asks the app component again and throws on
     * null.
     */
    public static final class DelegatingRequesterProvider implements Provider {
        public final AppComponent component;

        public DelegatingRequesterProvider(AppComponent componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(component.getDelegatingRequester(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class SessionStoreProvider implements Provider {
        public final AppComponent component;

        public SessionStoreProvider(AppComponent componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class RouterProvider implements Provider {
        public final AppComponent component;

        public RouterProvider(AppComponent componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(component.getRouter(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
