package app.component;

import account.page.PageFactory;

import app.account.model.AccountPresenter;

import app.api.AccountService;
import app.api.LoanApi;

import app.component2.ComponentDependencies;

import app.dialog.ErrorHandler;

import app.presentation.ScreenConfig;

import app.screen.contracts.ImageStoreHost;

import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;

import app.tabs.HomeTabDependencies;

import client.ApiClient;
import client.Optional;
import client.Store2;

import collect.MapBuilder;

import dagger.DoubleCheck;
import dagger.Factory;
import dagger.InstanceFactory;

import defaults.OptionalFactory;
import defaults.StoreProvider;

import di.Component;

import inject.Provider;

import java.util.Objects;

import loan.JetDetailState;

import loan.detail.view.LoanDetailView;

import loan.details.LoanDetailsDependencies;

import openproduct.di.OpenProductDependencies;

import defaults.AuthProvider;

/**
 * Dependency graph for the loan detail screen, built from the host passed in. Providers wrapped in
 * DoubleCheck create their object on the first get() and return that same object afterwards.
 */
public final class AppComponent implements LoanDetailComponent {
	public AccountProvider accountProvider;
	public final ImageStoreHost component;
	public FeeProvider feeProvider;
	public Provider<Component> jetDetailStateProvider;
	public InstanceFactory factoryDelegate;
	public Provider<Component> homeTabDependenciesProvider;
	public Provider<Store2> cacheProvider;
	public Provider<Component> screenConfigProvider;
	public Provider<Component> componentDependenciesProvider;
	public Provider<LoanDetailView> loanDetailViewProvider;
	public Provider<Component> openProductDependenciesProvider;
	public Provider<Optional<DelegatingRequester>> paymentsProvider;
	public Provider<DelegatingRequester> sessionProvider;
	public final Integer versionCode;
	public Provider<Component> loanDetailsDependenciesProvider;

	public AppComponent(ImageStoreHost component, Integer versionCode) {
		this.component = component;
		this.versionCode = versionCode;
		// The order matters: each provider below takes ones made before it, so moving a line above
		// its inputs passes null into a factory.
		accountProvider = new AccountProvider(component);
		paymentsProvider = DoubleCheck.provider(OptionalFactory.create(accountProvider));
		sessionProvider = DoubleCheck.provider(AuthProvider.create(paymentsProvider));
		feeProvider = new FeeProvider(component);
		loanDetailViewProvider = DoubleCheck.provider(new PageFactory(sessionProvider, feeProvider, 4));
		cacheProvider = DoubleCheck.provider(StoreProvider.create(paymentsProvider));
		// The component itself serves as the dependency set of each child screen.
		Factory componentFactory = InstanceFactory.create(this);
		// All six dependency providers below wrap this single factory, so each of them yields this
		// same component.
		factoryDelegate = (InstanceFactory) componentFactory;
		screenConfigProvider = DoubleCheck.provider(componentFactory);
		loanDetailsDependenciesProvider = DoubleCheck.provider(factoryDelegate);
		componentDependenciesProvider = DoubleCheck.provider(factoryDelegate);
		openProductDependenciesProvider = DoubleCheck.provider(factoryDelegate);
		jetDetailStateProvider = DoubleCheck.provider(factoryDelegate);
		homeTabDependenciesProvider = DoubleCheck.provider(factoryDelegate);
	}

	@Override
	public final LoanApi getNavigator() {
		LoanApi loanApi = component.getLoanApi();
		// A null from the host fails here with NullPointerException instead of later at the point
		// of use.
		Objects.requireNonNull(loanApi, "Cannot return null from a non-@Nullable component method");
		return loanApi;
	}

	@Override
	public final ErrorHandler getScreenModel() {
		ErrorHandler errorHandler = component.getErrorHandler();
		Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
		return errorHandler;
	}

	@Override
	public final ResourceProvider getStateStore() {
		ResourceProvider resourceProvider = component.getResourceProvider();
		Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
		return resourceProvider;
	}

	@Override
	public final AccountService getImprovementApi() {
		AccountService accountService = component.getAccountService();
		Objects.requireNonNull(accountService, "Cannot return null from a non-@Nullable component method");
		return accountService;
	}

	@Override
	public final LoanApi getRouter() {
		// Same host call as getNavigator, so router and navigator come from one source.
		LoanApi loanApi = component.getLoanApi();
		Objects.requireNonNull(loanApi, "Cannot return null from a non-@Nullable component method");
		return loanApi;
	}

	@Override
	public final int getTabIndex() {
		// Unboxing happens here, so a null versionCode throws NullPointerException on this call
		// rather than at construction.
		return versionCode.intValue();
	}

	@Override
	public final LoanDetailView getTheme() {
		return loanDetailViewProvider.get();
	}

	@Override
	public final void inject(LoanDetailFragment fragment) {
		// apiClient and accountPresenter are asked of the host on every inject, while requester
		// and store come from cached providers and are shared across injections.
		ApiClient apiClient = component.getApiClient();
		Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
		fragment.apiClient = apiClient;
		fragment.requester = sessionProvider.get();
		fragment.store = cacheProvider.get();
		AccountPresenter accountPresenter = component.getAccountPresenter();
		Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
		fragment.accountPresenter = accountPresenter;
		// Child screens look up their dependencies by interface class.
		MapBuilder dependencies = new MapBuilder(6);
		// Capacity 6 matches the six puts. Every value is this component, each stored under a
		// different interface key.
		dependencies.put(ScreenConfig.class, screenConfigProvider.get());
		dependencies.put(LoanDetailsDependencies.class, loanDetailsDependenciesProvider.get());
		dependencies.put(ComponentDependencies.class, componentDependenciesProvider.get());
		dependencies.put(OpenProductDependencies.class, openProductDependenciesProvider.get());
		dependencies.put(JetDetailState.class, jetDetailStateProvider.get());
		dependencies.put(HomeTabDependencies.class, homeTabDependenciesProvider.get());
		fragment.dependencies = dependencies.build();
	}

	public static final class AccountProvider
			implements Provider {
		public final ImageStoreHost component;

		public AccountProvider(ImageStoreHost component) {
			this.component = component;
		}

		@Override
		public final Object get() {
			ApiClient apiClient = component.getApiClient();
			Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
			return apiClient;
		}
	}

	public static final class FeeProvider
			implements Provider {
		public final ImageStoreHost component;

		public FeeProvider(ImageStoreHost component) {
			this.component = component;
		}

		@Override
		public final Object get() {
			AccountPresenter accountPresenter = component.getAccountPresenter();
			Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
			return accountPresenter;
		}
	}
}
