package app.component;

import app.account.model.AccountPresenter;
import app.storage.DelegatingRequester;
import javax.inject.Provider;
import loan.detail.view.LoanDetailView;

/**
 * Builds the loan detail flow's navigation (the missing PageFactory's kind 4) from the flow router
 * and the presenter.
 */
public final class LoanDetailNavigatorFactory implements Provider<LoanDetailView> {
    public final Provider<DelegatingRequester> requesterProvider;
    public final Provider<AccountPresenter> presenterProvider;

    public LoanDetailNavigatorFactory(Provider<DelegatingRequester> requesterProvider, Provider<AccountPresenter> presenterProvider) {
        this.requesterProvider = requesterProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public LoanDetailView get() {
        return new LoanDetailNavigator(requesterProvider.get(), presenterProvider.get());
    }
}
