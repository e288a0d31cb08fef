package app.norvodex.callback;

import app.api.AccountService;
import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the two-step settings feature (SwitchingProvider's default factoryId, moved here).
 */
public final class TwoStepAuthSettingsFeatureFactory implements Factory<TwoStepAuthSettingsFeature> {
  public final Provider<UserApi> firstProvider;
  public final Provider<ErrorHandler> secondProvider;
  public final Provider<AccountService> thirdProvider;
  public final Provider<ResourceProvider> fourthProvider;
  public final Provider<SessionStore> fifthProvider;

  public TwoStepAuthSettingsFeatureFactory(Provider<UserApi> firstProvider, Provider<ErrorHandler> secondProvider,
      Provider<AccountService> thirdProvider, Provider<ResourceProvider> fourthProvider, Provider<SessionStore> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public TwoStepAuthSettingsFeature get() {
    UserApi userApi = (UserApi)firstProvider.get();

    ErrorHandler errorHandler = (ErrorHandler)secondProvider.get();

    AccountService accountService = (AccountService)thirdProvider.get();

    ResourceProvider resourceProvider = (ResourceProvider)fourthProvider.get();

    SessionStore sessionStore = (SessionStore)fifthProvider.get();

    return new TwoStepAuthSettingsFeature(userApi, accountService, errorHandler, resourceProvider, sessionStore);
  }
}
