package app.cyrilor;

import java.util.Objects;

public final class CyriLorComponentImpl implements CyriLorOutput {
    public final CyriLorDependencies cyriLorDependencies;

    public CyriLorComponentImpl(CyriLorDependencies cyriLorDependencies) {
        this.cyriLorDependencies = cyriLorDependencies;
    }

    @Override
    public final void dispatch(CyriLorFragment cyriLorFragment) {
        // Each injection builds a new feature from the card service and the error handler; the
        // fragment keeps it for the life of its scope.
        cyriLorFragment.presenter = new CyriLorFeature(
                Objects.requireNonNull(this.cyriLorDependencies.getCurrencyFormatter(), "Cannot return null from a non-@Nullable component method"),
                Objects.requireNonNull(this.cyriLorDependencies.getTransactionsSource(), "Cannot return null from a non-@Nullable component method"));
        cyriLorFragment.loader = Objects.requireNonNull(this.cyriLorDependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
    }
}
