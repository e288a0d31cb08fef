/*
 * Injects a LoggedOutFragment by copying the StateHolder host's getNavigator value into its
 * viewModel, throwing NullPointerException on null; nothing is cached.
 */
package app.profile.contract;

import app.terms.ui.LoggedOutFragment;

import java.util.Objects;

public final class EventInjector implements ActionSink {
    public final StateHolder dependencies;

    public EventInjector(StateHolder dependencies2) {
        this.dependencies = dependencies2;
    }

    @Override
    public void accept(LoggedOutFragment target) {
        target.viewModel = Objects.requireNonNull(this.dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
    }
}
