/*
 * Builds a new CreateAccountFeature on each get() from three providers: an error handler, an
 * account service and a source of system changes. Each provider is asked again on every call, so
 * the provider decides whether those dependencies are shared.
 */
package account.create;

import app.api.AccountService;
import app.dialog.ErrorHandler;
import app.storage.SystemChanges;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the create-account feature (moved out of app.component3.ProviderFactory, whose kind 0
 * this was).
 */
public final class CreateAccountFeatureFactory implements Factory<CreateAccountFeature> {
  public final Provider<ErrorHandler> firstProvider;

  public final Provider<AccountService> secondProvider;

  public final Provider<SystemChanges> thirdProvider;

  public CreateAccountFeatureFactory(Provider<ErrorHandler> firstProvider, Provider<AccountService> secondProvider,
      Provider<SystemChanges> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public final CreateAccountFeature get() {
        ErrorHandler errorHandler = (ErrorHandler) firstProvider.get();
        AccountService accountService = (AccountService) secondProvider.get();
        SystemChanges systemChanges = (SystemChanges) thirdProvider.get();
        // The feature takes the account service first and the error handler second, which is not
        // the order of the fields.
        return new CreateAccountFeature(accountService, errorHandler, systemChanges);
  }
}
