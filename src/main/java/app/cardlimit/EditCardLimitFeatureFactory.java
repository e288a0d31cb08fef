/*
 * Builds a new EditCardLimitFeature on each get() from four untyped providers. They supply the
 * limit presentation being edited, the card service, the error handler and the resource provider.
 * Each provider's value is cast to the type the feature's constructor expects.
 */
package app.cardlimit;

import app.api.CardService;
import app.dialog.ErrorHandler;
import app.storage.ResourceProvider;

import com.landedor.entity.CardLimitPresentation;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new EditCardLimitFeature on each get (variant 0 of CardLimitFactory, moved here).
 */
public final class EditCardLimitFeatureFactory implements Factory<EditCardLimitFeature> {
    /**
     * These providers are raw, so nothing checks their types when the factory is built. A provider
     * of the wrong type fails with ClassCastException only when get() runs.
     */
    public final Provider firstSource;

    public final Provider secondSource;

    public final Provider thirdSource;

    public final Provider fourthSource;

    public EditCardLimitFeatureFactory(
            Provider firstSource,
            Provider secondSource,
            Provider thirdSource,
            Provider fourthSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
    }

    @Override
    public final EditCardLimitFeature get() {
        // The casts run in field order, so the first provider with a wrong type throws before the
        // later providers are asked.
        CardLimitPresentation presentation = (CardLimitPresentation) firstSource.get();
        CardService cardService = (CardService) secondSource.get();
        ErrorHandler errorHandler = (ErrorHandler) thirdSource.get();
        ResourceProvider resourceProvider = (ResourceProvider) fourthSource.get();
        // The arguments are passed in field order: first through fourth.
        return new EditCardLimitFeature(presentation, cardService, errorHandler, resourceProvider);
    }
}
