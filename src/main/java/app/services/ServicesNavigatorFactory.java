package app.services;

import app.account.model.AccountPresenter;
import app.navigation.Navigator;
import app.storage.DelegatingRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the Services tab's navigator over the tab's router and the presenter (moved out of
 * app.di4.ServiceFactory, whose default case this was; its DetailInteractor is ServicesNavigator).
 */
public final class ServicesNavigatorFactory implements Factory<Navigator>
{
    public final Provider<DelegatingRequester> firstProvider;
    public final Provider<AccountPresenter> secondProvider;

    @Override
    public final Navigator get() {
                final DelegatingRequester delegatingRequester = (DelegatingRequester)this.firstProvider.get();
                final AccountPresenter accountPresenter = (AccountPresenter)this.secondProvider.get();
                return new ServicesNavigator(delegatingRequester, accountPresenter);
    }

    public ServicesNavigatorFactory(final Provider<DelegatingRequester> firstProvider, final Provider<AccountPresenter> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
