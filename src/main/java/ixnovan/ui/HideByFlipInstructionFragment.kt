package ixnovan.ui

import aa.a_2
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.storage.SettingsStore
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import e8.q1_2
import e8.t0_2
import e8.v_2
import extensions.FragmentPropertyDelegate
import extensions.lockLandscape
import extensions.lockPortrait
import h9.w_2
import ixnovan.databinding.BottomFragmentHideByFlipInstructionBinding
import ixnovan.di.HideByFlipInstructionComponent
import ixnovan.di.HideByFlipInstructionComponentImpl
import ixnovan.di.HideByFlipInstructionDependencies
import j8.c_2
import java.util.Objects
import javax.inject.Inject
import k8.f_2
import listeners.HideByFlipDialogListener
import app.dispatch.r_2
import ui.sheet.ScopedBottomSheetFragment
import landedor.com.R
import y9.s_2

internal class HideByFlipInstructionFragment :
    ScopedBottomSheetFragment(R.layout.bottom_fragment_ixnovan) {

    init {
        // Builds the component from the nearest parent fragment, activity or application that provides its dependencies
        componentStore = {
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
     * Set by injectDependencies; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var settingsStore: SettingsStore

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentHideByFlipInstructionBinding::bind)

    // Nearest parent fragment implementing the listener, otherwise the activity
    private val hideByFlipDialogListener by FragmentPropertyDelegate { fragment ->
        var parent = fragment.parentFragment
        // Stops at the first ancestor that implements the listener, so the nearest one wins over
        // the activity.
        while (parent != null && parent !is HideByFlipDialogListener) {
            parent = parent.parentFragment
        }
        if (parent is HideByFlipDialogListener) {
            parent
        } else {
            // Throws when neither an ancestor fragment nor the activity implements the listener.
            if (fragment.activity !is HideByFlipDialogListener) {
                throw IllegalStateException(
                    "Can't find suitable ${HideByFlipDialogListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as HideByFlipDialogListener
        }
    }

    /**
     * Created on first access, which needs an attached context because it calls requireContext().
     */
    val player by lazy {
        val playerBuilder = v_2(requireContext())
        a_2.e(!playerBuilder.r)
        playerBuilder.r = true
        q1_2(playerBuilder)
    }

    /**
     * The cast throws ClassCastException if the component registered under this key is of another
     * type.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(componentKey(), componentStore) as HideByFlipInstructionComponent)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.playerView.player = player
        player.H(1)
        val dataSourceFactory = s_2(requireContext(), null as String?)
        val extractorsFactory = f_2()
        val mediaExtractorFactory = r_2(extractorsFactory, 8)
        val drmSessionManagerProvider = c_2()
        val loadErrorHandlingPolicy = y9.v_2()
        // The video is read from the app's bundled assets, not from external storage.
        val uri = Uri.parse("file:///android_asset/ixnovan.mp4")
        val mediaItemBuilder = t0_2.b_2()
        mediaItemBuilder.b = uri
        val mediaItem = mediaItemBuilder.a()
        // Throws NullPointerException here if the built item's b is null, before any source is
        // built.
        Objects.requireNonNull(mediaItem.b)
        // 1024 * 1024 = 1,048,576.
        val mediaSource = w_2(
            mediaItem,
            dataSourceFactory,
            mediaExtractorFactory,
            drmSessionManagerProvider.b(mediaItem),
            loadErrorHandlingPolicy,
            1024 * 1024
        )
        player.g0(0f)
        player.f0(mediaSource)
        player.c()
        player.v(true)
        val binding = viewBinding
        // Both buttons only dismiss; the listener is notified from onDismiss, not here.
        binding.btnUnderstandably.setOnClickListener {
            dismiss()
        }
        binding.btnDontShowMore.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Orientation is locked to portrait while this is resumed and to landscape once it pauses.
     */
    override fun onPause() {
        super.onPause()
        player.v(false)
        lockLandscape()
    }

    override fun onResume() {
        super.onResume()
        player.v(true)
        lockPortrait()
    }

    override fun onDismiss(dialog: DialogInterface) {
        player.a()
        hideByFlipDialogListener.onDialogDismissed()
        super.onDismiss(dialog)
    }
}
