/*
 * Fills the two injected fields of a ChangeBiometricFragment from a PreferencesHost component,
 * throwing a NullPointerException when the component returns null for either dependency.
 */
package app.inject.screen;

import java.util.Objects;

import app.screen.contracts.PreferencesHost;
import app.storage.SessionStore;
import app.account.model.AccountPresenter;

public final class ScreenMembersInjector implements BiometricOnboardingHost {
    public final PreferencesHost component;

    public ScreenMembersInjector(PreferencesHost component) {
        this.component = component;
    }

    @Override
    public void setOnboardingHost(ChangeBiometricFragment arg) {
        SessionStore sessionStore = this.component.getSession();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        arg.prefs = sessionStore;
        // If this null check fails, prefs has already been assigned, so the fragment is left half
        // injected.
        AccountPresenter accountPresenter = this.component.getAccountPresenter();
        Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
        arg.logoutDialog = accountPresenter;
    }
}
