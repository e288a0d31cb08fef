/*
 * Runs one of several unrelated small tasks on a stored target object, chosen by an integer tag
 * fixed at construction. run() reads the tag, casts the target to the type that branch expects and
 * performs that branch's action. The actions include closing the target, firing a pending surface
 * callback, recreating an activity, loading an emoji font, hiding a player control, requesting a
 * messaging token, sliding two exchange views apart and resolving a camera provider. Tag and
 * target must be created as a matching pair, because a mismatched pair fails with
 * ClassCastException at run time.
 */
package androidx.camera.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.room.RoomDatabase;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Result;

import bindings.ScreenBinding;
import app.dispatch.ContextTask;
import app.dispatch.DispatchTask2;
import app.ui.exchange.ExchangeFragment;
import app.ui.exchange.SlideInFromLeftRunnable;
import app.ui.exchange.SlideInFromRightRunnable;
import qrscanner.QrScannerFragment;

import com.google.firebase.messaging.FirebaseMessaging;

import landedor.com.R;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Both fields are final and set only in the constructor, so one instance always performs the same
 * action on the same object.
 */
public final class f0_2 implements Runnable {
    /**
     * Branch selector read by run(): 0 and 2 through 11 pick a dedicated branch, and every other
     * value falls through to a().
     */
    public final int a;
    /**
     * Target of the action, cast in run() to whatever type the tag's branch needs.
     */
    public final Object b;

