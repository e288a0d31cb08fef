/*
 * Injects LoanScheduleFragment's presenterRef with the LoanCalculatorView the dependencies return
 * from getAnalytics. No providers or cached objects are kept, so each inject call reads the
 * dependency again.
 */
package app.settings3;

import loan.calculator.LoanCalculatorView;

import java.util.Objects;

public final class SettingsComponent implements LoanScheduleComponent {
    public final LoanScheduleDependencies component;

    public SettingsComponent(LoanScheduleDependencies dependencies) {
        component = dependencies;
    }

    @Override
    public final void inject(LoanScheduleFragment chartFragment) {
        LoanCalculatorView calculatorView = component.getAnalytics();
        // A null from getAnalytics throws here, leaving presenterRef unassigned.
        Objects.requireNonNull(calculatorView, "Cannot return null from a non-@Nullable component method");
        chartFragment.presenterRef = calculatorView;
    }
}
