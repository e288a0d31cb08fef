/*
 * Shows a bottom sheet that loops a muted instruction video from the app's assets. It has two
 * buttons: both dismiss the sheet, and one also saves a preference flag. Its component is built by
 * scopeProvider from the first ServiceProvider found among ancestor fragments, the activity or the
 * application, and injectDependencies uses that component to fill sessionStore. onViewCreated
 * creates and starts the player, onResume and onPause toggle playback and portrait locking, and
 * onDismiss releases the player and then calls onRefresh on a listener found the same way up the
 * hierarchy.
 */
package ixnovan.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import app.storage.SessionStore
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import androidx.fragment.app.Fragment
import app.ui.FragmentArgumentDelegate as FragmentPropertyDelegate
import app.ui.unlockLandscape
import app.ui.lockPortrait
import ixnovan.databinding.BottomFragmentHideByFlipInstructionBinding
import app.fragment.FeatureComponent as HideByFlipInstructionComponent
import app.fragment.ActivityMembersInjector as HideByFlipInstructionComponentImpl
import app.fragment.ScreenComponent as HideByFlipInstructionDependencies
import java.util.Objects
import javax.inject.Inject
import app.callbacks.RefreshListener as HideByFlipDialogListener
import ui.sheet.ScopedBottomSheetFragment
import landedor.com.R

class HideByFlipInstructionFragment :
    ScopedBottomSheetFragment(R.layout.bottom_fragment_ixnovan) {

    /**
     * Only the first ancestor fragment that is a ServiceProvider is checked. If its dependencies
     * lack HideByFlipInstructionDependencies, lookup falls to the activity and then the
     * application rather than to higher fragments.
     */
    init {
        // Builds the component from the nearest parent fragment, activity or application that provides its dependencies
        scopeProvider = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, HideByFlipInstructionDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, HideByFlipInstructionDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, HideByFlipInstructionDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            HideByFlipInstructionComponentImpl(dependencies as HideByFlipInstructionDependencies)
        }
    }

    /**
     * Filled by injectDependencies; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionStore: SessionStore

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentHideByFlipInstructionBinding::bind)

    // Nearest parent fragment implementing the listener, otherwise the activity
    private val hideByFlipDialogListener by FragmentPropertyDelegate { fragment: Fragment ->
        var parent = fragment.parentFragment
        while (parent != null && parent !is HideByFlipDialogListener) {
            parent = parent.parentFragment
        }
        if (parent is HideByFlipDialogListener) {
            parent
        } else {
            // The listener is read only in onDismiss, so a missing listener surfaces as this
            // exception when the sheet is dismissed.
            if (fragment.activity !is HideByFlipDialogListener) {
                throw IllegalStateException(
                    "Can't find suitable ${HideByFlipDialogListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as HideByFlipDialogListener
        }
    }

    /**
     * Created on first access, which is in onViewCreated, so the fragment must be attached for
     * requireContext to succeed.
     */
    val player by lazy {
        SimpleExoPlayer.Builder(requireContext()).build()
    }

    /**
     * Gets the component for scopeName2 from ServiceRegistry and hands over scopeProvider to build
     * it; a component of another type fails the cast with ClassCastException.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as HideByFlipInstructionComponent)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.playerView.player = player
        // Together with the zero volume set below, the clip replays endlessly in silence.
        player.repeatMode = Player.REPEAT_MODE_ONE
        // The null is typed as String? to pick the overload that takes a user agent.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), null as String?)
        val extractorsFactory = DefaultExtractorsFactory()
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
        // The android_asset path is served from the APK's assets by the data source this factory
        // creates.
        val uri = Uri.parse("file:///android_asset/ixnovan.mp4")
        val mediaItem = MediaItem.Builder().setUri(uri).build()
        // Throws NullPointerException here if the built item has no playback properties, before
        // any source is built.
        Objects.requireNonNull(mediaItem.playbackProperties)
        // The interval is 1024 * 1024 = 1,048,576 bytes loaded between checks on whether loading
        // should go on.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .setContinueLoadingCheckIntervalBytes(1024 * 1024)
            .createMediaSource(mediaItem)
        player.volume = 0f
        player.setMediaSource(mediaSource)
        player.prepare()
        // Playback starts as soon as prepare has buffered enough.
        player.playWhenReady = true
        val binding = viewBinding
        // The listener is notified from onDismiss, not here.
        binding.btnUnderstandably.setOnClickListener {
            dismiss()
        }
        binding.btnDontShowMore.setOnClickListener {
            // Remembered under the key the home screen reads before showing the instruction.
            sessionStore.userDataPrefs.edit { putBoolean("is_hide_on_flip_instruction_hidden_forever", true) }
            dismiss()
        }
    }

    /**
     * Orientation is locked to portrait while this is resumed and given back to the user's rotation
     * setting (unlockLandscape sets SCREEN_ORIENTATION_USER) once it pauses.
     */
    override fun onPause() {
        super.onPause()
        // Only pauses; the player keeps its media so onResume can continue from the same point.
        player.playWhenReady = false
        unlockLandscape()
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
        lockPortrait()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Released here rather than in onPause, so a pause and resume keep the loaded video; the
        // listener is called afterwards, and the base class handles the dismiss last.
        player.release()
        hideByFlipDialogListener.onRefresh()
        super.onDismiss(dialog)
    }
}
