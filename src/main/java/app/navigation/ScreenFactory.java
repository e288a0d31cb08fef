/*
 * Each get returns a new DefaultNavigator typed as AccountPresenter; Holder.INSTANCE is the shared
 * factory.
 */
package app.navigation;

import app.account.model.AccountPresenter;

import dagger.internal.Factory;

/**
 * Factory that creates a new {@link DefaultNavigator}.
 */
public final class ScreenFactory implements Factory<AccountPresenter> {

  @Override
  public final AccountPresenter get() {
    return new DefaultNavigator();
  }

  public static final class Holder {
    public static final ScreenFactory INSTANCE = new ScreenFactory();
  }
}
