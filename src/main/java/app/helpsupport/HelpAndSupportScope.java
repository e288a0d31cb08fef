package app.helpsupport;

import java.util.Objects;

/**
 * Injects HelpAndSupportFragment with the presenter its parent flow provides, checked on each
 * inject.
 */
final class HelpAndSupportScope implements HelpAndSupportComponent {
    public final HelpAndSupportParent parent;

    HelpAndSupportScope(HelpAndSupportParent parent) {
        this.parent = parent;
    }

    @Override
    public void inject(HelpAndSupportFragment f) {
        f.presenter = Objects.requireNonNull(parent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }
}
