/*
 * Builds one of several objects chosen by caseIndex from three untyped providers, casting each
 * provider's value to the type that case expects. Cases 0 and 1 return a paged list built by
 * createPresenter, and case 2 returns an ArticleFeature; any other index throws AssertionError.
 * Each get creates a new object, with no caching.
 */
package app.accountdetail;

import app.account.ui.ComponentHolder;
import app.api.AccountService;
import app.api.CardService;
import app.api.HelpCenterService;
import app.api.LoanApi;
import app.api.UserApi;
import app.base.Paginator;
import app.deposits.common.PagedListBuildersKt;
import app.dialog.ErrorHandler;
import app.help.article.ArticleBlockMapper;
import app.helpcenter.article.ArticleFeature;
import app.storage.FilterState;
import app.storage.ResourceProvider;
import card.detail.transactions.TransactionsFilterViewModel;
import card.detail.transactions.TransactionsPaginatorSetup;

public final class PresenterFactory implements dagger.internal.Factory {
   public final int caseIndex;
   public final javax.inject.Provider firstProvider;
   public final javax.inject.Provider secondProvider;
   public final javax.inject.Provider thirdProvider;

   public PresenterFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   // Builds the paged list: account history for case 0, card transactions otherwise.
   public final Paginator createPresenter() {
      // The switch has only a default branch, so every caseIndex reaches it. It builds a card
      // transactions paged list from a CardService, a formatter and a filter view model, read in
      // that provider order.
      switch (this.caseIndex) {
         default: {
            CardService service = (CardService) this.firstProvider.get();
            ResourceProvider formatter = (ResourceProvider) this.secondProvider.get();
            TransactionsFilterViewModel filterViewModel = (TransactionsFilterViewModel) this.thirdProvider.get();
            TransactionsPaginatorSetup paginatorSetup = new TransactionsPaginatorSetup(filterViewModel, service, formatter);
            return PagedListBuildersKt.buildPagedList(paginatorSetup);
         }
      }
   }

   @Override
   public final Object get() {
      switch (this.caseIndex) {
         case 0:
         case 1:
            return this.createPresenter();
         case 2: {
            HelpCenterService helpCenterService = (HelpCenterService) this.firstProvider.get();
            ArticleBlockMapper articleBlockMapper = (ArticleBlockMapper) this.secondProvider.get();
            // Unboxes the third provider's Integer, so a null value here throws
            // NullPointerException.
            int articleId = ((Integer) this.thirdProvider.get()).intValue();
            return new ArticleFeature(articleId, helpCenterService, articleBlockMapper);
         }
      }
      // Reached for any index outside 0 to 2. For example, caseIndex 3 throws AssertionError(3).
      throw new AssertionError(this.caseIndex);
   }
}
