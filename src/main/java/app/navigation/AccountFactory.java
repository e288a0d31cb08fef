package app.navigation;

import dagger.internal.Factory;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;

/**
 * Factory that creates a new {@link Cicerone} with a fresh {@link Router}.
 */
public final class AccountFactory implements Factory {

  /**
   * Each call makes a new Router and Cicerone; nothing is shared between calls.
   */
  @Override
  public final Object get() {
    Router router = new Router();
    return Cicerone.create(router);
  }

  /**
   * INSTANCE is created when Holder is first accessed.
   */
  public static final class Holder {
    public static final AccountFactory INSTANCE = new AccountFactory();
  }
}
