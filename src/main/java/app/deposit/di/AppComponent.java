/*
 * Wires the deposit feature's storage objects for Dagger-style injection: a Context feeds a lazily
 * built LandedorDatabase, and five DAO providers are all derived from that one database provider.
 * Every provider is wrapped in DoubleCheck, so each object is created on its first get() and the
 * same instance is returned afterwards; the interface getters only read from these providers.
 */
package app.deposit.di;

import android.content.Context;

import javax.inject.Provider;

import app.accounts.AccountsDao;
import app.accounts.CommonAmountsDao;
import app.accounts.DepositsDao;
import app.accounts.LoansDao;
import app.accounts.TranslationDao;
import com.landedor.data.local.LandedorDatabase;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import database.DatabaseHolder;
import defaults.DaoFactory;
import defaults.EntityFactory;
import defaults.StorageFactory;

public final class AppComponent implements DepositComponent {
    public InstanceFactory<Context> contextHolder;
    public Provider<LandedorDatabase> databaseProvider;
    public Provider<AccountsDao> localStoreProvider;
    public Provider<CommonAmountsDao> cacheStoreProvider;
    public Provider<DepositsDao> sessionStoreProvider;
    public Provider<LoansDao> profileStoreProvider;
    public Provider<TranslationDao> settingsStoreProvider;

    public AppComponent(Context context) {
        initialize(context);
    }

    private void initialize(Context context) {
        Factory<Context> contextFactory = InstanceFactory.create(context);
        this.contextHolder = (InstanceFactory<Context>) contextFactory;
        // The database provider must be assigned before the DAO providers below, since each of
        // them is built on it; the same factory classes appear with different integer arguments to
        // give differently typed providers.
        Provider<LandedorDatabase> provider = DoubleCheck.provider(new StorageFactory(contextFactory, 2));
        this.databaseProvider = provider;
        // Uses the local reference, which is the same object as databaseProvider, so all five DAOs
        // share one database instance.
        this.localStoreProvider = DoubleCheck.provider(new DaoFactory(provider, 1));
        this.cacheStoreProvider = DoubleCheck.provider(new StorageFactory(this.databaseProvider, 1));
        this.sessionStoreProvider = DoubleCheck.provider(new EntityFactory(this.databaseProvider, 2));
        this.profileStoreProvider = DoubleCheck.provider(new EntityFactory(this.databaseProvider, 1));
        this.settingsStoreProvider = DoubleCheck.provider(new DaoFactory(this.databaseProvider, 2));
    }

    @Override
    public DatabaseHolder getDepositMapper() {
        // A new DatabaseHolder is made on every call, but each one wraps the single cached
        // database.
        return new DatabaseHolder(this.databaseProvider.get());
    }

    @Override
    public TranslationDao getDepositApi() {
        return this.settingsStoreProvider.get();
    }

    @Override
    public CommonAmountsDao getSearchFilter() {
        return this.cacheStoreProvider.get();
    }

    @Override
    public AccountsDao getDepositDao() {
        return this.localStoreProvider.get();
    }

    @Override
    public LoansDao getDepositRepository() {
        return this.profileStoreProvider.get();
    }

    @Override
    public DepositsDao getDepositCalculator() {
        return this.sessionStoreProvider.get();
    }
}
