/*
 * Injects PasswordResetFragment from a PasswordResetDependencies source. The source's error mapper
 * and password-reset API are exposed as raw providers and passed to ServiceFactory, whose result
 * is cached as the fragment's feature. The navigator is read from the source on each inject.
 */
package app.dashboard;

import app.accountdetail.ServiceFactory;
import app.api.AuthService;

import app.dialog.ErrorHandler;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import java.util.Objects;

import app.login.LoginViewModel;

public final class DashboardComponent implements PasswordResetComponent {
	public CacheProvider cacheProvider;
	public final PasswordResetDependencies component;
	public DataProvider dataProvider;
	public Provider<PasswordResetFeature> Provider;

	public DashboardComponent(PasswordResetDependencies dependencies) {
		component = dependencies;
		dataProvider = new DataProvider(dependencies);
		cacheProvider = new CacheProvider(dependencies);
		// Cached, so every fragment injected by this component receives the same
		// PasswordResetFeature; the two providers underneath query the dependencies on each of
		// their own get calls.
		Provider = DoubleCheck.provider(new ServiceFactory(dataProvider, cacheProvider, 4));
	}

	@Override
	public final void inject(PasswordResetFragment fragment) {
		fragment.feature = Provider.get();
		LoginViewModel navigator = component.getNavigator();
		// A null navigator from the dependencies throws here, after the feature has already been
		// assigned to the fragment.
		Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
		fragment.navigator = navigator;
	}

	/**
	 * Raw Provider returning the AuthService as Object; a null from getPasswordResetApi throws
	 * NullPointerException with the message shown.
	 */
	public static final class CacheProvider
			implements Provider {
		public final PasswordResetDependencies component;

		public CacheProvider(PasswordResetDependencies dependencies) {
			component = dependencies;
		}

		@Override
		public final Object get() {
			AuthService authService = component.getPasswordResetApi();
			Objects.requireNonNull(authService, "Cannot return null from a non-@Nullable component method");
			return authService;
		}
	}

	/**
	 * Serves the ErrorHandler from getErrorMapper as Object, read afresh on each get.
	 */
	public static final class DataProvider
			implements Provider {
		public final PasswordResetDependencies component;

		public DataProvider(PasswordResetDependencies dependencies) {
			component = dependencies;
		}

		@Override
		public final Object get() {
			ErrorHandler errorHandler = component.getErrorMapper();
			Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
			return errorHandler;
		}
	}
}
