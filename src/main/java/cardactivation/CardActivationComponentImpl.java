/*
 * Wires the card activation fragment from an ApiHost. The constructor wraps a
 * CardActivationFeatureFactory in DoubleCheck and feeds it the fixed mode plus two small providers
 * that read the card service and error handler from the host. inject then copies the feature and
 * the host's router into the fragment. Because of DoubleCheck, every inject on one component
 * instance gets the same feature.
 */
package cardactivation;

import app.api.CardService;
import app.dialog.ErrorHandler;
import app.screen.contracts.ApiHost;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import feature.model.SaveMode;
import java.util.Objects;
import javax.inject.Provider;

/**
 * The activation screen's component over the host's ApiHost: one feature per scope, built for the
 * screen's mode, and the host router the screen leaves through.
 */
public final class CardActivationComponentImpl implements CardActivationComponent {
    public final ApiHost component;

    /**
     * Built once in the constructor. The host getters behind it run only when the first get builds
     * the feature.
     */
    public Provider<CardActivationFeature> featureProvider;

    public CardActivationComponentImpl(ApiHost component, SaveMode mode) {
        this.component = component;
        // Slots in the factory's order: card service, error handler, mode.
        this.featureProvider = DoubleCheck.provider(new CardActivationFeatureFactory(
                new CardServiceProvider(component), new ErrorHandlerProvider(component), InstanceFactory.create(mode)));
    }

    @Override
    public void inject(CardActivationFragment fragment) {
        // The feature is assigned before the router check, so a null router throws with
        // fragment.feature already set.
        fragment.feature = featureProvider.get();
        Router router = component.getApiClient();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        fragment.loadingController = router;
    }

    /**
     * Reads the card service from the host on each get and turns a null into NullPointerException
     * with the message shown.
     */
    public static final class CardServiceProvider implements Provider<CardService> {
        public final ApiHost component;

        public CardServiceProvider(ApiHost component) {
            this.component = component;
        }

        @Override
        public CardService get() {
            return Objects.requireNonNull(component.getCardService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same as CardServiceProvider, but for the host's error handler.
     */
    public static final class ErrorHandlerProvider implements Provider<ErrorHandler> {
        public final ApiHost component;

        public ErrorHandlerProvider(ApiHost component) {
            this.component = component;
        }

        @Override
        public ErrorHandler get() {
            return Objects.requireNonNull(component.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
