/*
 * Positive-button handler for a QR code the parser could not classify. It passes the captured
 * QrLinkData, which QrScanResultConsumer builds as an Unknown value from the raw text, to the
 * fragment's QrListener. This lets the user accept that content anyway.
 */
package qrscanner;

import android.content.DialogInterface;

import app.ui.MemoizedFunction;

import app.callbacks.QrListener;

import com.landedor.entity.enums.QrLinkData;

public final class QrLinkConfirmClickListener implements DialogInterface.OnClickListener {
    public final QrScannerFragment fragment;
    public final QrLinkData qrLinkData;

    public QrLinkConfirmClickListener(QrScannerFragment qrScannerFragment, QrLinkData qrLinkData) {
        this.fragment = qrScannerFragment;
        this.qrLinkData = qrLinkData;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        QrScannerFragment qrScannerFragment = this.fragment;
        QrLinkData qrLinkData = this.qrLinkData;
        // evaluate is given the fragment itself, and its result is cast to QrListener, so a result
        // of any other type throws ClassCastException.
        MemoizedFunction listenerDelegate = qrScannerFragment.qrListenerDelegate;
        ((QrListener) listenerDelegate.evaluate(qrScannerFragment)).onQrScanned(qrLinkData);
        // Closes the scanner after delivery, the same as the path for recognized codes.
        qrScannerFragment.dismiss();
    }
}
