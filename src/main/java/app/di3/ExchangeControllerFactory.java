package app.di3;

import app.account.model.AccountPresenter;
import app.history.view.HistoryDetailView;
import app.storage.DelegatingRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the exchange flow's controller (moved out of app.accountdetail.ServiceFactory, whose
 * case 2 this was).
 */
public final class ExchangeControllerFactory implements Factory<HistoryDetailView> {
   public final Provider<AccountPresenter> firstProvider;
   public final Provider<DelegatingRequester> secondProvider;

   public ExchangeControllerFactory(Provider<AccountPresenter> firstProvider, Provider<DelegatingRequester> secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final HistoryDetailView get() {
            // Unlike cases 0, 1 and 3, the presenter comes from the first provider and the
            // navigator from the second.
            AccountPresenter presenter = (AccountPresenter) this.firstProvider.get();
            DelegatingRequester navigator = (DelegatingRequester) this.secondProvider.get();
            return new ExchangeController(presenter, navigator);
   }
}
