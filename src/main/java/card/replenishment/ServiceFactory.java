package card.replenishment;

import a00.c0;

import android.content.Context;

import app.account.model.AccountPresenter;
import app.api.CardService;
import app.dialog.ErrorHandler;
import app.network.ApiTrustManager;
import app.network.GsonProvider;
import app.storage.DelegatingRequester;
import app.storage.ResourceProvider;
import api2.ApiErrorInterceptor;
import api2.AuthHeaderInterceptor;
import gb.j6_2;
import yx.a_2;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Builds one of four objects chosen by index: 0 to 3 assemble a feature or navigator from three
 * providers (the HTTP client it also built is app.network.ClientFactory now).
 */
public final class ServiceFactory implements ex.b_2 {

    /**
     * The field names do not match their contents. Each case reads these three slots as whatever
     * types it needs.
     */
    public final a_2 accountService;
    public final int index;
    /**
     * Holds the third provider.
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
                default:
                    throw new AssertionError(i);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Pass index 0 to 3 here.
     */
    public ServiceFactory(a_2 accountService, a_2 transactionsService, a_2 downloadService, int i) {
        this.index = i;
        this.accountService = accountService;
        this.transactionsService = transactionsService;
        this.downloadService = downloadService;
    }

    // Lets the checked exceptions of the TLS setup pass through get() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
