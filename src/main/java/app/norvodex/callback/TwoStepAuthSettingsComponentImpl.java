/*
 * Injects TwoStepAuthSettingsFragment from a SessionHost, building its feature through a memoized
 * provider so all injections by one component share a single feature instance.
 */
package app.norvodex.callback;

import app.account.navigation.SwitchingProvider;
import app.screen.contracts.SessionHost;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Injects the two-step settings screen from the SessionHost (nothing held this component). The
 * feature is built once per component; the presenter and router are read on each injection.
 */
public final class TwoStepAuthSettingsComponentImpl implements PasscodeChangeListenerContract {
  public final SessionHost dependencies;
  public final Provider<TwoStepAuthSettingsFeature> featureProvider;

  public TwoStepAuthSettingsComponentImpl(SessionHost dependencies) {
    this.dependencies = dependencies;
    // DoubleCheck caches the first result. The lambdas defer each host lookup and its null check
    // until the feature is first requested, so a null from the host surfaces at the first
    // injection, not at construction.
    this.featureProvider = DoubleCheck.provider(new SwitchingProvider(
        () -> Objects.requireNonNull(dependencies.getUserApi(), "Cannot return null from a non-@Nullable component method"),
        () -> Objects.requireNonNull(dependencies.getErrorHandler(), "Cannot return null from a non-@Nullable component method"),
        () -> Objects.requireNonNull(dependencies.getAccountService(), "Cannot return null from a non-@Nullable component method"),
        () -> Objects.requireNonNull(dependencies.getResourceProvider(), "Cannot return null from a non-@Nullable component method"),
        () -> Objects.requireNonNull(dependencies.getSession(), "Cannot return null from a non-@Nullable component method"), 3));
  }

  @Override
  public void setChangeListener(TwoStepAuthSettingsFragment fragment) {
    // Same instance on every call. The navigator and loader below are read from the host each
    // time, so they can differ between injections.
    fragment.setStore(featureProvider.get());
    fragment.navigator = Objects.requireNonNull(dependencies.getAccountPresenter(), "Cannot return null from a non-@Nullable component method");
    fragment.loader = Objects.requireNonNull(dependencies.getRequester(), "Cannot return null from a non-@Nullable component method");
  }
}
