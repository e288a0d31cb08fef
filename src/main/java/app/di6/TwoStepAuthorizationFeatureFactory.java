/*
 * Wraps a single UserApi provider and turns each value it yields into a
 * TwoStepAuthorizationFeature.
 */
package app.di6;

import app.api.UserApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the two-step authorization feature (ProviderFactory kind 0, moved here).
 */
public final class TwoStepAuthorizationFeatureFactory implements Factory<TwoStepAuthorizationFeature> {
  public final Provider<UserApi> delegate;

  public TwoStepAuthorizationFeatureFactory(Provider<UserApi> delegate) {
    this.delegate = delegate;
  }

  @Override
  public TwoStepAuthorizationFeature get() {
    // The provider is queried on each call, so the feature gets whatever UserApi it supplies at
    // that moment.
    UserApi userApi = (UserApi) delegate.get();
    return new TwoStepAuthorizationFeature(userApi);
  }
}
