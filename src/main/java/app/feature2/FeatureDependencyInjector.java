package app.feature2;

import app.api.UserApi;
import app.common.ui.PeriodConverter;
import app.common.ui.ScopeProvider;
import app.common.ui.ServiceWrapper;
import app.dialog.ErrorHandler;
import app.referral.ui.ReferralHandler;
import app.referral.ui.ReferralProgramContract;
import app.referral.ui.ReferralProgramFragment;
import app.referral.ui.ReferralProgramReducer;
import app.storage.ResourceProvider;
import app.view2.ScreenView;
import app.viewer.ViewerUtils;

import java.util.Objects;

import ui.referrals.ReferralsStatisticMapper;

/**
 * Builds the referral program screen's dependencies by hand on every inject() call. Nothing is
 * cached between calls.
 */
public final class FeatureDependencyInjector implements FeatureView {

    public final FeatureComponent component;

    public FeatureDependencyInjector(FeatureComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(ReferralProgramFragment fragment) {
        Object companion = ReferralProgramContract.Companion;
        // Two separate PeriodConverter instances are made, one for the contract and one for the
        // reducer.
        PeriodConverter periodConverter = new PeriodConverter();
        ResourceProvider router = this.component.getRouter();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        PeriodConverter reducerPeriodConverter = new PeriodConverter();
        ReferralProgramReducer reducer = new ReferralProgramReducer(router, reducerPeriodConverter);
        UserApi api = this.component.getApi();
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable component method");
        // getRouter() is called once per consumer, and each result is null-checked on its own.
        ResourceProvider mapperResources = this.component.getRouter();
        Objects.requireNonNull(mapperResources, "Cannot return null from a non-@Nullable component method");
        ResourceProvider wrapperResources = this.component.getRouter();
        Objects.requireNonNull(wrapperResources, "Cannot return null from a non-@Nullable component method");
        ServiceWrapper serviceWrapper = new ServiceWrapper(wrapperResources);
        ViewerUtils viewerUtils = new ViewerUtils();
        ReferralsStatisticMapper statisticMapper = new ReferralsStatisticMapper(mapperResources, serviceWrapper, viewerUtils);
        // The ErrorHandler is taken from getNavigator().
        ErrorHandler errorHandler = this.component.getNavigator();
        Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        ScopeProvider scopeProvider = this.component.getScopeProvider();
        Objects.requireNonNull(scopeProvider, "Cannot return null from a non-@Nullable component method");
        ReferralHandler handler = new ReferralHandler(api, statisticMapper, errorHandler, scopeProvider);
        // viewModel is assigned before getPreferences() is checked. A null there leaves viewModel
        // set and presenter unset.
        fragment.viewModel = new ReferralProgramContract(periodConverter, reducer, handler);
        ScreenView screenView = this.component.getPreferences();
        Objects.requireNonNull(screenView, "Cannot return null from a non-@Nullable component method");
        fragment.presenter = screenView;
    }
}
