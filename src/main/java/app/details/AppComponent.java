/*
 * Builds the loans block's object graph from a DetailsDependencies host and injects it into
 * LoansBlockFragment. Each of the four nested providers forwards one host getter and throws
 * NullPointerException when that getter yields null. The constructor wires them into a
 * LoanMapperFactory and then into a LoansBlockFeatureFactory wrapped in DoubleCheck. showDetails
 * reads that cached feature and the host's navigator and writes both into the fragment's fields.
 */
package app.details;

import app.api.LoanApi;
import app.storage.ResourceProvider;
import app.storage.SystemChanges;
import app.wallet2.WalletActions;
import dagger.internal.DoubleCheck;
import feature.model.FeatureResolver;
import javax.inject.Provider;

import java.util.Objects;

public final class AppComponent implements DetailsComponent {
    /**
     * Kept after construction because showDetails reads the navigator from it on every call.
     */
    public final DetailsDependencies dependencies;
    
    public ApiProvider apiProvider;
    public RepositoryProvider repositoryProvider;
    public SessionProvider sessionProvider;
    public ConfigProvider configProvider;
    public LoanMapperFactory factory;
    
    public Provider<LoansBlockFeature> featureProvider;
    
    public AppComponent(DetailsDependencies detailsDependencies) {
        // Assigned before initialize runs; the providers are handed the host as an argument, not
        // through this field.
        this.dependencies = detailsDependencies;
        initialize(detailsDependencies);
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(DetailsDependencies detailsDependencies) {
        // These four must be built before the factory and LoansBlockFeatureFactory below, which capture
        // the field values at construction. Building them later would hand those null.
        this.apiProvider = new ApiProvider(detailsDependencies);
        this.repositoryProvider = new RepositoryProvider(detailsDependencies);
        this.sessionProvider = new SessionProvider(detailsDependencies);
        this.configProvider = new ConfigProvider(detailsDependencies);
        this.factory = new LoanMapperFactory(this.configProvider);
        // DoubleCheck returns the same LoansBlockFeature on every get(), so each showDetails call
        // on this component shares one instance. configProvider reaches LoansBlockFeatureFactory both
        // directly and through factory.
        this.featureProvider = DoubleCheck.provider(
                new LoansBlockFeatureFactory(
                        this.apiProvider, this.repositoryProvider, this.sessionProvider,
                        this.factory,
                        this.configProvider
                )
        );
    }
    
    @Override
    public final void showDetails(LoansBlockFragment loansBlockFragment) {
        // The first get() here is what actually creates the feature and runs its chain of
        // providers; later calls reuse the result.
        loansBlockFragment.feature = this.featureProvider.get();
        // Unlike the feature, the navigator is read from the host afresh on each call. A null from
        // the host throws NullPointerException after the fragment's feature field is already set.
        WalletActions navigator = this.dependencies.getNavigator();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        loansBlockFragment.dependencies = navigator;
    }
    
    /**
     * Supplies the ResourceProvider from the host's getDispatcher() and re-reads it on each get();
     * it feeds both the mapper factory and the feature factory.
     */
    public static final class ConfigProvider implements Provider<ResourceProvider> {
        public final DetailsDependencies component;
        
        public ConfigProvider(DetailsDependencies detailsDependencies) {
            this.component = detailsDependencies;
        }
        
        @Override
        public ResourceProvider get() {
            ResourceProvider resourceProviderDispatcher = this.component.getDispatcher();
            Objects.requireNonNull(resourceProviderDispatcher, "Cannot return null from a non-@Nullable component method");
            return resourceProviderDispatcher;
        }
    }
    
    /**
     * Supplies SystemChanges from the host's getFlowProvider(), reading the host on every get()
     * and caching nothing.
     */
    public static final class SessionProvider implements Provider<SystemChanges> {
        public final DetailsDependencies component;
        
        public SessionProvider(DetailsDependencies detailsDependencies) {
            this.component = detailsDependencies;
        }
        
        @Override
        public SystemChanges get() {
            SystemChanges sessionFlow = this.component.getFlowProvider();
            Objects.requireNonNull(sessionFlow, "Cannot return null from a non-@Nullable component method");
            return sessionFlow;
        }
    }
    
    /**
     * Supplies the LoanApi from the host's getAnalytics() and throws NullPointerException if that
     * returns null.
     */
    public static final class RepositoryProvider implements Provider<LoanApi> {
        public final DetailsDependencies component;
        
        public RepositoryProvider(DetailsDependencies detailsDependencies) {
            this.component = detailsDependencies;
        }
        
        @Override
        public LoanApi get() {
            LoanApi calendarRepositoryAnalytics = this.component.getAnalytics();
            Objects.requireNonNull(calendarRepositoryAnalytics, "Cannot return null from a non-@Nullable component method");
            return calendarRepositoryAnalytics;
        }
    }
    
    /**
     * Supplies the FeatureResolver from the host's getResources(); it is the first argument given
     * to LoansBlockFeatureFactory.
     */
    public static final class ApiProvider implements Provider<FeatureResolver> {
        public final DetailsDependencies component;
        
        public ApiProvider(DetailsDependencies detailsDependencies) {
            this.component = detailsDependencies;
        }
        
        @Override
        public FeatureResolver get() {
            FeatureResolver featureResolverResources = this.component.getResources();
            Objects.requireNonNull(featureResolverResources, "Cannot return null from a non-@Nullable component method");
            return featureResolverResources;
        }
    }
}
