/*
 * Dagger factory that builds a new RepayLoanViewModel on each get. It calls each of its six
 * providers once, from first to sixth, and casts the results. The providers must yield, in order,
 * an Integer, a ResourceProvider, a PrettyCount, an ErrorHandler, a LoanApi and an AccountService,
 * or a cast throws ClassCastException.
 */
package card.detail.transactions;

import app.api.AccountService;
import app.api.CardService;
import app.api.LoanApi;
import app.api.StoryApi;
import app.base.Paginator;
import app.dialog.ErrorHandler;
import app.filter.RepayLoanViewModel;
import app.storage.ResourceProvider;
import app.storage.SessionStore;
import com.landedor.entity.account.PrettyCount;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchingProvider implements Factory {

    // Selects which object get() builds from the six providers.
    public final int id;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public final Provider fifthProvider;

    public final Provider sixthProvider;

    public SwitchingProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.id) {
            default:
                // The first provider must yield a non-null Integer or unboxing throws.
                int intValue = ((Integer) this.firstProvider.get()).intValue();
                ResourceProvider resourceProvider = (ResourceProvider) this.secondProvider.get();
                PrettyCount prettyCount = (PrettyCount) this.thirdProvider.get();
                ErrorHandler errorHandler2 = (ErrorHandler) this.fourthProvider.get();
                LoanApi loanApi = (LoanApi) this.fifthProvider.get();
                AccountService accountService = (AccountService) this.sixthProvider.get();
                // The constructor's argument order differs from the provider order: the sixth
                // provider's AccountService goes third, ahead of the ErrorHandler and LoanApi, and
                // the int goes last.
                return new RepayLoanViewModel(resourceProvider, prettyCount, accountService, errorHandler2, loanApi, intValue);
        }
    }
}
