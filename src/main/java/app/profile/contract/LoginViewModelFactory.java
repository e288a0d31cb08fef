/*
 * Supplies LoginViewModel instances for dependency injection. The constructor only stores four
 * providers, and each get() call pulls from them and assembles a new ProfileViewImpl. No provider
 * is asked for a value until get() runs, so building the factory resolves nothing.
 */
package app.profile.contract;

import app.account.model.AccountPresenter;
import app.common.ui.BaseParcelable;
import app.common.ui.PaymentAction;
import app.login.LoginViewModel;
import app.storage.DelegatingRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the logged-out flow's LoginViewModel (NetworkApiFactory kind 2, moved here).
 */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
    public final Provider<DelegatingRequester> firstProvider;
    public final Provider<AccountPresenter> secondProvider;
    public final Provider<BaseParcelable> thirdProvider;
    public final Provider<PaymentAction> config;

    /**
     * Keeps the providers as given; a null provider here fails only later, with a
     * NullPointerException when get() calls it.
     */
    public LoginViewModelFactory(Provider<DelegatingRequester> firstProvider, Provider<AccountPresenter> secondProvider,
            Provider<BaseParcelable> thirdProvider, Provider<PaymentAction> config) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.config = config;
    }

    /**
     * Asks the four providers in field order, once each per call; the requester, presenter and
     * payment action become ProfileViewImpl's constructor arguments in that order.
     */
    @Override
    public LoginViewModel get() {
        app.storage.DelegatingRequester delegatingRequester =
                (app.storage.DelegatingRequester) firstProvider.get();
        app.account.model.AccountPresenter accountPresenter =
                (app.account.model.AccountPresenter) secondProvider.get();
        app.common.ui.BaseParcelable parcelable = (app.common.ui.BaseParcelable) thirdProvider.get();
        Provider<PaymentAction> presenterProvider = config;
        app.common.ui.PaymentAction paymentAction =
                (app.common.ui.PaymentAction) presenterProvider.get();
        return new ProfileViewImpl(delegatingRequester, accountPresenter, paymentAction);
    }
}
