/*
 * Combines an error-handler provider with a card-service provider, taking one value from each to
 * build the feature.
 */
package app.di5;

import app.api.CardService;
import app.dialog.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CardLimitsSettingsFeature on each get (kind 1 of app.wiring.ModuleFactory, moved here).
 */
public final class CardLimitsSettingsFeatureFactory
  implements Factory<CardLimitsSettingsFeature>
{

    /**
     * The field named component supplies the ErrorHandler, and page supplies the CardService.
     */
    public final Provider<ErrorHandler> component;

    public final Provider<CardService> page;

    @Override
    public final CardLimitsSettingsFeature get()
    {
        ErrorHandler errorhandler = (ErrorHandler)component.get();
        CardService cardservice = (CardService)page.get();
        // The feature takes the card service first and the error handler second, the reverse of
        // the order they are read.
        return new CardLimitsSettingsFeature(cardservice, errorhandler);
    }

    public CardLimitsSettingsFeatureFactory(Provider<ErrorHandler> provider, Provider<CardService> provider1)
    {
        component = provider;
        page = provider1;
    }
}
