/*
 * Copies two values from SecuritySettingsDependencies into a SecuritySettingsFragment on each
 * inject, caching nothing between calls.
 */
package app.profile.security;

import app.storage.SessionStore;
import app.view2.ScreenView;
import java.util.Objects;

/**
 * The security settings' component: hands the flow's ScreenView and the session store from
 * SecuritySettingsDependencies to the fragment.
 */
public final class SecuritySettingsScope implements SecuritySettingsComponent {
    public final SecuritySettingsDependencies dependencies;

    public SecuritySettingsScope(final SecuritySettingsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void inject(final SecuritySettingsFragment target) {
        // Each value is checked just before its own assignment, so a null from getPaymentRouter
        // leaves the fragment with presenter set but settingsStore unset when the
        // NullPointerException is thrown.
        final ScreenView presenter = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.presenter = presenter;
        final SessionStore settingsStore = Objects.requireNonNull(this.dependencies.getPaymentRouter(), "Cannot return null from a non-@Nullable component method");
        target.settingsStore = settingsStore;
    }
}
