/*
 * Records a short video selfie with CameraView and returns the file path and a phrase to the
 * caller. Each time the activity starts it checks camera and microphone permission and tells the
 * view model once both are granted. The view model's state events then drive the screen through a
 * countdown, a timed recording and a short finishing pause, and the timers defined here move the
 * view model from one stage to the next. The view model also emits the target file, a stop signal,
 * a result and a finish event, which become CameraView calls, the activity result and the call to
 * finish().
 */
package com.ixrevan.sns.camera.video.presentation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import app.click.DialogClickHandler
import app.click.ObserverDispatcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.otaliastudios.cameraview.CameraView
import app.form2.ConsumableEvent
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import selfie.SelfieViewModel
import app.selfie2.SelfieViewModelFactory
import app.selfie2.SetPhraseCoroutine
import landedor.com.R

class SNSVideoSelfieActivity : BaseActivity<SelfieViewModel>() {

    /**
     * Built lazily on the first getViewModel() call, so the factory can read intent.extras and the
     * service locator once the activity exists; the same instance is then returned from
     * viewModelStore.
     */
    val selfieViewModels = ViewModelLazy(
        SelfieViewModel::class,
        { viewModelStore },
        { SelfieViewModelFactory(this, getServiceLocator(), intent.extras) },
    )

    override fun getViewModel(): SelfieViewModel = selfieViewModels.value

    override fun getLayoutId(): Int = R.layout.sns_activity_video_selfie

    /**
     * Each lookup runs findViewById again and returns null if the layout lacks the id, so every
     * caller uses safe calls.
     */
    fun getCameraView(): CameraView? = findViewById(R.id.sns_camera)
    fun getProgressBar(): ProgressBar? = findViewById(R.id.sns_video_circle_progress)
    fun getCounterView(): TextView? = findViewById(R.id.sns_counter)

    /**
     * Kept in a field so onStop can dismiss it and not leave a window open after the activity
     * stops.
     */
    var permissionDialog: AlertDialog? = null

