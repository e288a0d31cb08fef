// Stand-in for ML Kit's BarcodeScanning (see BarcodeScanner): hands out the scanner.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
