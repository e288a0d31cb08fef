/*
 * Stands in, on the test host, for two native pieces of the framework's face detection: YuvImage's
 * JPEG encoder and FaceDetector's detector. YuvJpeg converts the NV21 bytes to RGB and writes them
 * with ImageIO. Detector runs find on each fft_detect call, keeps the result in its found list,
 * and fft_get_face later copies an entry into a FaceDetector.Face, so detection must come before
 * reading faces. find treats the bounding box of skin-coloured pixels as the face and the dark
 * pixels in its upper half as two eyes.
 */
package testing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's parts of the framework's face detection that Robolectric lacks (both are native
 * libraries on a device): YuvImage's JPEG encoder and android.media.FaceDetector's detector. The
 * detector looks for one face as a region of skin colour with two dark eyes in its upper half.
 */
public final class FaceDetectorHost {

    private FaceDetectorHost() {}

    @Implements(YuvImage.class)
    public static class YuvJpeg {
        @RealObject YuvImage real;

        /** NV21 to JPEG (the whole image). */
        @Implementation
        protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) throws IOException {
            int w = real.getWidth(), h = real.getHeight();
            byte[] data = real.getYuvData();
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int luma = data[y * w + x] & 0xff;
                    // NV21 stores the full-size luma plane first, then one V,U byte pair for each
                    // 2x2 block; for example, pixel (3,5) reads its pair at w*h + 2*w + 2.
                    int c = w * h + (y / 2) * w + (x / 2) * 2;
                    int v = (data[c] & 0xff) - 128, u = (data[c + 1] & 0xff) - 128;
                    // Example: luma 100, v 50, u -20 gives r 170, g 71, b 65, each rounded and
                    // kept in 0..255 by clamp.
                    int r = clamp(luma + 1.402 * v), g = clamp(luma - 0.344 * u - 0.714 * v), b = clamp(luma + 1.772 * u);
                    image.setRGB(x, y, (r << 16) | (g << 8) | b);
                }
            }
            return ImageIO.write(image, "jpg", stream);
        }
    }

    @Implements(FaceDetector.class)
    public static class Detector {
        private List<float[]> found = new ArrayList<>();

        @Implementation
        protected static void __staticInitializer__() {
            // The class's static setup is replaced by only setting its sInitialized flag to true.
            ReflectionHelpers.setStaticField(FaceDetector.class, "sInitialized", true);
        }

        @Implementation
        protected int fft_initialize(int width, int height, int maxFaces) {
            return 0;
        }

        @Implementation
        protected int fft_detect(Bitmap bitmap) {
            // A new list on each call, so faces from an earlier bitmap never carry over; at most
            // one face is found.
            found = new ArrayList<>();
            float[] face = find(bitmap);
            if (face != null) found.add(face);
            return found.size();
        }

        @Implementation
        protected void fft_get_face(FaceDetector.Face face, int i) {
            // Index i must be below the count fft_detect returned, or get throws
            // IndexOutOfBoundsException; the four values are in the order find returns them.
            float[] f = found.get(i);
            ReflectionHelpers.setField(face, "mMidPointX", f[0]);
            ReflectionHelpers.setField(face, "mMidPointY", f[1]);
            ReflectionHelpers.setField(face, "mEyesDist", f[2]);
            ReflectionHelpers.setField(face, "mConfidence", f[3]);
        }

        @Implementation
        protected void fft_destroy() {}
    }

    /** Mid point between the eyes, eye distance and confidence of the face on the image, or null. */
    static float[] find(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int minX = w, minY = h, maxX = -1, maxY = -1, skin = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = bitmap.getPixel(x, y);
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                // Example: (200,150,120) counts as skin, because r leads g by 50 and leads
                // min(g,b) by 80.
                if (r > 95 && g > 40 && b > 20 && r - Math.min(g, b) > 15 && r - g > 15 && r > b) {
                    skin++;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // At least 2% of the pixels must be skin; a 100x100 bitmap needs 200.
        if (skin < w * h / 50) return null;
        int midX = (minX + maxX) / 2, midY = (minY + maxY) / 2;
        float[] left = new float[3], right = new float[3];
        for (int y = minY; y < midY; y++) {
            for (int x = minX; x <= maxX; x++) {
                int c = bitmap.getPixel(x, y);
                // Only pixels whose weighted luma is below 70 count as eye pixels.
                if (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c) >= 70) continue;
                float[] eye = x < midX ? left : right;
                eye[0] += x;
                eye[1] += y;
                eye[2]++;
            }
        }
        if (left[2] == 0 || right[2] == 0) return null;
        float lx = left[0] / left[2], ly = left[1] / left[2], rx = right[0] / right[2], ry = right[1] / right[2];
        // Equal eye pixel counts give 1.0; counts of 30 and 60 give 0.75; the result never falls
        // below 0.5.
        float confidence = 0.5f + 0.5f * Math.min(left[2], right[2]) / Math.max(left[2], right[2]);
        return new float[] {(lx + rx) / 2, (ly + ry) / 2, (float) Math.hypot(rx - lx, ry - ly), confidence};
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
