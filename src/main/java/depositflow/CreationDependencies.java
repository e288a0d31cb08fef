package depositflow;

import app.account.holder.AccountRepositoryHolder;
import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.api.DepositService;
import app.deposit.DepositPresenter;
import app.deposits2.DepositCalculationMapper;
import app.deposits2.DepositSettingsMapper;
import app.dialog.ErrorHandler;
import app.exchange.di.ExchangeDependencies;
import app.exchange.view.CurrencyPickerView;
import app.screen.contracts.PlayerHost;
import app.storage.DelegatingRequester;
import dagger.internal.DoubleCheck;
import deposit.about.di.DepositAboutDependencies;
import java.util.Objects;
import javax.inject.Provider;

/**
 * What the new-deposit screen and its confirmation read when the deposit detail flow opens them
 * (DepositsNavigator.onStop pushes the new deposit on this flow's router): the same getters the
 * deposits flow gives them, over this flow's requester. A separate object, because these
 * contracts name getSettings for the DepositService while the pages' WalletProvider names it for
 * the detail mapper.
 */
public final class CreationDependencies implements ExchangeDependencies, DepositAboutDependencies {
    public final PlayerHost dependencies;
    public final Provider<DelegatingRequester> requesterProvider;
    public final Provider<CurrencyPickerView> pickerProvider;

    public CreationDependencies(PlayerHost dependencies, Provider<DelegatingRequester> requesterProvider) {
        this.dependencies = dependencies;
        this.requesterProvider = requesterProvider;
        // One CurrencyPickerView for both names it is read under (getDataSource, getAnalytics).
        this.pickerProvider = DoubleCheck.provider(() -> new DepositPresenter(requesterProvider.get(), getAccountPresenter()));
    }

    @Override
    public AccountService getAccountRepository() {
        return Objects.requireNonNull(this.dependencies.getAccountService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ErrorHandler getRouter3() {
        return getRouter();
    }

    @Override
    public ErrorHandler getRouter() {
        return Objects.requireNonNull(this.dependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Not cached: every call builds a new mapper around the host's ResourceProvider.
     */
    @Override
    public DepositCalculationMapper getSessionStore() {
        return new DepositCalculationMapper(Objects.requireNonNull(this.dependencies.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public DepositService getSettings() {
        return Objects.requireNonNull(this.dependencies.getDepositService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CurrencyPickerView getAnalytics() {
        return this.pickerProvider.get();
    }

    @Override
    public CurrencyPickerView getDataSource() {
        return this.pickerProvider.get();
    }

    @Override
    public DepositSettingsMapper getStringProvider() {
        return new DepositSettingsMapper(Objects.requireNonNull(this.dependencies.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), new AccountRepositoryHolder(Objects.requireNonNull(this.dependencies.getTranslationsApi(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public DelegatingRequester getRequester() {
        return this.requesterProvider.get();
    }

    @Override
    public AccountPresenter getAccountPresenter() {
        return Objects.requireNonNull(this.dependencies.getTransactionApi(), "Cannot return null from a non-@Nullable component method");
    }
}
