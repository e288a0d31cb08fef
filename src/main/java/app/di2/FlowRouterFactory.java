package app.di2;

import app.storage.DelegatingRequester;
import com.github.terrakok.cicerone.Cicerone;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Unwraps the DelegatingRequester of a flow's Cicerone (moved out of app.di6.ProviderFactory,
 * whose kind 4 and create() this was).
 */
public final class FlowRouterFactory implements Factory<DelegatingRequester> {
  public final Provider<Cicerone<DelegatingRequester>> delegate;

  public FlowRouterFactory(Provider<Cicerone<DelegatingRequester>> delegate) {
    this.delegate = delegate;
  }

  @Override
  public DelegatingRequester get() {
        // Takes the router held by the delegate's Cicerone.
        DelegatingRequester requester = delegate.get().getRouter();
        Objects.requireNonNull(requester, "Cannot return null from a non-@Nullable @Provides method");
        return requester;
  }

  public static FlowRouterFactory create(Provider<Cicerone<DelegatingRequester>> delegate) {
    return new FlowRouterFactory(delegate);
  }
}
