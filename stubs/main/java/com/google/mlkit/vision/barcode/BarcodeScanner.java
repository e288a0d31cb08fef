// Stand-in for ML Kit's BarcodeScanner: ML Kit barcode scanning is served by Maven Central, but its
// detector is a native library built for Android devices, loaded through ML Kit's component runtime
// (an init provider and Firebase components), and neither runs on this build's host. This one finds
// the QR codes of an image with zxing (served), on a worker thread, and answers them as a Task like
// the real scanner: the list of codes found, empty when there is none.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BarcodeScanner {
    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        return Tasks.call(WORKER, () -> {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            List<Barcode> barcodes = new ArrayList<>();
            try {
                for (Result result : new QRCodeMultiReader().decodeMultiple(binary)) {
                    barcodes.add(new Barcode(result.getText()));
                }
            } catch (NotFoundException none) {
                // No code in this frame.
            }
            return barcodes;
        });
    }

    // The real scanner frees its native detector here; this one holds nothing of its own.
    public void close() {
    }
}