    /**
     * Resolves the camera provider for the QR scanner fragment held in b; run() calls it for tag 1
     * and for any tag outside 0 and 2–11.
     */
    private final void a() {
        QrScannerFragment fragment = (QrScannerFragment) this.b;
        Context context = fragment.requireContext();
        Objects.requireNonNull(context);

        // get() below blocks the calling thread until this future completes.
        ListenableFuture<ProcessCameraProvider> fluentFuture = ProcessCameraProvider.getInstance(context);
        Object result = null;
        Object outcome;
        // Any Throwable from get(), such as ExecutionException or InterruptedException, is wrapped
        // in Result.Failure, which leaves result null. A failed lookup and a null provider
        // therefore take the same toast-and-dismiss path.
        try {
            outcome = fluentFuture.get();
        } catch (Throwable th) {
            outcome = new Result.Failure(th);
        }
        if (!(outcome instanceof Result.Failure)) {
            result = outcome;
        }
        ProcessCameraProvider cameraProvider = (ProcessCameraProvider) result;
        // With no provider the user gets a toast and the fragment ends with
        // dismiss().
        if (cameraProvider == null) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.camera_not_accessible_on_do_not_restart_mode), Toast.LENGTH_SHORT).show();
            fragment.dismiss();
        } else {
            // The future has already completed here, so the listener is scheduled at once on the
            // main thread and runs DispatchTask2 with tag 13 on the fragment and provider.
            fluentFuture.addListener(new DispatchTask2(fragment, cameraProvider, 13), ContextCompat.getMainExecutor(fragment.requireContext()));
        }
    }

    @Override
    public final void run() {
        int i = this.a;
        if (i == 0) {
            ((u.f0_2) this.b).close();
        } else if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            if (i != 7) {
                                if (i != 8) {
                                    if (i != 9) {
                                        if (i != 10) {
                                            if (i != 11) {
                                                a();
                                            } else {
                                                // Tag 11 marks the fragment as loaded once and
                                                // slides the buy and sell views out in opposite
                                                // directions over 100 ms each.
                                                ExchangeFragment exchangeFragment = (ExchangeFragment) this.b;
                                                exchangeFragment.loadedOnce = true;
                                                ScreenBinding binding = exchangeFragment.getBinding();
                                                ViewPropertyAnimator animate = binding.buyView.animate();
                                                int measuredWidth = binding.buyView.getMeasuredWidth();
                                                // The offset is one and a half widths, with the half
                                                // computed in integer math: a width of 200 gives
                                                // 300.0, and a width of 201 gives 201 + 100 = 301.0.
                                                float f = ((float) measuredWidth) + (measuredWidth / 2);
                                                animate.translationX(f);
                                                animate.setInterpolator(new DecelerateInterpolator());
                                                // Runs once the slide-out ends and receives the
                                                // binding, the same offset f and the fragment.
                                                animate.withEndAction(new SlideInFromLeftRunnable(binding, f, exchangeFragment));
                                                animate.setDuration(100);
                                                ScreenBinding binding2 = exchangeFragment.getBinding();
                                                ViewPropertyAnimator animate2 = binding2.sellView.animate();
                                                int measuredWidth2 = binding2.sellView.getMeasuredWidth();
                                                float f2 = ((float) measuredWidth2) + (measuredWidth2 / 2);
                                                // The sell view moves by the negative of its own
                                                // offset, computed the same way, so it travels the
                                                // opposite way from the buy view.
                                                animate2.translationX(-f2);
                                                animate2.setInterpolator(new DecelerateInterpolator());
                                                animate2.withEndAction(new SlideInFromRightRunnable(binding2, f2, exchangeFragment));
                                                animate2.setDuration(100);
                                            }
                                        } else {
                                            // Tag 10 logs that the intent took too long and then
                                            // calls a() on the task. A null target fails the
                                            // requireNonNull check before anything is logged.
                                            qf.k0_2.a_2 serviceIntentTask = (qf.k0_2.a_2) this.b;
                                            Objects.requireNonNull(serviceIntentTask);
                                            Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceIntentTask.a.getAction() + " App may get closed.");
                                            serviceIntentTask.a();
                                        }
                                    } else {
                                        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.b;
                                        // A token is requested only when auto-init is on. The
                                        // value getToken() returns is not used here.
                                        if (firebaseMessaging.isAutoInitEnabled()) {
                                            firebaseMessaging.getToken();
                                        }
                                    }
                                } else {
                                    ((PlayerControlView) this.b).hide();
                                }
                            } else {
                                ((h9.v_2) this.b).P = true;
                            }
                        } else {
                            // Tag 6 reports the transaction-start statement to the Room query
                            // callback with an empty argument list.
                            RoomDatabase.QueryCallback responseCallback = ((i4.p_2) this.b).a;
                            Collections.emptyList();
                            responseCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
                        }
                    } else {
                        Context context = (Context) this.b;
                        // Tag 5 builds a fresh executor with zero core threads, at most one worker
                        // and zero keep-alive. Its worker ends as soon as the queue is empty, and
                        // the executor is not kept after this call.
                        new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ContextTask(context, 7));
                    }
                } else {
                    // Tag 4 fetches an emoji font and builds its metadata, then hands the result
                    // or the error to the loader's callback.
                    androidx.emoji2.text.j_2.b_2 loader = (androidx.emoji2.text.j_2.b_2) this.b;
                    // If the callback h has already been cleared, loading is skipped. The check
                    // runs under lock d, the same lock used when delivering results.
                    synchronized (loader.d) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        FontsContractCompat.FontInfo fontInfo = loader.d();
                        int resultCode = fontInfo.getResultCode();
                        if (resultCode == 2) {
                            synchronized (loader.d) {
                            }
                        }
                        // Every result code other than 0, including 2, ends in this exception. The
                        // outer catch then passes it to the callback's a().
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        androidx.emoji2.text.m_2 metadataRepo;
                        try {
                            // Each beginSection is paired with an endSection on both the normal
                            // and the exception path. An exception inside the inner section closes
                            // the inner one at the inner catch and the outer one at the outer
                            // catch.
                            TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            androidx.emoji2.text.j_2.a_2 helper = loader.c;
                            Context loaderContext = loader.a;
                            Objects.requireNonNull(helper);
                            FontsContractCompat.FontInfo[] fontInfos = {fontInfo};
                            Typeface create = TypefaceCompat.createFromFontInfo(loaderContext, null, fontInfos, 0);
                            ByteBuffer byteBufferFromFontProvider = TypefaceCompatUtil.mmap(loader.a, null, fontInfo.getUri());
                            // Both the typeface and the memory-mapped font bytes are required; if
                            // either is missing, the error path is taken.
                            if (byteBufferFromFontProvider == null || create == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                                metadataRepo = new androidx.emoji2.text.m_2(create, androidx.emoji2.text.l_2.a(byteBufferFromFontProvider));
                            } catch (Throwable th) {
                                TraceCompat.endSection();
                                throw th;
                            }
                            TraceCompat.endSection();
                        } catch (Throwable th3) {
                            TraceCompat.endSection();
                            throw th3;
                        }
                        TraceCompat.endSection();
                        // The callback is read again under the lock because it may have been
                        // cleared while the font was loading. Success goes to b(), and errors go
                        // to a() below.
                        synchronized (loader.d) {
                            androidx.emoji2.text.d_2.h_2 callback = loader.h;
                            if (callback != null) {
                                callback.b(metadataRepo);
                            }
                        }
                        // loader.b() runs after delivery on both the success path and the error
                        // path.
                        loader.b();
                    } catch (Throwable th4) {
                        synchronized (loader.d) {
                            androidx.emoji2.text.d_2.h_2 callback = loader.h;
                            if (callback != null) {
                                callback.a(th4);
                            }
                        }
                        loader.b();
                    }
                }
            } else {
                // Tag 3 recreates the activity unless it is already finishing.
                Activity activity = (Activity) this.b;
                if (!activity.isFinishing()) {
                    Class<?> cls = d3.g_2.a;
                    boolean recreated = false;
                    // On API 28 and later the platform recreate() is used directly.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else if (!((d3.g_2.a() && d3.g_2.f == null) || (d3.g_2.e == null && d3.g_2.d == null))) {
                        try {
                            Object token = d3.g_2.c.get(activity);
                            if (token != null) {
                                Object activityThread = d3.g_2.b.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    d3.g_2.a_2 recreationCallbacks = new d3.g_2.a_2(activity);
                                    // The lifecycle callbacks are registered before the invoke.
                                    // Their removal is posted to d3.g_2.g afterwards on both the
                                    // success and the throw path.
                                    application.registerActivityLifecycleCallbacks(recreationCallbacks);
                                    d3.g_2.g.post(new d3.d_2(recreationCallbacks, token));
                                    try {
                                        if (d3.g_2.a()) {
                                            d3.g_2.f.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th5) {
                                        d3.g_2.g.post(new d3.e(application, recreationCallbacks));
                                        // The rethrown error reaches the outer catch, which sets
                                        // recreated to false, so the activity still gets a plain
                                        // recreate().
                                        throw th5;
                                    }
                                    d3.g_2.g.post(new d3.e(application, recreationCallbacks));
                                    recreated = true;
                                }
                            }
                        } catch (Throwable unused) {
                            // Any failure in the reflective route, including a null token or null
                            // activity thread leaving recreated false, falls back to
                            // activity.recreate() below.
                            recreated = false;
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                    }
                }
            }
        } else {
            // Tag 2 invokes the pending callback at most once and then clears f, so a repeated run
            // does nothing.
            androidx.camera.view.k_2 surfaceViewImpl = (androidx.camera.view.k_2) this.b;
            androidx.camera.view.h_2.a_2 callback = surfaceViewImpl.f;
            if (callback != null) {
                ((androidx.camera.view.g_2) callback).a();
                surfaceViewImpl.f = null;
            }
        }
    }

    /**
     * Note the argument order: the target comes first and the tag second.
     */
    public f0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
