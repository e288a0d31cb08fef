/*
 * Builds one of four bindings chosen by the kind fixed at construction. Each get reads both
 * wrapped providers and casts their results to the types that kind needs. Nothing is cached here,
 * so every get builds a new object unless the caller wraps this factory.
 */
package app.wiring;

import app.account.model.AccountPresenter;
import app.api.CardService;
import app.api.HelpCenterService;
import app.api.LoanTextsService;
import app.api.UserApi;
import app.deposits.common.PagedListBuilders;
import app.dialog.ErrorHandler;
import app.injection.quote.MailVerifyFeature;
import app.storage.DelegatingRequester;
import app.storage.RetryTimer;
import core.ApiClient;
import ex.Factory;
import helpcenter.category.PaginatorInitializer;
import helpcenter.feature.HelpCenterFeature;
import profile.ProfileActionHandler;
import com.landedor.texts.TextsFeature;
import textsource.TextsSource;
import yx.Provider;

public final class ModuleFactory
  implements Factory
{

    public final int kind;

    public final Provider component;

    public final Provider page;

    // Builds the binding selected by kind from the two wrapped providers.
    @Override
    public final Object get()
    {
        // Only 3, 4 and 6 have their own cases; every other value, including 0 or a negative
        // number, falls to the texts case. For example, kind 4 casts component to
        // HelpCenterService and page to ErrorHandler, so swapped providers fail with
        // ClassCastException.
        switch (kind) {
            case 3:
                {
                    // component must yield an Integer here, and unboxing a null throws
                    // NullPointerException. If it yields 5, the result is built from new
                    // PaginatorInitializer(service, 5).
                    int intValue = (Integer)component.get();
                    HelpCenterService helpcenterservice = (HelpCenterService)page.get();
                    return PagedListBuilders.build(new PaginatorInitializer(helpcenterservice, intValue));
                }
            case 4:
                {
                    HelpCenterService helpcenterservice = (HelpCenterService)component.get();
                    ErrorHandler errorhandler = (ErrorHandler)page.get();
                    return new HelpCenterFeature(helpcenterservice, errorhandler);
                }
            case 6:
                {
                    // In this case component yields an ApiClient rather than a service. Provider
                    // roles change with kind, so callers must pair the providers with the matching
                    // kind.
                    ApiClient apiclient = (ApiClient)component.get();
                    AccountPresenter accountpresenter = (AccountPresenter)page.get();
                    return new ProfileActionHandler(apiclient, accountpresenter);
                }
            default:
                {
                    TextsSource textssource = (TextsSource)component.get();
                    LoanTextsService loantextsservice = (LoanTextsService)page.get();
                    return new TextsFeature(textssource, loantextsservice);
                }
        }
    }

    /**
     * kind comes last, after the two providers, and stays fixed for the factory's lifetime.
     */
    public ModuleFactory(Provider provider, Provider provider1, int kind)
    {
        this.kind = kind;
        component = provider;
        page = provider1;
    }
}
