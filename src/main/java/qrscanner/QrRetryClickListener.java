/*
 * Negative-button handler of the dialog for an unrecognized code. It binds the camera preview,
 * then the image analysis, again on the ProcessCameraProvider captured when the dialog was built,
 * so the user can scan again.
 */
package qrscanner;

import android.content.DialogInterface;

import androidx.camera.lifecycle.ProcessCameraProvider;

public final class QrRetryClickListener implements DialogInterface.OnClickListener {
    public final QrScannerFragment fragment;
    public final ProcessCameraProvider cameraProvider;

    public QrRetryClickListener(QrScannerFragment qrScannerFragment, ProcessCameraProvider cameraProvider) {
        this.fragment = qrScannerFragment;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        QrScannerFragment qrScannerFragment = this.fragment;
        ProcessCameraProvider cameraProvider = this.cameraProvider;
        qrScannerFragment.bindPreview(cameraProvider);
        qrScannerFragment.bindAnalysis(cameraProvider);
    }
}
