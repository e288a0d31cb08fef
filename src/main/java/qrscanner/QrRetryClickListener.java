package qrscanner;

import android.content.DialogInterface;

import sy.h_2;

/**
 * Negative button of the unrecognized-QR dialog. It binds preview, then analysis, again with the
 * same camera provider.
 */
public final class QrRetryClickListener implements DialogInterface.OnClickListener {
    public final QrScannerFragment fragment;
    public final z.a_2 cameraProvider;

    public QrRetryClickListener(QrScannerFragment qrScannerFragment, z.a_2 cameraProvider) {
        this.fragment = qrScannerFragment;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        QrScannerFragment qrScannerFragment = this.fragment;
        z.a_2 cameraProvider = this.cameraProvider;
        h_2<Object>[] properties = QrScannerFragment.delegatedProperties;
        qrScannerFragment.bindPreview(cameraProvider);
        qrScannerFragment.bindAnalysis(cameraProvider);
    }
}
