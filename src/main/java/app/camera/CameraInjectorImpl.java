/*
 * Fills an ExchangeRatesPageFragment's two injected fields from a LoanFeatureState and a stored
 * Currency2. inject pulls each dependency from the state and null-checks it. It then builds the
 * page feature from the currency, the flow provider, the user API and a mapper over the resource
 * provider, and assigns the wallet actions as the fragment's router.
 */
package app.camera;


import app.account.model.Currency2;
import app.api.UserApi;
import app.exchangerate.ExchangeRateMapper;
import app.exchangerates.ExchangeRatesPageFeature;
import app.exchangerates.ExchangeRatesPageFragment;
import app.storage.ResourceProvider;
import app.storage.SystemChanges;
import app.wallet2.WalletActions;

import java.util.Objects;

public final class CameraInjectorImpl implements LoanFeatureComponent {
    public final Currency2 appContext;
    public final LoanFeatureState component;

    /**
     * Note the argument order: the state comes first and the currency second, the reverse of the
     * field order.
     */
    public CameraInjectorImpl(LoanFeatureState loanFeatureState, Currency2 currency2) {
        this.appContext = currency2;
        this.component = loanFeatureState;
    }

    @Override
    public final void inject(ExchangeRatesPageFragment exchangeRatesPageFragment) {
        Currency2 currency2 = this.appContext;
        SystemChanges flowProvider = this.component.getFlowProvider();
        Objects.requireNonNull(flowProvider, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(this.component.getLoanRouter(), "Cannot return null from a non-@Nullable component method");
        UserApi userApi = this.component.getEffects();
        Objects.requireNonNull(userApi, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resourceProvider = this.component.getDispatcher();
        Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        // Each inject gets its own mapper.
        exchangeRatesPageFragment.feature = new ExchangeRatesPageFeature(currency2, flowProvider, userApi, new ExchangeRateMapper(resourceProvider));
        // The navigator is checked after feature is already assigned, so a null here throws
        // NullPointerException with the fragment half-injected: feature set, router not.
        WalletActions walletActions = this.component.getNavigator();
        Objects.requireNonNull(walletActions, "Cannot return null from a non-@Nullable component method");
        exchangeRatesPageFragment.router = walletActions;
    }
}
