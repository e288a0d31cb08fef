package app.presentation;

import app.accountdetail.PresenterFactory;

import app.api.LoanApi;
import app.dialog.ErrorHandler;
import app.view.DetailLoanFeature;
import app.view.LoanDetailFragment;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import java.util.Objects;

/**
 * Injects LoanDetailFragment from a ScreenConfig. The DetailLoanFeature is created once per
 * component and reused across injections.
 */
public final class FeatureComponentImpl implements EventAwareComponent {
    public final ScreenConfig dependencies;
    public ConfigProvider configProvider;
    public ContextProvider sessionProvider;
    public Provider<DetailLoanFeature> playerStateProvider;
    public SessionProvider contextProvider;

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

    public static final class ContextProvider implements Provider<LoanApi> {
        public final ScreenConfig dependencies;

        public ContextProvider(ScreenConfig requester) {
            this.dependencies = requester;
        }

        @Override
        public LoanApi get() {
            return Objects.requireNonNull(this.dependencies.getLoanApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Unlike the other providers, this one passes getTabIndex through without a null check. A null
     * String reaches PresenterFactory.
     */
    public static final class SessionProvider implements Provider<String> {
        public final ScreenConfig dependencies;

        public SessionProvider(ScreenConfig requester) {
            this.dependencies = requester;
        }

        @Override
        public String get() {
            return this.dependencies.getTabIndex();
        }
    }

    /**
     * Field names do not match types. sessionProvider holds the LoanApi provider and
     * contextProvider the String one. PresenterFactory receives LoanApi, ErrorHandler, then
     * String.
     */
    public FeatureComponentImpl(ScreenConfig dependencies2) {
        this.dependencies = dependencies2;
        this.sessionProvider = new ContextProvider(dependencies2);
        this.configProvider = new ConfigProvider(dependencies2);
        this.contextProvider = new SessionProvider(dependencies2);
        this.playerStateProvider = DoubleCheck.provider(new PresenterFactory(this.sessionProvider, this.configProvider, this.contextProvider, 4));
    }

    @Override
    public void handleEvent(LoanDetailFragment instance) {
        instance.viewModel = this.playerStateProvider.get();
        // The theme is read and checked on every injection, not cached.
        instance.presenter = Objects.requireNonNull(this.dependencies.getTheme(), "Cannot return null from a non-@Nullable component method");
    }
}
