package app.cardlimit;

import app.analytics.Analytics;
import app.api.CardService;
import app.dialog.ErrorHandler;
import app.storage.ResourceProvider;
import app.storage.SessionStore;

import com.landedor.entity.CardLimitPresentation;

import java.util.Objects;

/**
 * Wires the edit-card-limit screen. The providers are built once per component over
 * cardLimitParent, and handleEvent fills a CardLimitFragment from them.
 */
public final class CardLimitComponent implements EditCardLimitEvents {
    public final CardLimitDependencies cardLimitParent;
    public ControllerProvider walletProvider;
    public ex.c_2 presentation;
    public RepositoryProvider repositoryProvider;
    public ModelProvider modelProvider;
    public yx.a_2<EditCardLimitFeature> presenterProvider;

    public CardLimitComponent(
            CardLimitDependencies cardLimitParent,
            CardLimitPresentation presentation) {
        this.cardLimitParent = cardLimitParent;

        // This is built before the factory because the factory takes it as its first source.
        this.presentation = (ex.c_2) ex.c_2.a(presentation);
        this.walletProvider = new ControllerProvider(this.cardLimitParent);
        this.repositoryProvider = new RepositoryProvider(this.cardLimitParent);
        this.modelProvider = new ModelProvider(this.cardLimitParent);
        // Variant 0 makes the factory build an EditCardLimitFeature. The sources must stay in this
        // order: presentation, CardService, ErrorHandler, ResourceProvider.
        this.presenterProvider = ex.a_2.a(new CardLimitFactory(
                this.presentation, walletProvider, repositoryProvider, modelProvider, 0));
    }

    /**
     * The presenter is assigned first. A null analytics or SessionStore then throws
     * NullPointerException after the presenter is already set, and leaves the later fields
     * unchanged.
     */
    @Override
    public final void handleEvent(CardLimitFragment instance) {
        instance.presenter = presenterProvider.get();
        Analytics analytics = cardLimitParent.getAnalytics();
        Objects.requireNonNull(analytics, "Cannot return null from a non-@Nullable component method");
        instance.analytics = analytics;
        SessionStore sessionStore = cardLimitParent.getCardFormatter();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        instance.sessionStore = sessionStore;
    }

    /**
     * Each provider reads its dependency on every get() and keeps nothing itself. A null result
     * throws NullPointerException with the component message.
     */
    public static final class ControllerProvider implements yx.a_2<CardService> {
        public final CardLimitDependencies dependencies;

        public ControllerProvider(CardLimitDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final CardService get() {
            CardService cardService = dependencies.getCurrencyFormatter();
            Objects.requireNonNull(cardService, "Cannot return null from a non-@Nullable component method");
            return cardService;
        }
    }

    public static final class RepositoryProvider implements yx.a_2<ErrorHandler> {
        public final CardLimitDependencies dependencies;

        public RepositoryProvider(CardLimitDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ErrorHandler get() {
            ErrorHandler errorHandler = dependencies.getTransactionsSource();
            Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
            return errorHandler;
        }
    }

    public static final class ModelProvider implements yx.a_2<ResourceProvider> {
        public final CardLimitDependencies dependencies;

        public ModelProvider(CardLimitDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ResourceProvider get() {
            ResourceProvider resourceProvider = dependencies.getDateFormatter();
            Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
            return resourceProvider;
        }
    }
}
