/*
 * Dagger-style component that injects CardSettingsFragment from a CardSettingsDependencies. Two
 * small providers read a CardService and an ErrorHandler from the dependencies on demand. A
 * memoized factory combines them into one CardSettingsFeature, and inject assigns that feature
 * plus a navigator read fresh on each call.
 */
package app.settings4;

import app.api.CardService;
import app.cards.ui.CardsView;
import app.dialog.ErrorHandler;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

public final class SettingsComponent implements CardSettingsComponent {
  public final CardSettingsDependencies dependencies;

  public SettingsComponent(CardSettingsDependencies dependencies) {
    this.dependencies = dependencies;
    initialize(dependencies);
  }

  public PreferenceProvider preferenceProvider;
  public ThemeProvider themeProvider;
  public Provider<CardSettingsFeature> presenterProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final CardSettingsDependencies dependencies) {
    this.preferenceProvider = new PreferenceProvider(dependencies);
    this.themeProvider = new ThemeProvider(dependencies);
    // DoubleCheck makes the feature a per-component singleton: the first get builds it, and later
    // injects reuse it, so every fragment injected by this component shares it.
    this.presenterProvider = DoubleCheck.provider(new CardSettingsFeatureFactory(preferenceProvider, themeProvider));
  }

  @Override
  public void inject(CardSettingsFragment cardSettingsFragment) {
    cardSettingsFragment.feature = presenterProvider.get();
    CardsView router = dependencies.getNavigator();
    // A null navigator throws NullPointerException after feature has already been set.
    Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
    cardSettingsFragment.router = router;
  }

  public static final class PreferenceProvider implements Provider<CardService> {
    public final CardSettingsDependencies dependencies;

    public PreferenceProvider(CardSettingsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public CardService get() {
      // Read on each get; a null result throws NullPointerException instead of reaching the
      // feature.
      CardService cardService = dependencies.getCurrencyFormatter();
      Objects.requireNonNull(cardService, "Cannot return null from a non-@Nullable component method");
      return cardService;
    }
  }

  public static final class ThemeProvider implements Provider<ErrorHandler> {
    public final CardSettingsDependencies dependencies;

    public ThemeProvider(CardSettingsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ErrorHandler get() {
      // Same pattern as PreferenceProvider: fetched per call, with null rejected.
      ErrorHandler errorHandler = dependencies.getTransactionsSource();
      Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
      return errorHandler;
    }
  }
}
