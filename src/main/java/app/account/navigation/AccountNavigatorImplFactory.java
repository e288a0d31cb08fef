package app.account.navigation;

import app.account.model.AccountPresenter;
import app.payment.PaymentView;
import app.storage.DelegatingRequester;
import javax.inject.Provider;

/**
 * Builds the card order flow's navigation (the PaymentView its screens call) from the flow router
 * and the presenter.
 */
public final class AccountNavigatorImplFactory implements Provider<PaymentView> {
    public final Provider<DelegatingRequester> provider;
    public final Provider<AccountPresenter> secondProvider;

    public AccountNavigatorImplFactory(Provider<DelegatingRequester> provider, Provider<AccountPresenter> secondProvider) {
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    @Override
    public PaymentView get() {
        return new AccountNavigatorImpl(provider.get(), secondProvider.get());
    }
}
