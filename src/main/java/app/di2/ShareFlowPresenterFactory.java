/*
 * Supplies ShareFlowPresenter to the profile flow. The four raw providers hold, in order, the flow
 * requester, the account presenter, the session and the resources. get casts each one to its type
 * before calling the presenter's constructor.
 */
package app.di2;

import app.account.model.AccountPresenter;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the profile flow's ShareFlowPresenter (moved out of app.cardlimit.CardLimitFactory, whose
 * variant 3 this was). Every call constructs a new object; sources are read first to fourth.
 */
public final class ShareFlowPresenterFactory implements Factory<ShareFlowPresenter> {

    /**
     * Because the Provider types are raw, a provider of the wrong type still compiles and only
     * fails with ClassCastException when get runs.
     */
    public final Provider firstSource;

    public final Provider secondSource;

    public final Provider thirdSource;

    public final Provider fourthSource;

    public ShareFlowPresenterFactory(
            Provider firstSource,
            Provider secondSource,
            Provider thirdSource,
            Provider fourthSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
    }

    @Override
    public final ShareFlowPresenter get() {
                DelegatingRequester requester = (DelegatingRequester) firstSource.get();
                AccountPresenter accountPresenter = (AccountPresenter) secondSource.get();
                SessionStore sessionStore = (SessionStore) thirdSource.get();
                ResourceProvider resourceProvider = (ResourceProvider) fourthSource.get();
                // The constructor arguments follow the read order, first source to fourth.
                return new ShareFlowPresenter(requester, accountPresenter, sessionStore, resourceProvider);
    }
}
