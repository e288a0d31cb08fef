/*
 * Provides the loans flow navigator. get reads the flow requester, the account presenter and the
 * resources from their providers in that order and builds a LoanNavigatorImpl from them.
 */
package app.di.screen;

import app.account.model.AccountPresenter;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import javax.inject.Provider;

/**
 * Builds the loans flow's navigation (ServiceFactory's case 2, moved here) from the flow router,
 * the presenter and the resources.
 */
public final class LoanNavigatorImplFactory implements Provider<LoanNavigatorImpl> {
    /**
     * provider holds the flow's DelegatingRequester, secondProvider holds the AccountPresenter,
     * and obj holds the ResourceProvider.
     */
    public final Provider<DelegatingRequester> provider;
    public final Provider<AccountPresenter> secondProvider;
    public final Provider<ResourceProvider> obj;

    public LoanNavigatorImplFactory(Provider<DelegatingRequester> provider, Provider<AccountPresenter> secondProvider, Provider<ResourceProvider> obj) {
        this.provider = provider;
        this.secondProvider = secondProvider;
        this.obj = obj;
    }

    @Override
    public LoanNavigatorImpl get() {
        DelegatingRequester requester = provider.get();
        AccountPresenter dialogPresenter = secondProvider.get();
        ResourceProvider resourceProvider = obj.get();
        // Nothing is cached here: each get returns a new navigator built from whatever the three
        // providers return at that moment.
        LoanNavigatorImpl loanNavigator = new LoanNavigatorImpl(requester, dialogPresenter, resourceProvider);
        return loanNavigator;
    }
}
