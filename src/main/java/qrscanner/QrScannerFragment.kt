package qrscanner

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.Toast
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis as z_2
import androidx.camera.core.i0_2
import androidx.camera.core.Preview as t0_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.callbacks.QrListener
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.landedor.global.listeners.QrScannerListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.scan_qr.databinding.FragmentScanQrBinding
import app.ui.MemoizedFunction
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow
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

    fun bindAnalysis(
        analyzer: ProcessCameraProvider
    ) {
        // An analysis kept from an earlier call is unbound before a replacement is built.
        if (imageAnalysis != null) {
            analyzer.unbind(imageAnalysis!!)
        }

        // Needs the preview view attached: display is null before that, and this dereference would
        // throw.
        val analysis = z_2.Builder()
            .setTargetAspectRatio(getTargetAspectRatio())
            .setTargetRotation(viewBinding.preview.display.rotation)
            .build()
        val contextualCallback = i0_2(this, analyzer, 13)
        analysis.setAnalyzer(executor, contextualCallback)

        // Kept so the next call can unbind it.
        imageAnalysis = analysis

        analyzer.bindToLifecycle(this, cameraSelector, analysis)
    }

    fun bindPreview(
        analyzer: ProcessCameraProvider
    ) {
        if (preview != null) {
            analyzer.unbind(preview!!)
        }

        val newPreview = t0_2.Builder()
            .setTargetAspectRatio(getTargetAspectRatio())
            .setTargetRotation(viewBinding.preview.display.rotation)
            .build()

        // Attach the preview view as the surface provider
        val previewView: PreviewView = viewBinding.preview
        newPreview.setSurfaceProvider(previewView.surfaceProvider)

        preview = newPreview

        analyzer.bindToLifecycle(this, cameraSelector, newPreview)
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
        CameraSelector.Builder().requireLensFacing(cameraIndex).build()
    }

    /**
     * Provides QR code scanning service for callback
     */
    val barcodeScanner by lazy { BarcodeScanning.getClient() }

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
        // A refusal closes the dialog; a grant starts the camera.
        cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) viewBinding.preview.post { startCamera() }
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

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
        barcodeScanner.close()
    }

    /**
     * Gets the camera provider, then binds preview and analysis to it; with no camera the user is
     * told so and the scanner closes.
     */
    private fun startCamera() {
        val cameraProvider = runCatching { ProcessCameraProvider.getInstance(requireContext()).get() }.getOrNull()
        if (cameraProvider == null) {
            Toast.makeText(requireContext(), getString(R.string.camera_not_accessible_on_do_not_restart_mode), Toast.LENGTH_SHORT).show()
            dismiss()
        } else {
            bindPreview(cameraProvider)
            bindAnalysis(cameraProvider)
        }
    }

    /** The screen's state; the scan result reads it. */
    @JvmField
    val viewState = MutableStateFlow<QrScannerViewState>(initialState)

    /** The nearest parent fragment, or else the activity, that takes the scanned data. */
    @JvmField
    val qrListenerDelegate = MemoizedFunction { fragment: Fragment ->
        var parent: Fragment? = fragment.parentFragment
        while (parent != null && parent !is QrListener) parent = parent.parentFragment
        (parent ?: fragment.activity) as QrListener
    }

    /**
     * Connects to the layout
     */
    private val viewBinding: FragmentScanQrBinding by FragmentViewBindingDelegate(this, FragmentScanQrBinding::bind)
}
