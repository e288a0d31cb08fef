/*
 * Fills a deposits list fragment's fields from an ElmComponent. acceptEffect sets the fragment's
 * presenter from the component's data source. It then builds the fragment's viewModel as a
 * DepositsListPageFeature from the stored DepositStatus, the component's renderer, and a reducer
 * and a mapper, each made over the component's resource provider. Each value taken from the
 * component is null-checked before use.
 */
package app.elm2;

import app.api.DepositService;
import app.deposits.list.DepositsListPageFeature;
import app.deposits.list2.DepositsListPageFragment;
import app.deposits.list2.DepositsListReducer;
import app.exchange.view.CurrencyPickerView;
import app.mapping.DepositMapper;
import app.storage.ResourceProvider;
import com.landedor.entity.services.deposits.DepositStatus;

import java.util.Objects;

public final class DepositComponentImpl implements EffectSink {
    public final ElmComponent component;
    /**
     * Status passed unchanged into each DepositsListPageFeature this component builds.
     */
    public final DepositStatus status;

    public DepositComponentImpl(ElmComponent elmComponent, DepositStatus depositStatus) {
        this.component = elmComponent;
        this.status = depositStatus;
    }

    @Override // app.elm2.EffectSink
    public void acceptEffect(DepositsListPageFragment depositsListPageFragment) {
        CurrencyPickerView dataSource = this.component.getDataSource();
        // requireNonNull throws NullPointerException with this message when the component returns
        // null; at this point nothing on the fragment has been set yet.
        Objects.requireNonNull(dataSource, "Cannot return null from a non-@Nullable component method");
        depositsListPageFragment.presenter = dataSource;
        DepositStatus depositStatus = this.status;
        DepositService renderer = this.component.getRenderer();
        // A null renderer or resource provider throws from here on, after presenter is already
        // assigned but before viewModel is, which leaves the fragment half filled.
        Objects.requireNonNull(renderer, "Cannot return null from a non-@Nullable component method");
        ResourceProvider router = this.component.getResourceProvider();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        DepositsListReducer depositsListReducer = new DepositsListReducer(router);
        ResourceProvider router2 = this.component.getResourceProvider();
        Objects.requireNonNull(router2, "Cannot return null from a non-@Nullable component method");
        depositsListPageFragment.viewModel = new DepositsListPageFeature(depositStatus, renderer, depositsListReducer, new DepositMapper(router2));
    }
}
