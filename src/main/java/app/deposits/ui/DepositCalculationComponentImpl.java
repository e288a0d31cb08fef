package app.deposits.ui;

import java.util.Objects;

/**
 * Injects DepositAboutFragment from the host's DepositCalculationHost. The host's navigator is asked
 * for on every injection.
 */
public final class DepositCalculationComponentImpl implements DepositCalculationComponent {
    public final DepositCalculationHost dependencies;

    public DepositCalculationComponentImpl(DepositCalculationHost dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void showDepositCalculation(deposit.about.ui.DepositAboutFragment fragment) {
        fragment.presenter = Objects.requireNonNull(this.dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method");
    }
}
