/*
 * Wires the confirm-loan-payment screen. Three providers read the limit, the loan API and the
 * error handler from a FeatureModel, and two instance factories hold the ltv and collateral-added
 * values given at construction. All five feed one SwitchingProvider wrapped by DoubleCheck.
 * handleEvent hands a RepayConfirmationFragment the ConfirmLoanPaymentFeature from that provider,
 * so every fragment served by one FareComponent receives the same instance, built on the first
 * call. The FeatureModel is queried inside each get() rather than at construction.
 */
package app.feature;

import app.account.navigation.SwitchingProvider;
import app.api.LoanApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import app.dialog.ErrorHandler;

import java.util.Objects;

import javax.inject.Provider;

import app.privadex.ConfirmLoanPaymentFeature;
import app.privadex.RepayConfirmationFragment;


public final class FareComponent implements EventHandler {
    public LimitProvider limitProvider;
    public InstanceFactory ltvFactory;
    public InstanceFactory collateralAddedFactory;
    public LoanApiProvider loanApiProvider;
    public ErrorHandlerProvider errorHandlerProvider;
    public Provider<ConfirmLoanPaymentFeature> viewStateProvider;

    public FareComponent(FeatureModel featureModelComponent, Double ltv, Boolean isCollateralAdded) {
        this.limitProvider = new LimitProvider(featureModelComponent);
        this.ltvFactory = (InstanceFactory) InstanceFactory.create(ltv);
        // The same factory object goes into the field and into the SwitchingProvider arguments
        // below, so the two never diverge.
        Factory collateralAdded = InstanceFactory.create(isCollateralAdded);
        this.collateralAddedFactory = (InstanceFactory) collateralAdded;
        this.loanApiProvider = new LoanApiProvider(featureModelComponent);
        this.errorHandlerProvider = new ErrorHandlerProvider(featureModelComponent);
        this.viewStateProvider = DoubleCheck.provider(new SwitchingProvider(this.limitProvider, this.ltvFactory, collateralAdded, this.loanApiProvider, this.errorHandlerProvider, 2));
    }

    @Override
    public final void handleEvent(RepayConfirmationFragment fragment) {
        fragment.feature = this.viewStateProvider.get();
    }

    public final static class LimitProvider implements Provider {
        public final FeatureModel component;

        public LimitProvider(FeatureModel featureModel) {
            this.component = featureModel;
        }

        @Override
        public final Object get() {
            // Unlike the two providers below, this returns the result of getLimit() without a null
            // check.
            return this.component.getLimit();
        }
    }

    public final static class LoanApiProvider implements Provider {
        public final FeatureModel component;

        public LoanApiProvider(FeatureModel featureModel) {
            this.component = featureModel;
        }

        @Override
        public final Object get() {
            LoanApi navigator = this.component.getSettings();
            // A null loan API fails here with NullPointerException when get() is called, not when
            // the component is built.
            Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
            return navigator;
        }
    }

    public final static class ErrorHandlerProvider implements Provider {
        public final FeatureModel component;

        public ErrorHandlerProvider(FeatureModel featureModel) {
            this.component = featureModel;
        }

        @Override
        public final Object get() {
            ErrorHandler errorDispatcher = this.component.getRouter();
            Objects.requireNonNull(errorDispatcher, "Cannot return null from a non-@Nullable component method");
            return errorDispatcher;
        }
    }
}
