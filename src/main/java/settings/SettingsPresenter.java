package settings;

import app.view2.ScreenView;
import java.util.Objects;

/**
 * The settings screen's component: hands the flow's ScreenView from SettingsDependencies to the
 * fragment.
 */
public final class SettingsPresenter implements SettingsComponent {
    public final SettingsDependencies dependencies;

    public SettingsPresenter(final SettingsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void inject(final SettingsFragment target) {
        final ScreenView presenter = Objects.requireNonNull(this.dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
        target.presenter = presenter;
    }
}
