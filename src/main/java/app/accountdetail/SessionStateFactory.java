/*
 * Hands out a new ComponentHolder on every get, while Holder keeps one shared factory instance for
 * callers.
 */
package app.accountdetail;

import app.account.ui.ComponentHolder;

public final class SessionStateFactory implements dagger.internal.Factory<ComponentHolder> {
   @Override
   public final ComponentHolder get() {
      return new ComponentHolder();
   }

   public static final class Holder {
      public static final SessionStateFactory instance = new SessionStateFactory();
   }
}
