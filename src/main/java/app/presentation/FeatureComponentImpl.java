/*
 * Builds the loan detail screen's feature from a ScreenConfig host and injects it into a
 * LoanDetailFragment. Three thin providers read the host on each call, and a cached factory
 * combines them into one DetailLoanFeature that every handleEvent call reuses.
 */
package app.presentation;

import app.api.LoanApi;
import app.dialog.ErrorHandler;
import app.view.DetailLoanFeature;
import app.view.LoanDetailFragment;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import java.util.Objects;

public final class FeatureComponentImpl implements EventAwareComponent {
    public final ScreenConfig dependencies;
    public ConfigProvider configProvider;
    public ContextProvider sessionProvider;
    public Provider<DetailLoanFeature> playerStateProvider;
    public SessionProvider contextProvider;

    /**
     * Reads the host's screen model as the ErrorHandler argument on each get; a null from the host
     * throws NullPointerException.
     */
    public static final class ConfigProvider implements Provider<ErrorHandler> {
        public final ScreenConfig dependencies;

        public ConfigProvider(ScreenConfig requester) {
            this.dependencies = requester;
        }

        @Override
        public ErrorHandler get() {
            return Objects.requireNonNull(this.dependencies.getScreenModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the host's getRouter result as the LoanApi, again null-checked per call.
     */
    public static final class ContextProvider implements Provider<LoanApi> {
        public final ScreenConfig dependencies;

        public ContextProvider(ScreenConfig requester) {
            this.dependencies = requester;
        }

        @Override
        public LoanApi get() {
            return Objects.requireNonNull(this.dependencies.getRouter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passes the loan id (the host's getTabIndex) through to the feature factory.
     */
    public static final class SessionProvider implements Provider<Integer> {
        public final ScreenConfig dependencies;

        public SessionProvider(ScreenConfig requester) {
            this.dependencies = requester;
        }

        @Override
        public Integer get() {
            return this.dependencies.getTabIndex();
        }
    }

    /**
     * Field names do not match types. sessionProvider holds the LoanApi provider and
     * contextProvider the loan id one. DetailLoanFeatureFactory receives LoanApi, ErrorHandler, then
     * the loan id.
     */
    public FeatureComponentImpl(ScreenConfig dependencies2) {
        this.dependencies = dependencies2;
        this.sessionProvider = new ContextProvider(dependencies2);
        this.configProvider = new ConfigProvider(dependencies2);
        this.contextProvider = new SessionProvider(dependencies2);
        // Because of DoubleCheck the factory runs once, on the first handleEvent, and the three
        // inner providers are queried only then; a later change in the host's tab index does not
        // reach the cached feature.
        this.playerStateProvider = DoubleCheck.provider(new DetailLoanFeatureFactory(this.sessionProvider, this.configProvider, this.contextProvider));
    }

    /**
     * viewModel is the cached feature; presenter is fetched from the host's getTheme on each call
     * and must not be null.
     */
    @Override
    public void handleEvent(LoanDetailFragment instance) {
        instance.viewModel = this.playerStateProvider.get();
        instance.presenter = Objects.requireNonNull(this.dependencies.getTheme(), "Cannot return null from a non-@Nullable component method");
    }
}
