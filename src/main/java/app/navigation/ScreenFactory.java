package app.navigation;

import ex.Factory;

/**
 * Factory that creates a new {@link DefaultNavigator}.
 */
public final class ScreenFactory implements Factory {

  /**
   * Returns a new navigator on every call.
   */
  @Override
  public final Object get() {
    return new DefaultNavigator();
  }

  /**
   * Shared instance, created when Holder is first accessed.
   */
  public static final class Holder {
    public static final ScreenFactory INSTANCE = new ScreenFactory();
  }
}
