package qrscanner

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraSelector
import androidx.camera.core.i0_2
import androidx.camera.core.t0_2
import androidx.camera.core.t_2
import androidx.camera.core.x_2
import androidx.camera.core.z_2
import androidx.camera.view.PreviewView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import com.landedor.global.listeners.QrScannerListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.scan_qr.databinding.FragmentScanQrBinding
import app.ui.MemoizedFunction
import app.util.u9_2
import eg.h_2
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.futures.d0_2
import app.futures.e0_2
import app.futures.o0_2
import app.futures.s0_2
import landedor.com.R

/**
 * Provides a fullscreen user interface which detects QR codes
 * Presented as dialog
 */
class QrScannerFragment :
    DialogFragment(R.layout.fragment_scan_qr) {

    /**
     * Launcher for the camera permission request
     */
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>

    private var preview: t0_2? = null
    private var imageAnalysis: z_2? = null

    private val initialState by lazy { Default }

    private fun bindAnalysis(
        analyzer: z.a_2
    ) {
        // An analysis kept from an earlier call goes to t_2.h before a replacement is built.
        if (imageAnalysis != null) {
            t_2.h(imageAnalysis!!)
        }

        val options = o0_2.z()
        val builder = z_2.c_2(options)

        options.B(
            e0_2.e,
            getTargetAspectRatio()
        )

        // Needs the preview view attached: display is null before that, and this dereference would
        // throw.
        options.B(
            e0_2.f,
            viewBinding.preview.display.rotation
        )

        // A missing option is reported by an IllegalArgumentException
        val aspectRatio: Any? = try {
            options.a(e0_2.e)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Aspect ratio and target resolution exclude each other. The ratio was just set, so any
        // resolution on the builder is rejected.
        if (aspectRatio != null) {
            val resolution: Any? = try {
                builder.a.a(e0_2.g)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (resolution != null) {
                throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
            }
        }

        val analysis = z_2(builder.b())

        val contextualCallback = i0_2(this, analyzer, 13)

        val executorService: ExecutorService = executor
        // Callback and executor are set together under wrapper.d, so no reader sees one without
        // the other.
        synchronized(analysis.i) {
            analysis.h.d()
            val wrapper = analysis.h
            val wrappedCallback = x_2(analysis, contextualCallback, 0)
            synchronized(wrapper.d) {
                wrapper.a = wrappedCallback
                wrapper.c = executorService
            }
            // j() runs only when no callback was set before, and before the new one is stored.
            if (analysis.j == null) {
                analysis.j()
            }
            analysis.j = contextualCallback
        }

        // Kept so the next call can pass it to t_2.h.
        imageAnalysis = analysis

        t_2.a(this, cameraSelector, analysis)
    }

    private fun bindPreview(
        analyzer: z.a_2
    ) {
        if (preview != null) {
            t_2.h(preview!!)
        }

        val options = o0_2.z()
        val builder = t0_2.c_2(options)

        options.B(
            e0_2.e,
            getTargetAspectRatio()
        )

        options.B(
            e0_2.f,
            viewBinding.preview.display.rotation
        )

        // A missing option is reported by an IllegalArgumentException
        val aspectRatio: Any? = try {
            options.a(e0_2.e)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (aspectRatio != null) {
            val resolution: Any? = try {
                builder.a.a(e0_2.g)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (resolution != null) {
                throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
            }
        }

        // YUV_420_888 only when s0_2.w is present on the builder, PRIVATE otherwise.
        val previewOption: Any? = try {
            builder.a.a(s0_2.w)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (previewOption != null) {
            builder.a.B(d0_2.a, ImageFormat.YUV_420_888)
        } else {
            builder.a.B(d0_2.a, ImageFormat.PRIVATE)
        }

        val newPreview = t0_2(builder.b())

        // Attach the preview view as the surface provider
        val previewView: PreviewView = viewBinding.preview
        com.google.gson.internal.c_2.m()
        // Clears views left by an earlier binding before the new surface provider takes over.
        previewView.removeAllViews()
        val surfaceProvider = androidx.camera.view.f_2(previewView)
        val surfaceProviderExecutor = t0_2.p
        com.google.gson.internal.c_2.m()
        newPreview.j = surfaceProvider
        newPreview.k = surfaceProviderExecutor
        newPreview.j()
        val completer = newPreview.l
        // A pending completer gets the provider and executor pair once and is then cleared.
        // Otherwise, with m set, b is rebuilt from the current config.
        if (completer != null) {
            completer.b(Pair(newPreview.j, newPreview.k))
            newPreview.l = null
        } else if (newPreview.m != null) {
            newPreview.b = newPreview.u(newPreview.e(), newPreview.e_3 as s0_2, newPreview.m).g()
        }
        newPreview.n?.a()
        newPreview.l()

        preview = newPreview

        t_2.a(this, cameraSelector, newPreview)
    }

    private val listener: QrScannerListener by MemoizedFunction { fragment: Fragment ->
        var parent: Fragment? = fragment.parentFragment
        // Walks up the parent fragments to the nearest QrScannerListener. A null parent or a
        // topmost fragment ends the walk, and that last one is still checked.
        while (parent !is QrScannerListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) {
                break
            }
        }
        if (parent is QrScannerListener) {
            parent
        } else {
            // Falls back to the activity; throws if it does not implement QrScannerListener
            // either.
            if (fragment.activity !is QrScannerListener) {
                throw IllegalStateException(
                    "Can't find suitable " + QrScannerListener::class.java.simpleName + " for " + fragment
                )
            }
            fragment.activity as QrScannerListener
        }
    }

    /**
     * Executor for image analysis
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Camera lens to use, back by default
     */
    private var cameraIndex = CameraSelector.LENS_FACING_BACK

    /**
     * Use to select camera of device (front, back, rear, etc)
     */
    private val cameraSelector by lazy {
        // Lazy, so cameraIndex is read once on first use; later changes to it are ignored.
        val filters = LinkedHashSet<CameraFilter>()
        filters.add(u.h0_2(cameraIndex))
        CameraSelector(filters)
    }

    /**
     * Provides QR code scanning service for callback
     */
    private val barcodeScanner by lazy {
        val factory = h_2.c().a(ig.b_2::class.java)
        val detector = factory.a.b(BarcodeScannerImpl.f) as ig.e
        val scannerExecutor = factory.b.a.get()
        BarcodeScannerImpl(detector, scannerExecutor, u9_2.d(ig.a_2.b()))
    }

    /**
     * Aspect ratio for camera
     * It chooses 4:3 or 16:9, whichever is closer to the display's ratio
     */
    private fun getTargetAspectRatio(): Int {
        // With no display the metrics stay 0x0, the ratio is NaN, both comparisons fail and 16:9
        // is chosen.
        val metrics = DisplayMetrics().also { viewBinding.preview.display?.getRealMetrics(it) }
        val w: Int = metrics.widthPixels
        val h: Int = metrics.heightPixels
        // Example: 1080x2400 gives 2.22, which is 0.44 from 16:9 and 0.89 from 4:3, so 16:9.
        // 1536x2048 gives exactly 4:3. A tie picks 4:3.
        val ratio = Math.max(w, h).toDouble() / Math.min(w, h)
        return if (Math.abs(
                ratio -
                        4.0 / 3.0
            ) <= Math.abs(
                ratio -
                        16.0 / 9.0
            )
        ) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach, because the launcher must exist before the fragment is created.
        // A refusal closes the dialog; a grant needs no action here.
        cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) return@registerForActivityResult
            else dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Asks again every time the view is recreated, so a revoked permission is requested once
        // more.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnBack.setOnClickListener { dismiss() }
    }

    /**
     * Connects to the layout
     */
    private val viewBinding: FragmentScanQrBinding by FragmentViewBindingDelegate(this, FragmentScanQrBinding::bind)
}
