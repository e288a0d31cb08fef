package app.withdraw;

import app.account.model.AccountPresenter;
import app.redeem.RedeemContract;
import app.storage.DelegatingRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the withdrawal flow's RedeemPresenter over the flow's requester and the account
 * presenter (the component asked app.deposits.EventsProvider kind 7 for it, which exists nowhere).
 */
public final class RedeemPresenterFactory implements Factory<RedeemContract> {
    public final Provider<AccountPresenter> repositoryProvider;
    public final Provider<DelegatingRequester> navigatorProvider;

    public RedeemPresenterFactory(Provider<AccountPresenter> repositoryProvider, Provider<DelegatingRequester> navigatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final RedeemContract get() {
        return new RedeemPresenter(navigatorProvider.get(), repositoryProvider.get());
    }
}
