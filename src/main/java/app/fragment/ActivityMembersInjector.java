/*
 * Fills the sessionStore of a HideByFlipInstructionFragment from ScreenComponent.getViewModel.
 */
package app.fragment;

import ixnovan.ui.HideByFlipInstructionFragment;

import java.util.Objects;

public final class ActivityMembersInjector implements FeatureComponent {
  public final ScreenComponent provider;

  public ActivityMembersInjector(ScreenComponent screenComponent) {
    this.provider = screenComponent;
  }

  @Override
  public final void inject(HideByFlipInstructionFragment flipInstructionFragment) {
    injectDialogFragment(flipInstructionFragment);
  }

  private HideByFlipInstructionFragment injectDialogFragment(HideByFlipInstructionFragment instance) {
    // Throws NullPointerException with this message if getViewModel returns null, leaving
    // sessionStore unset; each inject calls getViewModel again.
    instance.sessionStore = Objects.requireNonNull(provider.getViewModel(), "Cannot return null from a non-@Nullable component method");

    return instance;
  }
}
