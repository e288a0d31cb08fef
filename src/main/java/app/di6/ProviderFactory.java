/*
 * A single Factory class serves several bindings, chosen by kind, and each is built from whatever
 * the single delegate provider returns. Factory adds no caching, so each get makes a new object,
 * or asks the database again in kind 2.
 */
package app.di6;

import app.accounts.DepositsDao;
import app.api.AuthService;
import app.api.UserApi;
import app.futures.VariantDispatcher;
import app.mapping.DepositMapper;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import prideZa.PrideZaViewModel;

import com.landedor.data.local.LandedorDatabase;

import dagger.internal.Factory;

import i4.n_2;

import j7.d_2;

import java.util.Objects;

import javax.inject.Provider;

import logout.LogoutFeature;

import media.prefetch.MediaPrefetcher;

import app.futures.z0_2;

import y9.t_2;
import y9.w_2;

import z9.h_2;
import z9.s_2;

public final class ProviderFactory implements Factory {
  public final int kind;
  public final Provider delegate;

  public ProviderFactory(Provider delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  // Each kind builds one binding from the value of the delegate.
  @Override
  public Object get() {
    // Kinds 1, 2, 3 and 6 have their own branch, and every other kind, including 0, 4 and 5, falls
    // to the default and builds a PrideZaViewModel. The delegate's value is cast to the type the
    // branch expects, so a mismatched delegate throws ClassCastException.
    switch (kind) {
      case 1: {
        s_2 cache = (s_2) delegate.get();
        z0_2 keyFactory = h_2.e0;
        n_2 filter = new n_2(2);
        t_2 upstream = new t_2(null, 8000, 8000, filter);
        z9.b_2 sink = new z9.b_2(cache);
        w_2 cacheSource = new w_2();
        z9.c_2 dataSource = new z9.c_2(cache, upstream, cacheSource, sink, keyFactory, 2);
        // The delegate's value is the only outside input; every other part of the chain is built
        // fresh on each call.
        return new MediaPrefetcher(dataSource);
      }
      case 2: {
        DepositsDao depositsDao = ((LandedorDatabase) delegate.get()).depositsDao();
        Objects.requireNonNull(depositsDao, "Cannot return null from a non-@Nullable @Provides method");
        return depositsDao;
      }
      case 3: {
        ResourceProvider resourceProvider = (ResourceProvider) delegate.get();
        return new DepositMapper(resourceProvider);
      }
      case 6: {
        ResourceProvider resourceProvider = (ResourceProvider) delegate.get();
        return new VariantDispatcher(resourceProvider);
      }
      default: {
        UserApi userApi = (UserApi) delegate.get();
        return new PrideZaViewModel(userApi);
      }
    }
  }
}
