/*
 * Builds a DepositPageFeature for a DepositPageFragment from three WalletProvider values and the
 * page id given at construction.
 */
package app.members;

import deposit.page.DepositPageFeature;
import deposit.page.DepositPageFragment;

import java.util.Objects;

public final class PageMembersInjector implements WalletHost {
  public final Integer pageId;

  public final WalletProvider component;

  public PageMembersInjector(WalletProvider walletProvider, Integer num) {
    this.component = walletProvider;
    this.pageId = num;
  }

  @Override
  public final void inject(DepositPageFragment depositPageFragment) {
    injectDepositPageFragment(depositPageFragment);
  }

  private DepositPageFragment injectDepositPageFragment(DepositPageFragment instance) {
    // Each inject creates a new feature. A null WalletProvider value throws NullPointerException
    // with the message, and a null pageId throws when unboxed here, not in the constructor.
    instance.viewModel = new DepositPageFeature(Objects.requireNonNull(component.getConfig(), "Cannot return null from a non-@Nullable component method"), Objects.requireNonNull(component.getDependencies(), "Cannot return null from a non-@Nullable component method"), Objects.requireNonNull(component.getSettings(), "Cannot return null from a non-@Nullable component method"), pageId.intValue());

    return instance;
  }
}
