/*
 * Fills a CheckPasscodeFragment's settings and dialogController fields from the PreferencesReader
 * component each time onResult runs. It throws a NullPointerException at once if the component
 * returns null for either dependency.
 */
package app.dialogs;

import java.util.Objects;

import app.account.model.AccountPresenter;
import app.screen.contracts.PreferencesReader;
import app.storage.SessionStore;

public final class ComponentMembersInjector implements ExchangeResultCallback {
    public final PreferencesReader component;

    public ComponentMembersInjector(PreferencesReader preferencesReader) {
        this.component = preferencesReader;
    }

    @Override
    public final void onResult(CheckPasscodeFragment checkPasscodeFragment) {
        SessionStore sessionStoreB = this.component.getSession();
        // The session check runs before any assignment, so a null session leaves the fragment
        // unchanged. A null presenter fails after settings has already been set.
        Objects.requireNonNull(sessionStoreB, "Cannot return null from a non-@Nullable component method");
        checkPasscodeFragment.settings = sessionStoreB;
        AccountPresenter accountPresenterN = this.component.getAccountPresenter();
        Objects.requireNonNull(accountPresenterN, "Cannot return null from a non-@Nullable component method");
        checkPasscodeFragment.dialogController = accountPresenterN;
    }
}
