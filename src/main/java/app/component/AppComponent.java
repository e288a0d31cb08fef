/*
 * Assembles the loan detail screen's dependencies from an ImageStoreHost and one integer, and
 * injects them into LoanDetailFragment. The constructor chains cached providers. A Router read
 * from the host feeds the cached Cicerone provider, from which the flow router and the navigator
 * holder are drawn. The flow router and the host's AccountPresenter then build the cached
 * LoanDetailView. The many accessor methods forward to a few host getters or to the integer, and
 * inject fills the fragment's fields and hands it a map from dependency interface to the object
 * serving it.
 */
package app.component;

import app.account.model.AccountPresenter;

import app.api.AccountService;
import app.api.LoanApi;

import app.component2.ComponentDependencies;

import app.dialog.ErrorHandler;

import app.feature.FeatureModel;

import app.presentation.ScreenConfig;

import app.screen.contracts.ImageStoreHost;

import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;

import app.tabs.HomeTabDependencies;

import app.di2.FlowRouterFactory;

import app.tabs.LoanPaymentScheduleDependencies;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import defaults.StoreProvider;

import di.Component;

import javax.inject.Provider;

import java.util.Objects;

import loan.JetDetailState;

import loan.detail.view.LoanDetailView;

import loan.details.LoanDetailsDependencies;

import loan.repayment.LoanRepaymentHistoryDependencies;

import openproduct.di.OpenProductDependencies;

import defaults.AuthProvider;

