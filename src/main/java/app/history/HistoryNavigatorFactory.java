package app.history;

import app.account.model.AccountPresenter;
import app.loan.filters.PeriodFilterListener;
import app.storage.DelegatingRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the history tab's HistoryNavigator (moved out of app.accountdetail.ServiceFactory, whose
 * kind 3 this was).
 */
public final class HistoryNavigatorFactory implements Factory<PeriodFilterListener> {
   public final Provider<DelegatingRequester> firstProvider;
   public final Provider<AccountPresenter> secondProvider;

   public HistoryNavigatorFactory(Provider<DelegatingRequester> firstProvider, Provider<AccountPresenter> secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final PeriodFilterListener get() {
            DelegatingRequester history = (DelegatingRequester) this.firstProvider.get();
            AccountPresenter accountPresenter = (AccountPresenter) this.secondProvider.get();
            return new HistoryNavigator(history, accountPresenter);
   }
}
