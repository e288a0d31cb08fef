/*
 * Fills a CreateLoanFragment from JetsFeatureDeps. It looks up five dependencies, builds a
 * CreateLoanFeature from them in constructor order, and sets it as the fragment's store. It then
 * sets a navigator, also taken from the deps.
 */
package app.jets.feature;

import java.util.Objects;

import app.api.AccountService;
import app.api.LoanApi;
import app.api.LoanTextsService;
import loan.calculator.LoanCalculatorView;
import app.dialog.ErrorHandler;
import app.storage.SessionStore;
import app.loan.tabs.CreateLoanFeature;
import app.loan.tabs.CreateLoanFragment;

public final class ServiceInjectorImpl implements JetsFeatureActions
{
    public final JetsFeatureDeps components;

    public ServiceInjectorImpl(final JetsFeatureDeps components) {
        this.components = components;
    }

    @Override
    public final void handleEvent(final CreateLoanFragment createLoanFragment) {
        // All five lookups run before the feature is built. A null from any of them throws
        // NullPointerException and leaves the fragment unchanged.
        final LoanApi loanApi = Objects.requireNonNull(this.components.getClock(), "Cannot return null from a non-@Nullable component method");
        final AccountService accountService = Objects.requireNonNull(this.components.getFilterStore(), "Cannot return null from a non-@Nullable component method");
        final ErrorHandler errorHandler = Objects.requireNonNull(this.components.getSearchApi(), "Cannot return null from a non-@Nullable component method");
        final LoanTextsService loanTextsService = Objects.requireNonNull(this.components.getCatalog(), "Cannot return null from a non-@Nullable component method");
        final SessionStore sessionStore = Objects.requireNonNull(this.components.getStateStore(), "Cannot return null from a non-@Nullable component method");
        final CreateLoanFeature viewModel = new CreateLoanFeature(loanApi, accountService, errorHandler, loanTextsService, sessionStore);
        createLoanFragment.setStore(viewModel);

        // This lookup comes after setStore. If it returns null, the fragment keeps its new store
        // but has no navigator set.
        final LoanCalculatorView navigator = Objects.requireNonNull(this.components.getAnalytics(), "Cannot return null from a non-@Nullable component method");
        createLoanFragment.setNavigator(navigator);
    }

}
