package app.wiring;

import app.account.model.AccountPresenter;
import app.storage.DelegatingRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the card flow's CardDetailPresenter on every get call (kind 0 of ModuleFactory, moved
 * here). The first provider must supply the AccountPresenter, the second the DelegatingRequester.
 */
public final class CardDetailPresenterFactory
  implements Factory
{

    public final Provider component;

    public final Provider page;

    @Override
    public final Object get()
    {
                    AccountPresenter accountpresenter = (AccountPresenter)component.get();
                    DelegatingRequester delegatingrequester = (DelegatingRequester)page.get();
                    return new CardDetailPresenter(delegatingrequester, accountpresenter);
    }

    public CardDetailPresenterFactory(Provider provider, Provider provider1)
    {
        component = provider;
        page = provider1;
    }
}
