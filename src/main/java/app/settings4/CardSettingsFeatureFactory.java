/*
 * Dagger factory that builds a fresh CardSettingsFeature from two providers on each get call;
 * nothing is cached, so every call asks both providers again.
 */
package app.settings4;

import app.api.CardService;
import app.dialog.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CardSettingsFeature on each get (kind 2 of app.wiring.ModuleFactory, moved here).
 */
public final class CardSettingsFeatureFactory
  implements Factory<CardSettingsFeature>
{

    public final Provider<CardService> component;

    public final Provider<ErrorHandler> page;

    @Override
    public final CardSettingsFeature get()
    {
        // Providers are asked in constructor order: the card service first, then the error
        // handler.
        CardService cardservice = (CardService)component.get();
        ErrorHandler errorhandler = (ErrorHandler)page.get();
        return new CardSettingsFeature(cardservice, errorhandler);
    }

    public CardSettingsFeatureFactory(Provider<CardService> provider, Provider<ErrorHandler> provider1)
    {
        component = provider;
        page = provider1;
    }
}
