/*
 * Wires the edit-card-limit screen together. The constructor wraps the given
 * CardLimitPresentation, plus three lookups on the parent CardLimitDependencies, into providers
 * and feeds them to EditCardLimitFeatureFactory. handleEvent then fills a CardLimitFragment's
 * presenter, router and settings fields. Each nested provider asks the parent again on every get()
 * and rejects a null result, so a parent returning null fails with a NullPointerException during
 * injection rather than later inside the fragment. The presenter provider is cached, so every
 * fragment injected through one component instance gets the same EditCardLimitFeature.
 */
package app.cardlimit;

import app.api.CardService;
import app.cards.ui.CardsView;
import app.dialog.ErrorHandler;
import app.storage.ResourceProvider;
import app.storage.SessionStore;

import com.landedor.entity.CardLimitPresentation;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class CardLimitComponent implements EditCardLimitEvents {
    public final CardLimitDependencies cardLimitParent;
    public ControllerProvider walletProvider;
    public InstanceFactory<CardLimitPresentation> presentation;
    public RepositoryProvider repositoryProvider;
    public ModelProvider modelProvider;
    public Provider<EditCardLimitFeature> presenterProvider;

    public CardLimitComponent(
            CardLimitDependencies cardLimitParent,
            CardLimitPresentation presentation) {
        this.cardLimitParent = cardLimitParent;

        this.presentation = (InstanceFactory<CardLimitPresentation>) InstanceFactory.create(presentation);
        // These providers must be assigned before the feature factory is built, because they are
        // passed to its constructor; building the factory first would hand it null fields.
        this.walletProvider = new ControllerProvider(this.cardLimitParent);
        this.repositoryProvider = new RepositoryProvider(this.cardLimitParent);
        this.modelProvider = new ModelProvider(this.cardLimitParent);
        // The factory builds an EditCardLimitFeature. The sources must stay in this
        // order: presentation, CardService, ErrorHandler, ResourceProvider.
        this.presenterProvider = DoubleCheck.provider(new EditCardLimitFeatureFactory(
                this.presentation, walletProvider, repositoryProvider, modelProvider));
    }

    @Override
    public final void handleEvent(CardLimitFragment instance) {
        // presenterProvider is wrapped in DoubleCheck, so the first call creates the feature and
        // every later call, even for a different fragment, returns that same instance.
        instance.presenter = presenterProvider.get();
        CardsView router = cardLimitParent.getAnalytics();
        // The router comes from the parent's getAnalytics. A null result throws here, with the
        // message as its text, before any fragment field after presenter is set.
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        instance.router = router;
        SessionStore sessionStore = cardLimitParent.getCardFormatter();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        instance.settings = sessionStore;
    }

    /**
     * Turns the parent's getCurrencyFormatter into a Provider<CardService>. It keeps no cache, so
     * each get() asks the parent again.
     */
    public static final class ControllerProvider implements Provider<CardService> {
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

    /**
     * Turns the parent's getTransactionsSource into a Provider<ErrorHandler>, checking for null on
     * every call.
     */
    public static final class RepositoryProvider implements Provider<ErrorHandler> {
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

    /**
     * Turns the parent's getDateFormatter into a Provider<ResourceProvider>, checking for null on
     * every call.
     */
    public static final class ModelProvider implements Provider<ResourceProvider> {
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
