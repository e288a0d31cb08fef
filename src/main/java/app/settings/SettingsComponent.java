/*
 * Injects ActivityLogsFragment from a WithdrawalBaseDeps source. Three raw providers read the
 * source's ErrorHandler, UserApi and ResourceProvider and are handed to
 * ActivityLogsFeatureFactory. That factory's product is cached and set as the fragment's
 * presenter, while the details sheet is read from the source on each inject.
 */
package app.settings;

import activitylog.ActivityLogsFeature;
import activitylog.ActivityLogsFragment;

import activitylog.ActivityLogsFeatureFactory;

import app.api.UserApi;

import app.dialog.ErrorHandler;

import app.storage.ResourceProvider;

import app.view2.ScreenView;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import java.util.Objects;

public final class SettingsComponent implements WithdrawalComponentHolder {
	public ConfigProvider ConfigProvider;
	public DatabaseProvider DatabaseProvider;
	public Provider<ActivityLogsFeature> Provider;
	public StoreProvider StoreProvider;
	public final WithdrawalBaseDeps upstream;

	public SettingsComponent(WithdrawalBaseDeps deps) {
		upstream = deps;
		DatabaseProvider = new DatabaseProvider(deps);
		StoreProvider = new StoreProvider(deps);
		ConfigProvider = new ConfigProvider(deps);
		// The three providers are created on the lines above because the factory receives them
		// here, in the order error handler, user API, resources.
		Provider = DoubleCheck.provider(new ActivityLogsFeatureFactory(DatabaseProvider, StoreProvider, ConfigProvider));
	}

	@Override
	public final void inject(ActivityLogsFragment fragment) {
		// Cached, so each fragment injected by one component gets the same ActivityLogsFeature.
		fragment.presenter = Provider.get();
		ScreenView detailsSheet = upstream.getPreferences();
		Objects.requireNonNull(detailsSheet, "Cannot return null from a non-@Nullable component method");
		fragment.detailsSheet = detailsSheet;
	}

	/**
	 * Each provider here is raw and returns Object; each get queries the upstream again and throws
	 * NullPointerException when it returns null.
	 */
	public static final class ConfigProvider
			implements Provider {
		public final WithdrawalBaseDeps upstream;

		public ConfigProvider(WithdrawalBaseDeps deps) {
			upstream = deps;
		}

		@Override
		public final Object get() {
			// The ResourceProvider comes from the upstream's getRouter; this provider serves
			// resources, not a router.
			ResourceProvider resourceProvider = upstream.getRouter();
			Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
			return resourceProvider;
		}
	}

	public static final class StoreProvider
			implements Provider {
		public final WithdrawalBaseDeps upstream;

		public StoreProvider(WithdrawalBaseDeps deps) {
			upstream = deps;
		}

		@Override
		public final Object get() {
			UserApi userApi = upstream.getApi();
			Objects.requireNonNull(userApi, "Cannot return null from a non-@Nullable component method");
			return userApi;
		}
	}

	public static final class DatabaseProvider
			implements Provider {
		public final WithdrawalBaseDeps upstream;

		public DatabaseProvider(WithdrawalBaseDeps deps) {
			upstream = deps;
		}

		@Override
		public final Object get() {
			ErrorHandler errorHandler = upstream.getNavigator();
			Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
			return errorHandler;
		}
	}
}
