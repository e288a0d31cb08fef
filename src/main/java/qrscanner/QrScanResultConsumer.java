package qrscanner;

import android.net.Uri;

import app.callbacks.QrListener;

import app.ui.MemoizedFunction;

import ay.a0_2;

import com.landedor.entity.enums.QrLinkData;

import gb.j6_2;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import sy.h_2;

import uy.o_2;
import uy.s_2;

import landedor.com.R;

/**
 * Turns a list of scanned barcodes into QrLinkData. Recognized codes are delivered at once; for
 * the rest the user is asked.
 */
public final class QrScanResultConsumer implements sb.f_2 {
    public final z.a_2 cameraProvider;
    public final QrScannerFragment fragment;

    public QrScanResultConsumer(z.a_2 cameraProvider, QrScannerFragment qrScannerFragment) {
        this.cameraProvider = cameraProvider;
        this.fragment = qrScannerFragment;
    }

    @Override
    public final void b(Object obj) {
        z.a_2 cameraProvider = this.cameraProvider;
        QrScannerFragment qrScannerFragment = this.fragment;
        Iterable barcodes = (List) obj;
        h_2<Object>[] properties = QrScannerFragment.delegatedProperties;
        // Null barcodes and barcodes without a raw value are skipped without stopping the loop.
        for (gg.a_2 barcode : (Iterable<gg.a_2>) barcodes) {
            if (barcode == null) {
                continue;
            }
            String rawValue = barcode.a.k();
            if (rawValue == null) {
                continue;
            }
            androidx.camera.core.t_2.i();
            // Throws NullPointerException if the view state is null, before any parsing.
            Objects.requireNonNull((QrScannerViewState) qrScannerFragment.viewState.getValue());
            Uri uri = Uri.parse(rawValue);
            String scheme = uri.getScheme();
            String amount = null;
            ChainState chainState;
            // A value with no scheme is treated as Unknown and goes to the confirmation dialog.
            if (scheme == null) {
                chainState = ChainState.Empty.INSTANCE;
            } else if (o_2.i(scheme, "http", false) || o_2.i(scheme, "https", false)) {
                chainState = ChainState.Link.INSTANCE;
            } else {
                // Locale.ENGLISH keeps lowercasing independent of the device locale, so "BITCOIN"
                // still matches. Any scheme other than ethereum or bitcoin is treated like no
                // scheme.
                String lowerCase = scheme.toLowerCase(Locale.ENGLISH);
                String currency;
                if (j6_2.a(lowerCase, "ethereum")) {
                    currency = "ETH";
                } else if (j6_2.a(lowerCase, "bitcoin")) {
                    currency = "BTC";
                } else {
                    currency = null;
                }
                if (currency != null) {
                    chainState = new ChainState.Chain(currency);
                } else {
                    chainState = ChainState.Empty.INSTANCE;
                }
            }
            QrLinkData qrLinkData;
            if (chainState instanceof ChainState.Chain) {
                // Wallet URI: address before '?', amount after '=' in the query
                String address = s_2.R(uri.getSchemeSpecificPart(), "?");
                String query = uri.getQuery();
                // Without a query string the amount stays null.
                if (query != null) {
                    amount = s_2.O(query, "=");
                }
                String currency = ((ChainState.Chain) chainState).currency;
                qrLinkData = new QrLinkData.Withdrawal(currency, amount, address);
            } else if (j6_2.a(chainState, ChainState.Link.INSTANCE)) {
                String firstSegment = a0_2.x(uri.getPathSegments());
                String lastPathSegment = uri.getLastPathSegment();
                // A link becomes an invoice only when that segment equals "invoice" and a last
                // segment exists. Other links fall back to Unknown.
                if (j6_2.a(firstSegment, "invoice") && lastPathSegment != null) {
                    qrLinkData = new QrLinkData.Invoice(lastPathSegment);
                } else {
                    qrLinkData = new QrLinkData.Unknown(rawValue);
                }
            } else {
                if (!j6_2.a(chainState, ChainState.Empty.INSTANCE)) {
                    // Only Chain, Link and Empty are handled. Any other state throws.
                    throw new o4.c_2();
                }
                qrLinkData = new QrLinkData.Unknown(rawValue);
            }
            // Recognized codes are delivered and the loop continues, so several codes in one list
            // can each be delivered.
            if (!(qrLinkData instanceof QrLinkData.Unknown)) {
                MemoizedFunction listenerDelegate = qrScannerFragment.qrListenerDelegate;
                h_2<Object> property = QrScannerFragment.delegatedProperties[0];
                ((QrListener) listenerDelegate.getValue(qrScannerFragment)).onQrScanned(qrLinkData);
                qrScannerFragment.E(false, false);
                continue;
            }
            // Once the fragment has no context, the remaining barcodes are dropped, since the
            // dialog needs one.
            if (qrScannerFragment.getContext() == null) {
                break;
            }
            // Unrecognized content: let the user accept it or scan again
            new fc.b_2(qrScannerFragment.requireContext(), 0).setTitle(R.string.qr_code).setMessage(rawValue)
                    .setPositiveButton(R.string.right, new QrLinkConfirmClickListener(qrScannerFragment, qrLinkData))
                    .setNegativeButton(R.string.again, new QrRetryClickListener(qrScannerFragment, cameraProvider)).show();
        }
    }
}
