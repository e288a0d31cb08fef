/*
 * Builds the referral program screen's objects and writes them into a ReferralProgramFragment.
 * inject takes the resource provider, UserApi, ErrorHandler, ScopeProvider and ScreenView from the
 * FeatureComponent, and throws a NullPointerException at the first one that comes back null. Every
 * other object is created new on each call. The reducer, the statistics mapper and the
 * ReferralHandler are built first. They are then combined into a ReferralProgramContract that
 * becomes the fragment's store, and last the ScreenView becomes its presenter.
 */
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

public final class FeatureDependencyInjector implements FeatureView {

    /**
     * Source of every shared dependency, read again on each inject call, so this class caches
     * nothing between injections.
     */
    public final FeatureComponent component;

    public FeatureDependencyInjector(FeatureComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(ReferralProgramFragment fragment) {
        Object companion = ReferralProgramContract.Companion;
        PeriodConverter periodConverter = new PeriodConverter();
        ResourceProvider router = this.component.getResourceProvider();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        // A second PeriodConverter, separate from the one handed to the contract, so the reducer
        // and the contract never hold the same instance.
        PeriodConverter reducerPeriodConverter = new PeriodConverter();
        ReferralProgramReducer reducer = new ReferralProgramReducer(router, reducerPeriodConverter);
        UserApi api = this.component.getApi();
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable component method");
        // getResourceProvider() is called once per consumer, and each result is null-checked on its own.
        ResourceProvider mapperResources = this.component.getResourceProvider();
        Objects.requireNonNull(mapperResources, "Cannot return null from a non-@Nullable component method");
        ResourceProvider wrapperResources = this.component.getResourceProvider();
        Objects.requireNonNull(wrapperResources, "Cannot return null from a non-@Nullable component method");
        ServiceWrapper serviceWrapper = new ServiceWrapper(wrapperResources);
        ViewerUtils viewerUtils = new ViewerUtils();
        // The mapper gets the ServiceWrapper built just above, which holds a different
        // ResourceProvider reference from the mapper's own first argument, though both come from
        // the same component method.
        ReferralsStatisticMapper statisticMapper = new ReferralsStatisticMapper(mapperResources, serviceWrapper, viewerUtils);
        // The ErrorHandler is taken from getErrorHandler().
        ErrorHandler errorHandler = this.component.getErrorHandler();
        Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        ScopeProvider scopeProvider = this.component.getScopeProvider();
        Objects.requireNonNull(scopeProvider, "Cannot return null from a non-@Nullable component method");
        // Built only once all four of its parts exist, and it has to come before the contract
        // below, which takes it.
        ReferralHandler handler = new ReferralHandler(api, statisticMapper, errorHandler, scopeProvider);
        // store is assigned before getScreenView() is checked. A null there leaves store set and
        // presenter unset.
        fragment.store = new ReferralProgramContract(periodConverter, reducer, handler);
        ScreenView screenView = this.component.getScreenView();
        Objects.requireNonNull(screenView, "Cannot return null from a non-@Nullable component method");
        fragment.presenter = screenView;
    }
}
