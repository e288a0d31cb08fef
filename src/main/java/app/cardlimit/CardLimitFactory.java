/*
 * Holds four sources and an integer variant, and switches on the variant in get() to choose what
 * to return.
 */
package app.cardlimit;

import app.account.model.AccountPresenter;
import app.account.model.AccountType;
import app.api.AccountService;
import app.api.CardService;
import app.api.JetApi;
import app.api.UserApi;
import app.base.Paginator;
import app.di2.ShareFlowPresenter;
import app.dialog.ErrorHandler;
import app.list2.SavedRequisitesFeature;
import app.storage.DelegatingRequester;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import flight.FlightSearchState;

import java.util.List;

/**
 * Factory shared by several components; {@code variant} selects which object {@link #get()} builds
 * from the four providers.
 */
public final class CardLimitFactory implements ex.b_2 {
    /**
     * The value get() switches on. It is fixed at construction and never changes.
     */
    public final int variant;

    /**
     * The four sources are stored in constructor order and only read from get().
     */
    public final yx.a_2 firstSource;

    public final yx.a_2 secondSource;

    public final yx.a_2 thirdSource;

    public final yx.a_2 fourthSource;

    public CardLimitFactory(
            yx.a_2 firstSource,
            yx.a_2 secondSource,
            yx.a_2 thirdSource,
            yx.a_2 fourthSource,
            int variant) {
        this.variant = variant;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
    }

    @Override
    public final Object get() {
        // The switch has only a default branch, so every variant ends here. For example, variant 3
        // throws IllegalArgumentException with the message "Unknown variant 3".
        switch (variant) {
            default:
                // The saved-requisites feature is built by app.list2.SavedRequisitesFeatureFactory.
                throw new IllegalArgumentException("Unknown variant " + variant);
        }
    }
}
