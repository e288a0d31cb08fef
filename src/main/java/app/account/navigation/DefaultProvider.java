/*
 * Creates a new CardOrderState on each get; AppComponent wraps the shared INSTANCE in DoubleCheck
 * to keep one.
 */
package app.account.navigation;

import app.payment.CardOrderState;
import dagger.internal.Factory;

public final class DefaultProvider implements Factory<CardOrderState> {
  public static final class InstanceHolder {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
  }

  @Override
  public final CardOrderState get() {
    return new CardOrderState();
  }
}
