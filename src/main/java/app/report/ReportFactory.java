/*
 * Builds a LoanReportEventsImpl by reading each of five providers once per get call and passing
 * the values to its constructor. The module is held only to be checked for null. A null module
 * throws NullPointerException only after all five providers have been read.
 */
package app.report;

import app.account.model.AccountPresenter;
import app.common.ui.BaseParcelable;
import app.common.ui.PaymentAction;
import app.storage.SessionStore;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import modules.ReportModule;
import javax.inject.Provider;

import java.util.Objects;

public final class ReportFactory implements Factory {

    public final ReportModule reportModule;

    public final Provider<Router> apiClientProvider;

    public final Provider<AccountPresenter> accountPresenterProvider;

    public final Provider<PaymentAction> paymentActionProvider;

    public final Provider<BaseParcelable> parcelableProvider;

    public final Provider<SessionStore> sessionStoreProvider;

/**
 * ReportComponent passes arguments positionally in this order: module, Router, AccountPresenter,
 * PaymentAction, BaseParcelable, SessionStore.
 */
public ReportFactory(ReportModule banksdialog, Provider<Router> provider, Provider<AccountPresenter> provider1, Provider<PaymentAction> provider2, Provider<BaseParcelable> provider3, Provider<SessionStore> provider4)
{
    reportModule = banksdialog;
    apiClientProvider = provider;
    accountPresenterProvider = provider1;
    paymentActionProvider = provider2;
    parcelableProvider = provider3;
    sessionStoreProvider = provider4;
}

@Override
public final Object get()
{
    ReportModule banksdialog = reportModule;
    Router iapiclient = apiClientProvider.get();
    AccountPresenter asaccountprovider = accountPresenterProvider.get();
    PaymentAction paymentaction = paymentActionProvider.get();
    BaseParcelable abstractpayloadserializerfactory = parcelableProvider.get();
    SessionStore sessionstore = sessionStoreProvider.get();
    Objects.requireNonNull(banksdialog);
    // The constructor takes the parcelable before the payment action, the reverse of the order in
    // which they are stored and read here.
    return new LoanReportEventsImpl(iapiclient, asaccountprovider, abstractpayloadserializerfactory, paymentaction, sessionstore);
}
}
