/*
 * Bundles many unrelated callbacks into one class that keeps two captured objects, b and c, and
 * casts them to whatever types the called method expects; the int a picks a branch in
 * runSelection, attachCompleter and invoke(Object) and is ignored elsewhere. The longest path is
 * the QR analyzer: a camera frame becomes an InputImage, goes to the barcode scanner, and success,
 * failure and completion listeners receive the camera provider, fragment and image proxy. Other
 * methods build track candidates, run upload store work, continue a messaging task, react to app
 * update info, attach future completers and fan out analytics events.
 */
package androidx.camera.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.SystemClock;
import android.view.View;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class i0_2 implements
        CallbackToFutureAdapter.Resolver, sync.Guard.CriticalSection, ListenerSet.IterationFinishedEvent,
        ListenerSet.Event, selection.TrackChooser.TrackInfo.Factory, deferred.Deferred.Handler,
        Continuation, androidx.core.view.OnApplyWindowInsetsListener, com.google.android.gms.tasks.OnSuccessListener, ImageAnalysis.Analyzer {
    // Selects which of the shared behaviours this instance provides.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The first argument becomes b and the second c; each method casts them to its own types, so a
     * pair built for one role raises ClassCastException in another.
     */
    public i0_2(Object first, Object second, int type) {
        a = type;
        b = first;
        c = second;
    }

    /**
     * Wraps the flags and the collector's eventTimes into an Events object and passes it, with the
     * player from c, to the analytics listener.
     */
    @Override
    public final void invoke(Object obj, ExoFlags flags) {
        analytics.EventCollector collector = (analytics.EventCollector) b;
        Player controller = (Player) c;
        ((analytics.PlaybackAnalytics) obj).onEvents(controller, new analytics.PlaybackAnalytics.Events(flags, collector.eventTimes));
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        qrscanner.QrScannerFragment qrScannerFragment = (qrscanner.QrScannerFragment) b;
        ProcessCameraProvider cameraHandle = (ProcessCameraProvider) c;
        BarcodeScanner scanner = qrScannerFragment.getBarcodeScanner();
        Image image = imageProxy.getImage();
        // When the proxy has no image, nothing is scanned and none of the listeners below is
        // attached.
        if (image != null) {
            int rotation = imageProxy.getImageInfo().getRotationDegrees();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Only right angles pass; e.g. 45 makes checkArgument throw IllegalArgumentException.
            boolean validRotation = rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
            Preconditions.checkArgument(validRotation, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
            Preconditions.checkArgument(image.getFormat() == 256 || image.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes = image.getPlanes();
            int limit;
            InputImage frame;
            // 256 is JPEG, 35 is YUV_420_888.
            if (image.getFormat() == 256) {
                limit = image.getPlanes()[0].getBuffer().limit();
                Preconditions.checkArgument(image.getFormat() == 256, "Only JPEG and YUV_420_888 are supported now");
                Image.Plane[] jpegPlanes = image.getPlanes();
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                ByteBuffer buffer = jpegPlanes[0].getBuffer();
                ((Buffer) buffer).rewind();
                // The buffer was rewound first, so remaining covers the whole JPEG even if an
                // earlier read moved the position.
                int remaining = buffer.remaining();
                byte[] bytes = new byte[remaining];
                buffer.get(bytes);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                int width = image.getWidth();
                int height = image.getHeight();
                Bitmap rotated;
                // For JPEG the rotation is applied to the pixels, so a 640x480 frame at 90 degrees
                // becomes a 480x640 bitmap, and the InputImage below gets rotation 0.
                if (rotation == 0) {
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                }
                frame = InputImage.fromBitmap(rotated, 0);
            } else {
                // YUV planes are rewound in place, and the rotation goes to fromMediaImage as
                // metadata instead of being applied to pixels.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                int width = image.getWidth();
                int height = image.getHeight();
                frame = InputImage.fromMediaImage(image, rotation);
                limit = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            // Scanning is asynchronous: analyze returns at once, and the proxy goes to the
            // completion listener, which runs after either success or failure.
            scanner.process(frame)
                    .addOnSuccessListener(new qrscanner.QrScanResultConsumer(cameraHandle, qrScannerFragment))
                    .addOnFailureListener(scanlog.ScanFailureLogger.INSTANCE)
                    .addOnCompleteListener(new completion.CompletionCallbacks(imageProxy, 15));
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Delegates to the three-argument function in b with the view, the insets and the Rect
        // from c, and returns its result as the applied insets.
        return (WindowInsetsCompat) ((kotlin.jvm.functions.Function3) b).invoke(view, windowInsetsCompat, (Rect) c);
    }

    @Override
    public final List createSplits(int rendererIndex, TrackGroup group, int[] supports) {
        selection.TrackChooser.Parameters parameters = (selection.TrackChooser.Parameters) b;
        String language = (String) c;
        Ordering<Integer> ordering = selection.TrackChooser.ORDERING;
        Object[] candidates = new Object[4];
        int index = 0;
        int count = 0;
        while (index < group.length) {
            // One candidate per track in the group; supports must have at least group.length
            // entries, or indexing throws.
            selection.TrackChooser.TrackCandidate candidate =
                    new selection.TrackChooser.TrackCandidate(rendererIndex, group, index, parameters, supports[index], language);
            int newCount = count + 1;
            if (candidates.length < newCount) {
                // The array grows like a list: from 4 slots it becomes 7 (4 + 2 + 1), then 11, and
                // the final copy trims it to the track count before it becomes an immutable list.
                candidates = Arrays.copyOf(candidates, Math.max(candidates.length + (candidates.length >> 1) + 1, newCount));
            }
            candidates[count] = candidate;
            index++;
            count = newCount;
        }
        return ImmutableList.copyOf(Arrays.copyOf(candidates, count));
    }

    @Override
    public final Object runSelection() {
        // Type 2 loads a batch for the delivery context from the worker's store; every other type
        // records dropped event counts and returns null.
        switch (a) {
            case 2: {
                scheduling.UploadWorker worker = (scheduling.UploadWorker) b;
                delivery.DeliveryContext deliveryContext = (delivery.DeliveryContext) c;
                return worker.store.loadBatch(deliveryContext);
            }
            default: {
                scheduling.UploadWorker worker = (scheduling.UploadWorker) b;
                Map droppedCounts = (Map) c;
                for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
                    // Each map entry is an Integer count recorded under its String key, all with
                    // the same drop reason.
                    worker.healthMetrics.recordDropped(((Integer) entry.getValue()).intValue(),
                            health.DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // isAtLeastO is tested first, so on older platforms the task result is never read and the
        // task is returned as is; otherwise the result must be an Integer.
        Context context = (Context) b;
        Intent intent = (Intent) c;
        Object lock = messaging.ServiceBinder.lock;
        // 402 is the result code that triggers binding to the service.
        return com.google.android.gms.common.util.PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? messaging.ServiceBinder.bind(context, intent).continueWith(messaging.MessagingExecutors.DIRECT, fallbacks.SharedCallbacks.serviceFallback)
                : task;
    }

    @Override
    public final void onChanged(deferred.Provider variant) {
        // Forwards the change to b, then c; if the first handler throws, the second is not called.
        deferred.Deferred.Handler firstHandler = (deferred.Deferred.Handler) b;
        deferred.Deferred.Handler secondHandler = (deferred.Deferred.Handler) c;
        firstHandler.onChanged(variant);
        secondHandler.onChanged(variant);
    }

    @Override
    public final void onSuccess(Object obj) {
        app.core.RemoteConfigHolder remoteConfigHolder = (app.core.RemoteConfigHolder) b;
        Activity activity = (Activity) c;
        com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfoResult = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        // Install status 11 is checked first, so it triggers the listener even when an update is
        // also available.
        if (appUpdateInfoResult.installStatus() == 11) {
            remoteConfigHolder.listener.trigger();
        } else if (appUpdateInfoResult.updateAvailability() == 2 && appUpdateInfoResult.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(0))) {
            // The updater is registered before the flow starts and stays registered if starting
            // throws, since that exception is caught here and does not reach the caller.
            remoteConfigHolder.provider.registerListener(remoteConfigHolder.updater);
            try {
                remoteConfigHolder.provider.startUpdateFlowForResult(appUpdateInfoResult, 0, activity, 666);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Type 0 schedules the capture callback and returns its tag. The default type stores the
        // completer and returns a tag, so "upload" gives "upload-status".
        switch (a) {
            // The listener runs on the main thread executor, and j0_2 completes the future with
            // the latest image.
            case 0:
                ((l0_2) b).h.setOnImageAvailableListener(new j0_2(completer), CameraXExecutors.mainThreadExecutor());
                return "acquireLatestImage";
            default:
                ((AtomicReference) b).set(completer);
                return ((String) c) + "-status";
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Types 5 and 6 forward DRM session release and key removal; any other type reports the
        // VideoSize from c, calling onVideoSizeChanged before onVideoSizeUpdated.
        switch (a) {
            case 5:
                ((analytics.PlaybackAnalytics) obj).onDrmSessionReleased();
                return;
            case 6:
                ((analytics.PlaybackAnalytics) obj).onDrmKeysRemoved();
                return;
            default: {
                VideoSize videoSize = (VideoSize) c;
                analytics.PlaybackAnalytics listener = (analytics.PlaybackAnalytics) obj;
                listener.onVideoSizeChanged(videoSize);
                int width = videoSize.width;
                listener.onVideoSizeUpdated();
                return;
            }
        }
    }
}
