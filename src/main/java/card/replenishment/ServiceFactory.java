package card.replenishment;

import a00.c0;

import android.content.Context;

import app.account.model.AccountPresenter;
import app.api.AccountService;
import app.api.CardService;
import app.api.SurveyApi;
import app.di.screen.LoanNavigatorImpl;
import app.dialog.ErrorHandler;
import app.inject.survey.SurveyFeature;
import app.network.ApiTrustManager;
import app.network.GsonProvider;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import api2.ApiErrorInterceptor;
import api2.AuthHeaderInterceptor;
import cardactivation.CardActivationFeature;
import com.landedor.entity.survey.Survey;
import feature.model.SaveMode;
import gb.j6_2;
import yx.a_2;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Builds one of five objects chosen by index: 0 to 3 assemble a feature or navigator from three
 * providers, and any other value builds a c0 instance.
 */
public final class ServiceFactory implements ex.b_2 {

    /**
     * The field names do not match their contents. Each case reads these three slots as whatever
     * types it needs.
     */
    public final a_2 accountService;
    public final int index;
    /**
     * Holds a provider for index 0 to 3, but a GsonProvider for index 4. Only the default branch
     * casts it without calling get().
     */
    public final Object downloadService;
    public final a_2 transactionsService;

    @Override
    public final Object get() {
        try {
            int i = this.index;
            a_2 provider = this.accountService;
            a_2 secondProvider = this.transactionsService;
            Object obj = this.downloadService;
            // Cases 0 to 3 call get() on every slot each time. Anything a provider creates per
            // call is created again here.
            switch (i) {
                case 0:
                    AccountService accountService = (AccountService) provider.get();
                    ErrorHandler errorHandler = (ErrorHandler) secondProvider.get();
                    CardService cardService = (CardService) ((a_2) obj).get();
                    CardReplenishmentFeature screen = new CardReplenishmentFeature(accountService, errorHandler, cardService);
                    return screen;
                case 1:
                    CardService transactionsService = (CardService) provider.get();
                    ErrorHandler downloadService = (ErrorHandler) secondProvider.get();
                    // CardActivationFeature takes the third slot first, so its argument order
                    // differs from the other cases.
                    SaveMode mode = (SaveMode) ((a_2) obj).get();
                    CardActivationFeature saveMode = new CardActivationFeature(mode, transactionsService, downloadService);
                    return saveMode;
                case 2:
                    DelegatingRequester requester = (DelegatingRequester) provider.get();
                    AccountPresenter dialogPresenter = (AccountPresenter) secondProvider.get();
                    ResourceProvider resourceProvider = (ResourceProvider) ((a_2) obj).get();
                    LoanNavigatorImpl loanNavigator = new LoanNavigatorImpl(requester, dialogPresenter, resourceProvider);
                    return loanNavigator;
                case 3:
                    SurveyApi surveyApi = (SurveyApi) provider.get();
                    ErrorHandler surveyErrorHandler = (ErrorHandler) secondProvider.get();
                    Survey survey = (Survey) ((a_2) obj).get();
                    SurveyFeature surveyFeature = new SurveyFeature(surveyApi, surveyErrorHandler, survey);
                    return surveyFeature;
                default:
                    GsonProvider gsonProvider = (GsonProvider) obj;
                    AuthHeaderInterceptor authInterceptor = (AuthHeaderInterceptor) provider.get();
                    Context context = (Context) secondProvider.get();
                    // A null GsonProvider fails here, before any builder work starts.
                    Objects.requireNonNull(gsonProvider);
                    c0.a_2 builder = new c0.a_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // The three builder calls each receive 120 seconds.
                    builder.c(120L, unit);
                    builder.f(120L, unit);
                    builder.d(120L, unit);
                    builder.b(authInterceptor);
                    ApiErrorInterceptor errorInterceptor = ApiErrorInterceptor.INSTANCE;
                    builder.a();
                    builder.f = true;
                    ApiTrustManager trustManager = new ApiTrustManager();
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                    SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                    // This must run before the assignments below, because it compares the new
                    // socket factory and trust manager with the values the builder still holds.
                    // builder.D is cleared unless both checks pass.
                    if (!j6_2.a(socketFactory, builder.q) || !j6_2.a(trustManager, builder.r)) {
                        builder.D = null;
                    }
                    builder.q = socketFactory;
                    j00.h_2.a_2 companion = j00.h_2.c;
                    // Derived from the same trust manager that builder.r receives next, so the two
                    // stay paired.
                    builder.w = j00.h_2.a.b(trustManager);
                    builder.r = trustManager;
                    return new c0(builder);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Pass index 0 to 3 here. Index 4 and above need the GsonProvider constructor, because the
     * default branch casts downloadService to GsonProvider.
     */
    public ServiceFactory(a_2 accountService, a_2 transactionsService, a_2 downloadService, int i) {
        this.index = i;
        this.accountService = accountService;
        this.transactionsService = transactionsService;
        this.downloadService = downloadService;
    }

    /**
     * Fixes index at 4, which routes get() to the default branch.
     */
    public ServiceFactory(GsonProvider gsonProvider, a_2 authInterceptor, a_2 context) {
        this.index = 4;
        this.downloadService = gsonProvider;
        this.accountService = authInterceptor;
        this.transactionsService = context;
    }

    // Lets the checked exceptions of the TLS setup pass through get() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
