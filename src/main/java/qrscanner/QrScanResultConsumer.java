/*
 * Handles the barcode list from a successful scan and turns each raw value into a QrLinkData. Each
 * value is parsed as a Uri and sorted by scheme. No scheme or an unknown scheme gives Empty, http
 * or https in any letter case gives Link, and ethereum or bitcoin gives a Chain with ETH or BTC.
 * Chain values become a Withdrawal, Link values an Invoice when the path fits, and everything else
 * Unknown. A recognized result goes to the fragment's QrListener, while an Unknown one opens a
 * dialog wired to QrLinkConfirmClickListener and QrRetryClickListener.
 */
package qrscanner;

import android.net.Uri;

import app.callbacks.QrListener;

import app.ui.MemoizedFunction;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.landedor.entity.enums.QrLinkData;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import landedor.com.R;

public final class QrScanResultConsumer implements OnSuccessListener {
    public final ProcessCameraProvider cameraProvider;
    public final QrScannerFragment fragment;

    public QrScanResultConsumer(ProcessCameraProvider cameraProvider, QrScannerFragment qrScannerFragment) {
        this.cameraProvider = cameraProvider;
        this.fragment = qrScannerFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        ProcessCameraProvider cameraProvider = this.cameraProvider;
        QrScannerFragment qrScannerFragment = this.fragment;
        Iterable barcodes = (List) obj;
        for (Barcode barcode : (Iterable<Barcode>) barcodes) {
            // Null entries and barcodes without a raw value are skipped without any dialog.
            if (barcode == null) {
                continue;
            }
            String rawValue = barcode.getRawValue();
            if (rawValue == null) {
                continue;
            }
            // Throws unless the callback runs on the main thread, which the dialog and dismiss
            // calls below require.
            androidx.camera.core.impl.utils.Threads.checkMainThread();
            // The view state's current value must be non-null or a NullPointerException ends the
            // whole callback, and the value itself is not used further.
            Objects.requireNonNull((QrScannerViewState) qrScannerFragment.viewState.getValue());
            Uri uri = Uri.parse(rawValue);
            String scheme = uri.getScheme();
            String amount = null;
            ChainState chainState;
            if (scheme == null) {
                chainState = ChainState.Empty.INSTANCE;
            } else if (StringsKt.equals(scheme, "http", true) || StringsKt.equals(scheme, "https", true)) {
                chainState = ChainState.Link.INSTANCE;
            } else {
                String lowerCase = scheme.toLowerCase(Locale.ENGLISH);
                String currency;
                if (Intrinsics.areEqual(lowerCase, "ethereum")) {
                    currency = "ETH";
                } else if (Intrinsics.areEqual(lowerCase, "bitcoin")) {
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
                // Wallet URI: address before '?', amount from the query's amount parameter
                String address = StringsKt.substringBefore(uri.getSchemeSpecificPart(), "?", uri.getSchemeSpecificPart());
                String query = uri.getQuery();
                if (query != null) {
                    // Only parameters starting exactly with amount= count. If several appear the
                    // last wins, and amount stays null when none does.
                    for (String param : query.split("&")) if (param.startsWith("amount=")) amount = param.substring("amount=".length());
                }
                String currency = ((ChainState.Chain) chainState).currency;
                qrLinkData = new QrLinkData.Withdrawal(currency, amount, address);
            } else if (Intrinsics.areEqual(chainState, ChainState.Link.INSTANCE)) {
                String firstSegment = (String) CollectionsKt.firstOrNull(uri.getPathSegments());
                String lastPathSegment = uri.getLastPathSegment();
                if (Intrinsics.areEqual(firstSegment, "invoice") && lastPathSegment != null) {
                    qrLinkData = new QrLinkData.Invoice(lastPathSegment);
                } else {
                    qrLinkData = new QrLinkData.Unknown(rawValue);
                }
            } else {
                // Only Empty can arrive here given the three assignments above, and the throw
                // covers any other ChainState.
                if (!Intrinsics.areEqual(chainState, ChainState.Empty.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                qrLinkData = new QrLinkData.Unknown(rawValue);
            }
            // The first recognized code is delivered and ends the scan, so at most one code in
            // a list is delivered.
            if (!(qrLinkData instanceof QrLinkData.Unknown)) {
                MemoizedFunction listenerDelegate = qrScannerFragment.qrListenerDelegate;
                ((QrListener) listenerDelegate.evaluate(qrScannerFragment)).onQrScanned(qrLinkData);
                qrScannerFragment.dismiss();
                return;
            }
            // Without a context no dialog can be built, so the loop stops and the remaining
            // barcodes are not looked at.
            if (qrScannerFragment.getContext() == null) {
                break;
            }
            // Unrecognized content: let the user accept it or scan again
            new MaterialAlertDialogBuilder(qrScannerFragment.requireContext(), 0).setTitle(R.string.qr_code).setMessage(rawValue)
                    .setPositiveButton(R.string.right, new QrLinkConfirmClickListener(qrScannerFragment, qrLinkData))
                    .setNegativeButton(R.string.again, new QrRetryClickListener(qrScannerFragment, cameraProvider)).show();
        }
    }
}
