/*
 * Wires the launch screen from a ConfigHost and two values passed at construction; onResult sets a
 * LaunchFragment's loading controller and builds its LaunchFeature. Three small providers read the
 * Router, AccountPresenter and SessionStore from the host on each get. Together with the nullable
 * payment action and parcelable, they feed one ReportFactory. DoubleCheck caches that factory's
 * result, so the loading controller and the events given to LaunchFeature are the same
 * CreateLoanEvents instance.
 */
package app.report;

import app.account.model.AccountPresenter;
import app.api.TranslationsApi;
import app.api.UserApi;
import app.common.ui.BaseParcelable;
import app.common.ui.PaymentAction;
import app.launch2.LaunchFeature;
import app.launch2.LaunchFragment;
import app.screen.contracts.ConfigHost;
import app.storage.SessionStore;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import events.CreateLoanEvents;
import modules.ReportModule;
import javax.inject.Provider;

import java.util.Objects;

public final class ReportComponent implements StepListener {

    public final ConfigHost component;

    public ClientProvider clientProvider;

    public CacheProvider cacheProvider;

    public InstanceFactory paymentActionProvider;

    public InstanceFactory parcelableProvider;

    public ServiceProvider serviceProvider;

    public Provider<CreateLoanEvents> reportProvider;

    public ReportComponent(ReportModule context, ConfigHost capitalComponent, PaymentAction paymentAction, BaseParcelable baseParcelable)
    {
        component = capitalComponent;
        clientProvider = new ClientProvider(capitalComponent);
        cacheProvider = new CacheProvider(capitalComponent);
        // createNullable accepts null, so paymentAction and baseParcelable may be absent and then
        // reach ReportFactory as null.
        paymentActionProvider = (InstanceFactory)InstanceFactory.createNullable(paymentAction);
        parcelableProvider = (InstanceFactory)InstanceFactory.createNullable(baseParcelable);
        serviceProvider = new ServiceProvider(capitalComponent);
        // Argument order matches ReportFactory's parameters: module, Router, AccountPresenter,
        // PaymentAction, BaseParcelable, SessionStore. The three host providers are raw types, so
        // the compiler does not check this order.
        reportProvider = DoubleCheck.provider(new ReportFactory(context, clientProvider, cacheProvider, paymentActionProvider, parcelableProvider, serviceProvider));
    }

    @Override
    public final void onResult(LaunchFragment launchfragment) {
        launchfragment.loadingController = reportProvider.get();
        // This session check runs after loadingController is assigned, so a null session leaves
        // the fragment with a controller but no viewModel.
        Objects.requireNonNull(component.getSession(), "Cannot return null from a non-@Nullable component method");
        UserApi userApi = component.getUserApi();
        Objects.requireNonNull(userApi, "Cannot return null from a non-@Nullable component method");
        TranslationsApi translationsApi = component.getTranslationsApi();
        Objects.requireNonNull(translationsApi, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore = component.getSession();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        // This is the same cached instance as loadingController above, because reportProvider is a
        // DoubleCheck.
        CreateLoanEvents reportEvents = reportProvider.get();
        LaunchFeature.LaunchCommandHandler params = new LaunchFeature.LaunchCommandHandler(userApi, translationsApi, sessionStore, reportEvents);
        launchfragment.viewModel = new LaunchFeature(params);
    }

    /**
     * Returns the host's SessionStore on each get and fills ReportFactory's last parameter.
     */
    public static final class ServiceProvider
      implements Provider
    {

        public final ConfigHost component;

        public ServiceProvider(ConfigHost capitalComponent)
        {
            component = capitalComponent;
        }

        @Override
        public final Object get()
        {
            SessionStore sessionStore = component.getSession();
            Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
            return sessionStore;
        }
    }


    /**
     * Supplies the host's AccountPresenter, read fresh on each get, for ReportFactory's
     * AccountPresenter parameter.
     */
    public static final class CacheProvider
      implements Provider
    {

        public final ConfigHost component;

        public CacheProvider(ConfigHost capitalComponent)
        {
            component = capitalComponent;
        }

        @Override
        public final Object get()
        {
            AccountPresenter accountPresenter = component.getAccountPresenter();
            Objects.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable component method");
            return accountPresenter;
        }
    }


    /**
     * Supplies the Router returned by the host's getApiClient for ReportFactory's Router
     * parameter.
     */
    public static final class ClientProvider
      implements Provider
    {

        public final ConfigHost component;

        public ClientProvider(ConfigHost capitalComponent)
        {
            component = capitalComponent;
        }

        @Override
        public final Object get()
        {
            Router apiClient = component.getApiClient();
            Objects.requireNonNull(apiClient, "Cannot return null from a non-@Nullable component method");
            return apiClient;
        }
    }

}
