package app.accounts2;

import javax.inject.Provider;

/**
 * Builds the accounts block feature (kind 1 moved out of app.component3.ProviderFactory). Each call
 * to get() builds a new feature instance.
 */
public final class AccountsBlockFeatureFactory implements Provider<AccountsBlockFeature> {
  public final Provider firstProvider;
  public final Provider secondProvider;
  public final Provider thirdProvider;

  public AccountsBlockFeatureFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public final AccountsBlockFeature get() {
    return new app.accounts2.AccountsBlockFeature(((app.api.AccountService) firstProvider.get()), ((app.storage.SystemChanges) secondProvider.get()), ((app.dialog.ErrorHandler) thirdProvider.get()));
  }
}
