package depositflow;

import app.account.model.AccountPresenter;
import app.api.DepositService;
import app.config.ConfigComponent;
import app.deposit.detail2.DepositDetailMapper;
import app.deposit_detail.DepositDetailFragment;
import app.deposits.DepositsComponent;
import app.deposits.DepositsNavigator;
import app.deposits.ui.DepositCalculationHost;
import app.di2.FlowRouterFactory;
import app.dialog.ErrorHandler;
import app.exchange.di.ExchangeDependencies;
import app.injection.Dependencies;
import app.members.WalletProvider;
import app.screen.contracts.PlayerHost;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import deposit.about.di.DepositAboutDependencies;
import deposits.creation.listener.CreateDepositCallbacks;
import defaults.AuthProvider;
import defaults.StoreProvider;
import di.Component;
import java.util.List;
import java.util.Objects;
import javax.inject.Provider;

/**
 * The deposit detail flow's component: built from the host's PlayerHost with the deposits to page
 * through and the one to open first. It is the flow's dependency set for every screen inside it
 * (the pager, its pages, the terms and the early withdrawal), so all of them share one flow
 * router and one DepositsNavigator; the new deposit and its confirmation, which the flow can open,
 * read CreationDependencies.
 */
public final class DepositsInput implements DepositsComponent {
    public final PlayerHost contract;
    public final int selectedDepositId;
    public final List<Integer> depositIds;
    public Provider<Router> parentRouterProvider;
    public Provider<Cicerone<DelegatingRequester>> ciceroneProvider;
    public Provider<DelegatingRequester> requesterProvider;
    public Provider<NavigatorHolder> navigatorHolderProvider;
    public Provider<CreateDepositCallbacks> callbacksProvider;
    public Provider<CreationDependencies> creationProvider;

    /**
     * Order matters: the flow's Cicerone needs the host's router provider, the requester and the
     * navigator holder both read that one Cicerone, the navigator reads the requester.
     */
    public DepositsInput(PlayerHost contract, int selectedDepositId, List<Integer> depositIds) {
        this.contract = contract;
        this.selectedDepositId = selectedDepositId;
        this.depositIds = depositIds;
        this.parentRouterProvider = () -> Objects.requireNonNull(contract.getStorage(), "Cannot return null from a non-@Nullable component method");
        this.ciceroneProvider = DoubleCheck.provider(AuthProvider.create(this.parentRouterProvider));
        this.requesterProvider = DoubleCheck.provider(FlowRouterFactory.create(this.ciceroneProvider));
        this.navigatorHolderProvider = DoubleCheck.provider(StoreProvider.create(this.ciceroneProvider));
        this.callbacksProvider = DoubleCheck.provider(() -> new DepositsNavigator(this.requesterProvider.get(), getAccountPresenter()));
        this.creationProvider = DoubleCheck.provider(() -> new CreationDependencies(contract, this.requesterProvider));
    }

    private AccountPresenter getAccountPresenter() {
        return Objects.requireNonNull(this.contract.getTransactionApi(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public List<Integer> getIds() {
        return this.depositIds;
    }

    @Override
    public int getAccountId() {
        return this.selectedDepositId;
    }

    @Override
    public ResourceProvider getResourceProvider() {
        return Objects.requireNonNull(this.contract.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CreateDepositCallbacks getCallbacks() {
        return this.callbacksProvider.get();
    }

    @Override
    public CreateDepositCallbacks getNavigator() {
        return this.callbacksProvider.get();
    }

    @Override
    public ErrorHandler getDependencies() {
        return Objects.requireNonNull(this.contract.getRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DepositService getConfig() {
        return Objects.requireNonNull(this.contract.getDepositService(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Not cached: every call builds a new mapper around the host's ResourceProvider.
     */
    @Override
    public DepositDetailMapper getSettings() {
        return new DepositDetailMapper(getResourceProvider());
    }

    @Override
    public void inject(DepositDetailFragment instance) {
        instance.navigator = this.parentRouterProvider.get();
        instance.router = this.requesterProvider.get();
        instance.navigatorHolder = this.navigatorHolderProvider.get();
        instance.viewModel = getAccountPresenter();
        // The first four entries hold this component, one per dependency interface the flow's
        // screens look up; the new deposit's two share CreationDependencies.
        MapBuilder<Class<? extends Component>, Component> servicesBuilder = MapBuilder.newMapBuilder(6);
        servicesBuilder.put(ConfigComponent.class, this);
        servicesBuilder.put(WalletProvider.class, this);
        servicesBuilder.put(DepositCalculationHost.class, this);
        servicesBuilder.put(Dependencies.class, this);
        servicesBuilder.put(ExchangeDependencies.class, this.creationProvider.get());
        servicesBuilder.put(DepositAboutDependencies.class, this.creationProvider.get());
        instance.services = servicesBuilder.build();
    }
}
