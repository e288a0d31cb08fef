/*
 * Fills a CybeNixBlockFragment's viewModel from source.navigator() whenever onResultSelected is
 * called. The value is not cached, so each call asks the source again, and a null from navigator()
 * throws a NullPointerException.
 */
package app.presenter;

import app.navigation2.HasRouter;
import cybenix.CybeNixBlockFragment;

import java.util.Objects;

public final class StatePresenter implements SearchResultListener {
  public final HasRouter source;

  @Override
  public void onResultSelected(CybeNixBlockFragment fragment) {
    injectCybeNixBlockFragment(fragment);
  }

  private CybeNixBlockFragment injectCybeNixBlockFragment(
      CybeNixBlockFragment instance) {
    instance.viewModel = Objects.requireNonNull(source.navigator(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  public StatePresenter(HasRouter source) {
    this.source = source;
  }
}
