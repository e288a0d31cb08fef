package app.component4;

import app.account.model.AccountPresenter;
import app.deposit.DepositPresenter;
import app.exchange.view.CurrencyPickerView;
import app.storage.DelegatingRequester;
import javax.inject.Provider;

/**
 * Builds the deposits flow's DepositPresenter (the CurrencyPickerView its screens navigate with)
 * from the flow's requester and the account presenter.
 */
public final class DepositPresenterFactory implements Provider<CurrencyPickerView> {
   public final Provider<DelegatingRequester> firstProvider;
   public final Provider<AccountPresenter> secondProvider;

   public DepositPresenterFactory(Provider<DelegatingRequester> firstProvider, Provider<AccountPresenter> secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final CurrencyPickerView get() {
      DelegatingRequester router = (DelegatingRequester) this.firstProvider.get();
      AccountPresenter presenter = (AccountPresenter) this.secondProvider.get();
      return new DepositPresenter(router, presenter);
   }
}