    /**
     * Holds the countdown or recording timer that is running, so onDestroy can cancel it; each new
     * stage replaces the reference.
     */
    private var runningTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTapjackingProtection()
        getCameraView()?.apply {
            setLifecycleOwner(this@SNSVideoSelfieActivity)
            // Camera options can be null before the camera opens, and then Float.MAX_VALUE is
            // passed instead of the reported maximum.
            setExposureCorrection(cameraOptions?.exposureCorrectionMaxValue ?: Float.MAX_VALUE)
        }
        findViewById<TextView?>(R.id.sns_description_1)?.text = getLocalizedString(R.string.sns_step_SELFIE_recording_header)
        findViewById<TextView?>(R.id.sns_description_2)?.text = getLocalizedString(R.string.sns_step_SELFIE_recording_instructions)
        val viewModel = getViewModel()
        // The phrase is set inside viewModelScope, so the work outlives a configuration change and
        // stops when the view model is cleared.
        setPhrase(
            viewModel,
            intent.getStringExtra("EXTRA_TYPE"),
            intent.getStringExtra("EXTRA_ID_DOC_SET_TYPE"),
        )
        viewModel.screenEvents.observe(this, ObserverDispatcher(this, 2))
        viewModel.state.observe(this) { event ->
            val state = event?.getContentIfNotHandled() ?: return@observe
            // Activated leads to Recording when the countdown ends, and Recording ends through
            // stopRecording() on timeout or a stop tap; Finishing is not set anywhere in this
            // activity.
            when (state) {
                SelfieViewModel.State.Activated -> {
                    getCounterView()?.visibility = View.VISIBLE
                    getStopView()?.visibility = View.GONE
                    getDoneView()?.visibility = View.GONE
                    applyProgressDrawable(R.drawable.circular_progress_bar_countdown)
                    applyProgressTint(resolveThemeColor(R.attr.sns_colorOnProcessing))

                    // start() returns the timer itself, so the field holds the running instance.
                    runningTimer = RecordingCountdownTimer(this).start()
                }

                SelfieViewModel.State.Recording -> {
                    getCounterView()?.visibility = View.GONE
                    getStopView()?.visibility = View.VISIBLE
                    getDoneView()?.visibility = View.GONE
                    applyProgressDrawable(R.drawable.circular_progress_bar_recording)
                    applyProgressTint(resolveThemeColor(R.attr.sns_colorOnRejected))

                    // The timer is created before the stop listener so that a tap cancels this
                    // same timer.
                    val recordingTimeoutTimer = RecordingTimeoutTimer(this)
                    getStopView()?.setOnClickListener(
                        CancelClickListener(
                            recordingTimeoutTimer,
                            this,
                        ),
                    )
                    runningTimer = recordingTimeoutTimer.start()
                }

                SelfieViewModel.State.Finishing -> {
                    // Resets the bar, which the stop tap and the timeout also do, so a finished
                    // recording shows an empty ring.
                    getProgressBar()?.progress = 0

                    getCounterView()?.visibility = View.GONE
                    getStopView()?.visibility = View.GONE
                    getDoneView()?.visibility = View.VISIBLE

                    // This timer is not stored in runningTimer, so onDestroy does not cancel it.
                    FileCreatedTimer(this).start()
                }
            }
        }
        viewModel.recordVideo.observe(this) { event ->
            val file = event?.getContentIfNotHandled() ?: return@observe
            // takeVideoSnapshot writes the recording into the file supplied by the view model.
            getCameraView()?.takeVideoSnapshot(file)
        }
        viewModel.stopVideo.observe(this) { event ->
            event?.getContentIfNotHandled() ?: return@observe
            getCameraView()?.stopVideo()
        }
        viewModel.result.observe(this) {
            it?.getContentIfNotHandled()?.let {
                val data = Intent().apply {
                    putExtra("EXTRA_FILE", it.file?.absolutePath)
                    putExtra("EXTRA_PHRASE", it.phrase)
                }
                // Only sets the result; the activity closes later, when finishEvent fires.
                setResult(Activity.RESULT_OK, data)
            }
        }
        viewModel.finishEvent.observe(this) {
            it?.getContentIfNotHandled() ?: return@observe
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (grantResults.isNotEmpty() && grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                // A rationale is still allowed only if the user denied without choosing not to be
                // asked again, and then the activity simply closes; if no rationale can be shown,
                // the dialog below offers the settings screen.
                val canAskAgain = requiredPermissions.any {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                }
                if (canAskAgain) {
                    finish()
                    return
                }

                permissionDialog = MaterialAlertDialogBuilder(this).setMessage(getLocalizedString(R.string.sns_alert_lackOfCameraPermissions))
                    .setPositiveButton(getLocalizedString(R.string.sns_alert_action_ok), DialogClickHandler(this, 1))
                    .setOnCancelListener {
                        finish()
                    }
                    .setNeutralButton(getLocalizedString(R.string.sns_alert_action_settings)) { _, _ ->
                        finish()
                        // The activity finishes before opening its app details screen, so the user
                        // returns to the caller rather than to this screen.
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null),
                            ),
                        )
                    }
                    .create()
                permissionDialog?.show()
            } else {
                getViewModel().onPermissionsGranted()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The check runs on every start, so coming back from the settings screen checks the
        // permissions again, and onPermissionsGranted() can be called more than once per activity.
        val anyPermissionDenied = requiredPermissions.any {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED
        }
        if (anyPermissionDenied) {
            ActivityCompat.requestPermissions(this, requiredPermissions, REQUEST_CODE_PERMISSIONS)
        } else {
            getViewModel().onPermissionsGranted()
        }
    }

    override fun onStop() {
        permissionDialog?.dismiss()
        permissionDialog = null
        super.onStop()
    }

    override fun onDestroy() {
        // On a configuration change the view model lives on and the timer must still move it on.
        if (isFinishing) {
            runningTimer?.cancel()
            runningTimer = null
        }
        super.onDestroy()
    }

    private class CancelClickListener(
        private val timer: RecordingTimeoutTimer,
        private val activity: SNSVideoSelfieActivity,
    ) : View.OnClickListener {

        /**
         * Cancelling first stops the timer's own onFinish from calling stopRecording() a second
         * time.
         */
        override fun onClick(v: View?) {
            timer.cancel()
            activity.getViewModel().stopRecording()
            activity.getProgressBar()?.progress = 0
        }
    }

    private class RecordingCountdownTimer(private val activity: SNSVideoSelfieActivity) :
        CountDownTimer(RECORDING_TIME, TIME_INTERVAL) {

        override fun onTick(millisUntilFinished: Long) {
            // Long arithmetic with 1500 ms left gives (3000 - 1500) * 100 / 3000 = 50 percent.
            val progress = (RECORDING_TIME - millisUntilFinished) * 100 / RECORDING_TIME
            activity.getProgressBar()?.progress = progress.toInt()

            // The +1 makes the label count 3, 2, 1: 2999 ms left gives 2 + 1 = 3, and 950 ms gives
            // 0 + 1 = 1.
            val counterValue = (millisUntilFinished / 1000) + 1
            activity.getCounterView()?.text = String.format("%d", counterValue)
        }

        override fun onFinish() {
            val viewModel = activity.getViewModel()
            Logger2.e("Countdown is finished")
            // The next stage is posted straight into the view model's state, so the observer in
            // onCreate starts the recording timer.
            viewModel.state.setValue(ConsumableEvent(SelfieViewModel.State.Recording))
        }
    }

    private class RecordingTimeoutTimer(private val activity: SNSVideoSelfieActivity) :
        CountDownTimer(RECORDING_VIDEO_TIME, TIME_INTERVAL) {

        override fun onTick(millisUntilFinished: Long) {
            // With 3300 ms left, (6600 - 3300) * 100 / 6600 = 50 percent of the ring.
            val progress = (RECORDING_VIDEO_TIME - millisUntilFinished) * 100 / RECORDING_VIDEO_TIME
            activity.getProgressBar()?.progress = progress.toInt()
        }

        override fun onFinish() {
            // When the full length is reached, the recording stops the same way as a stop tap.
            activity.getViewModel().stopRecording()
            activity.getProgressBar()?.progress = 0
        }
    }

    private class FileCreatedTimer(private val activity: SNSVideoSelfieActivity) :
        CountDownTimer(FILE_CREATING_TIME, FILE_CREATING_TIME) {

        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            val viewModel = activity.getViewModel()
            Logger2.log("File is created. File - ${viewModel.videoFile?.absolutePath}")
            // A result is posted only when the view model has a file, but the finish event is
            // posted in every case, so the activity closes either way.
            viewModel.videoFile?.let {
                val phrase = viewModel.phrase ?: ""
                viewModel.result.setValue(ConsumableEvent(SelfieViewModel.Result(it, phrase)))
            }
            viewModel.finishEvent.setValue(ConsumableEvent(Any()))
        }
    }

    companion object {
        /**
         * A 50 ms tick updates the progress ring about 20 times a second.
         */
        private const val TIME_INTERVAL = 50L
        /**
         * This value must match the check in onRequestPermissionsResult, or the grant is never
         * handled.
         */
        private const val REQUEST_CODE_PERMISSIONS = 41

        private const val RECORDING_VIDEO_TIME = 6600L
        private const val RECORDING_TIME = 3000L
        private const val FILE_CREATING_TIME = 1000L // 1 sec

        /**
         * Both permissions are needed: one to record video and one to record sound.
         */
        val requiredPermissions: Array<String> = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
        )

        fun SNSVideoSelfieActivity.getStopView(): View? = findViewById(R.id.sns_stop)

        fun SNSVideoSelfieActivity.getDoneView(): View? = findViewById(R.id.sns_done)

        fun SNSVideoSelfieActivity.applyProgressTint(@ColorInt colorInt: Int) {
            // The tint goes on the indeterminate drawable, not on the progress drawable that
            // applyProgressDrawable sets.
            getProgressBar()
                ?.indeterminateDrawable
                ?.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
        }

        fun SNSVideoSelfieActivity.applyProgressDrawable(@DrawableRes resid: Int) {
            // Loaded with the activity theme, so theme attributes used in the drawable resolve.
            getProgressBar()?.progressDrawable = ResourcesCompat.getDrawable(
                resources,
                resid,
                theme,
            )
        }

        private fun setPhrase(viewModel: SelfieViewModel, type: String?, idDocSet: String?) {
            viewModel.viewModelScope.launch(block = SetPhraseCoroutine(viewModel, type, idDocSet))
        }

        fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
            val typedValue = TypedValue()
            // A fresh TypedValue has data 0, so the attribute is read from the context's theme;
            // getColor falls back to 0 if the attribute is not set, and the array is recycled
            // after the read.
            return obtainStyledAttributes(typedValue.data, intArrayOf(attr)).run {
                getColor(0, 0).also { recycle() }
            }
        }
    }
}
