/*
 * Creates a fresh SavedRequisitesFeature on each get() from the account type, a list, the user API
 * and the error handler. Each is taken from its provider in field order and passed through
 * unchanged.
 */
package app.list2;

import app.account.model.AccountType;
import app.api.UserApi;
import app.dialog.ErrorHandler;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

/**
 * Builds the saved-requisites feature (moved out of app.cardlimit.CardLimitFactory, whose default
 * branch this was).
 */
public final class SavedRequisitesFeatureFactory implements Factory<SavedRequisitesFeature> {
    public final Provider<AccountType> firstSource;
    /**
     * This is a raw List provider: nothing in this class fixes the element type, so the list holds
     * whatever the binding supplies.
     */
    public final Provider<List> secondSource;
    public final Provider<UserApi> thirdSource;
    public final Provider<ErrorHandler> fourthSource;

    public SavedRequisitesFeatureFactory(Provider<AccountType> firstSource, Provider<List> secondSource,
            Provider<UserApi> thirdSource, Provider<ErrorHandler> fourthSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
    }

    @Override
    public final SavedRequisitesFeature get() {
                // The raw List cast checks only the container, not its element type.
                AccountType accountType = (AccountType) firstSource.get();
                List list = (List) secondSource.get();
                UserApi userApi = (UserApi) thirdSource.get();
                ErrorHandler errorHandler = (ErrorHandler) fourthSource.get();
                // Values pass through unchecked, so a null from any provider reaches the feature
                // constructor as is.
                return new SavedRequisitesFeature(accountType, list, userApi, errorHandler);
    }
}