public final class AppComponent implements LoanDetailComponent, JetDetailState, HomeTabDependencies,
		LoanPaymentScheduleDependencies {
	public AccountProvider accountProvider;
	public final ImageStoreHost component;
	public FeeProvider feeProvider;
	public Provider<Component> jetDetailStateProvider;
	public InstanceFactory factoryDelegate;
	public Provider<Component> homeTabDependenciesProvider;
	public Provider<NavigatorHolder> cacheProvider;
	public Provider<Component> screenConfigProvider;
	public Provider<Component> componentDependenciesProvider;
	public Provider<LoanDetailView> loanDetailViewProvider;
	public Provider<Component> openProductDependenciesProvider;
	public Provider<Cicerone<DelegatingRequester>> paymentsProvider;
	public Provider<DelegatingRequester> sessionProvider;
	/**
	 * Served unchanged as the tab index, the loan id and the repayment confirmation's limit; a
	 * null value fails only when one of those is first called, because the call unboxes it.
	 */
	public final Integer versionCode;
	public Provider<Component> loanDetailsDependenciesProvider;
	public Provider<Component> loanPaymentScheduleDependenciesProvider;
	public Provider<Component> repaymentHistoryDependenciesProvider;
	public Provider<Component> repaymentConfirmationDependenciesProvider;

	public AppComponent(ImageStoreHost component, Integer versionCode) {
		this.component = component;
		this.versionCode = versionCode;
		accountProvider = new AccountProvider(component);
		// Each provider is built from fields assigned on earlier lines, so this order must hold;
		// moving a line up would hand a still-null field to its factory.
		paymentsProvider = DoubleCheck.provider(AuthProvider.create(accountProvider));
		sessionProvider = DoubleCheck.provider(FlowRouterFactory.create(paymentsProvider));
		feeProvider = new FeeProvider(component);
		// Cached: the first getTheme call builds the view from the flow router and the host's
		// AccountPresenter, and later calls return that same object.
		loanDetailViewProvider = DoubleCheck.provider(new LoanDetailNavigatorFactory(sessionProvider, feeProvider));
		// Built over the same cached paymentsProvider as sessionProvider, so the navigator holder
		// and the flow router both come from one Cicerone instance.
		cacheProvider = DoubleCheck.provider(StoreProvider.create(paymentsProvider));
		// The component itself serves as the dependency set of each child screen.
		Factory componentFactory = InstanceFactory.create(this);
		factoryDelegate = (InstanceFactory) componentFactory;
		// A factory that returns this still yields this component when wrapped in DoubleCheck, so
		// every provider assigned here and below answers with the same object.
		screenConfigProvider = DoubleCheck.provider(componentFactory);
		loanDetailsDependenciesProvider = DoubleCheck.provider(factoryDelegate);
		componentDependenciesProvider = DoubleCheck.provider(factoryDelegate);
		openProductDependenciesProvider = DoubleCheck.provider(factoryDelegate);
		jetDetailStateProvider = DoubleCheck.provider(factoryDelegate);
		homeTabDependenciesProvider = DoubleCheck.provider(factoryDelegate);
		loanPaymentScheduleDependenciesProvider = DoubleCheck.provider(factoryDelegate);
		// The repayment history asks for a Cicerone Router under getRouter, which this component
		// already answers with the LoanApi, so it gets its own small view of this component.
		repaymentHistoryDependenciesProvider = DoubleCheck.provider(InstanceFactory.create(new RepaymentHistoryDependencies()));
		// The repayment confirmation sheet's getRouter is the error handler: its own view as well.
		repaymentConfirmationDependenciesProvider = DoubleCheck.provider(InstanceFactory.create(new RepaymentConfirmationDependencies()));
	}

	@Override
	public final LoanApi getNavigator() {
		LoanApi loanApi = component.getLoanApi();
		// Each host getter result is checked like this; a null from the host throws
		// NullPointerException with this message instead of being passed on.
		Objects.requireNonNull(loanApi, "Cannot return null from a non-@Nullable component method");
		return loanApi;
	}

	@Override
	public final ErrorHandler getScreenModel() {
		ErrorHandler errorHandler = component.getRepository();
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
		LoanApi loanApi = component.getLoanApi();
		Objects.requireNonNull(loanApi, "Cannot return null from a non-@Nullable component method");
		return loanApi;
	}

	@Override
	public final int getTabIndex() {
		// Unboxes versionCode; getLoanId and the inner views' getLoanId and getLimit all route
		// here, so a component built with 42 reports 42 for each.
		return versionCode.intValue();
	}

	@Override
	public final LoanDetailView getTheme() {
		return loanDetailViewProvider.get();
	}

	/**
	 * The lowercase and get-prefixed accessors below are aliases: each forwards to getScreenModel,
	 * getNavigator, getTheme or getTabIndex, and so returns exactly what its target returns.
	 */
	@Override
	public final ErrorHandler errorHandler() {
		return getScreenModel();
	}

	@Override
	public final LoanApi loanApi() {
		return getNavigator();
	}

	@Override
	public final LoanDetailView loanDetailView() {
		return getTheme();
	}

	@Override
	public final int getLoanId() {
		return getTabIndex();
	}

	@Override
	public final LoanApi getLoanApi() {
		return getNavigator();
	}

	@Override
	public final ErrorHandler getErrorHandler() {
		return getScreenModel();
	}

	@Override
	public final LoanDetailView getLoanDetailView() {
		return getTheme();
	}

	@Override
	public final void inject(LoanDetailFragment fragment) {
		// Read straight from the host on each call rather than through accountProvider, so nothing
		// caches it here.
		Router apiClient = component.getStorage();
		Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
		fragment.navigator = apiClient;
		// Both come from cached providers, so repeated inject calls on one component give
		// fragments the same router and navigator holder.
		fragment.router = sessionProvider.get();
		fragment.navigatorHolder = cacheProvider.get();
		AccountPresenter accountPresenter = component.getTransactionApi();
		Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
		fragment.viewModel = accountPresenter;
		// Child screens look up their dependencies by interface class.
		MapBuilder<Class<? extends Component>, Component> dependencies = MapBuilder.newMapBuilder(9);
		// Capacity 9 matches the nine puts. Every value but the repayment history's and the
		// repayment confirmation's is this component, each stored under a different interface key.
		dependencies.put(ScreenConfig.class, screenConfigProvider.get());
		// Each get returns the object fixed in the constructor, so every fragment injected by this
		// component receives the same nine values.
		dependencies.put(LoanDetailsDependencies.class, loanDetailsDependenciesProvider.get());
		dependencies.put(ComponentDependencies.class, componentDependenciesProvider.get());
		dependencies.put(OpenProductDependencies.class, openProductDependenciesProvider.get());
		dependencies.put(JetDetailState.class, jetDetailStateProvider.get());
		dependencies.put(HomeTabDependencies.class, homeTabDependenciesProvider.get());
		dependencies.put(LoanPaymentScheduleDependencies.class, loanPaymentScheduleDependenciesProvider.get());
		dependencies.put(LoanRepaymentHistoryDependencies.class, repaymentHistoryDependenciesProvider.get());
		dependencies.put(FeatureModel.class, repaymentConfirmationDependenciesProvider.get());
		fragment.services = dependencies.build();
	}

	/**
	 * The repayment history's view of this component: the loan, the loan API, the error handler
	 * and the flow's router.
	 */
	public final class RepaymentHistoryDependencies implements LoanRepaymentHistoryDependencies {
		@Override
		public int getLoanId() {
			return getTabIndex();
		}

		@Override
		public LoanApi getLoanApi() {
			return getNavigator();
		}

		@Override
		public ErrorHandler getErrorHandler() {
			return getScreenModel();
		}

		@Override
		public Router getRouter() {
			// The cached flow router, the same object inject stores in the fragment's router
			// field, so the history screen and the detail screen share it.
			return sessionProvider.get();
		}
	}

	/**
	 * The repayment confirmation sheet's view of this component: the loan API, the error handler
	 * and the loan (its limit).
	 */
	public final class RepaymentConfirmationDependencies implements FeatureModel {
		@Override
		public LoanApi getSettings() {
			return getNavigator();
		}

		@Override
		public ErrorHandler getRouter() {
			return getScreenModel();
		}

		@Override
		public int getLimit() {
			// Same integer as getLoanId and getTabIndex: the versionCode given to the constructor.
			return getTabIndex();
		}
	}

	/**
	 * Does no caching: each get calls the host's getStorage and throws on null; the only cache
	 * over it is the DoubleCheck around what AuthProvider builds from it.
	 */
	public static final class AccountProvider
			implements Provider<Router> {
		public final ImageStoreHost component;

		public AccountProvider(ImageStoreHost component) {
			this.component = component;
		}

		@Override
		public final Router get() {
			Router apiClient = component.getStorage();
			Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
			return apiClient;
		}
	}

	/**
	 * Reads the host's AccountPresenter on every get; within this component only the
	 * LoanDetailView factory consumes it, and that factory's result is cached.
	 */
	public static final class FeeProvider
			implements Provider<AccountPresenter> {
		public final ImageStoreHost component;

		public FeeProvider(ImageStoreHost component) {
			this.component = component;
		}

		@Override
		public final AccountPresenter get() {
			AccountPresenter accountPresenter = component.getTransactionApi();
			Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
			return accountPresenter;
		}
	}
}
