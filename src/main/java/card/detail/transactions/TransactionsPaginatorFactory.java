/*
 * Supplies the card transactions paginator. On each get it pulls the service, the resource
 * provider and the filter view model from their providers and wraps them in a
 * TransactionsPaginatorSetup; buildPagedList then turns that setup into a Paginator of untyped
 * items.
 */
package card.detail.transactions;

import app.api.CardService;
import app.base.Paginator;
import app.deposits.common.PagedListBuildersKt;
import app.storage.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The card transactions paginator (kind 1 of app.accountdetail.PresenterFactory, moved here). The
 * providers must supply the CardService, the ResourceProvider and the filter view model, in that
 * order.
 */
public final class TransactionsPaginatorFactory implements Factory<Paginator<Object>> {
   /**
    * Untyped providers: a provider in the wrong slot fails only at the casts in get.
    */
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;

   public TransactionsPaginatorFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final Paginator<Object> get() {
            CardService service = (CardService) this.firstProvider.get();
            ResourceProvider formatter = (ResourceProvider) this.secondProvider.get();
            TransactionsFilterViewModel filterViewModel = (TransactionsFilterViewModel) this.thirdProvider.get();
            // The setup takes the filter view model first, then the service and the resource
            // provider, unlike the providers' order, so keep both orders in step when either
            // changes.
            TransactionsPaginatorSetup paginatorSetup = new TransactionsPaginatorSetup(filterViewModel, service, formatter);
            return PagedListBuildersKt.buildPagedList(paginatorSetup);
   }
}
