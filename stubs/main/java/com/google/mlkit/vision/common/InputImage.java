// Stand-in for ML Kit's InputImage (vision-common): ML Kit is served by Maven Central, but its
// barcode detector is native code for Android devices and needs ML Kit's component runtime, which
// can't run on this build's host (see BarcodeScanner). Only what the app calls: fromBitmap, fromMediaImage
// (a YUV_420_888 camera frame, turned into a bitmap through YuvImage's JPEG encoder).
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int width = image.getWidth(), height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int out = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[out++] = at(planes[0], row, col);
            }
        }
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[out++] = at(planes[2], row, col);
                nv21[out++] = at(planes[1], row, col);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, jpeg);
        byte[] bytes = jpeg.toByteArray();
        return new InputImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), rotationDegrees);
    }

    private static byte at(Image.Plane plane, int row, int col) {
        ByteBuffer buffer = plane.getBuffer();
        return buffer.get(row * plane.getRowStride() + col * plane.getPixelStride());
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
