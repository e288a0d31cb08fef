/*
 * Base fragment for previewing a photographed document. It ties the view model's LiveData streams
 * to the screen, builds the photo and selfie-with-document picker intents through a
 * PickerLifecycleObserver keyed by two request names, and manages a bottom sheet holding the
 * warning view. When the view model asks for a pick, the selfie flow launches the picker at once;
 * otherwise the host's NfcVerificationController runs first and gets the launch as a callback.
 * Picker results arrive as a DocumentInfo under "DOCUMENT_RESULT" and go to onDocumentPicked. Both
 * lateinit fields are set in onViewCreated, so the launch helpers and sheet code must run after
 * it.
 */
package app.preview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.click.ScreenObserver
import app.click.StateObserver
import app.identity2.DocumentInfo
import app.identity2.IdentitySide
import app.preview.PreviewPhotoDocumentViewModel.PickRequest
import screen.preview.BaseDocumentPreviewFragment
import app.ui2.NfcVerificationController
import app.ui2.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrevan.camera.selfie.with.document.presentation.SNSSelfieWithDocumentPickerActivity
import com.ixrevan.sns.camera.photo.presentation.SNSPhotoDocumentPickerActivity
import com.ixrevan.sns.core.android.PickerLifecycleObserver
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.core.widget.SNSRotationImageView
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import landedor.com.R

abstract class BasePreviewFragment<VM : PreviewPhotoDocumentViewModel> :
    BaseDocumentPreviewFragment<VM>() {

    /**
     * Final, so every subclass uses this layout; all ids looked up below belong to it.
     */
    final override val layoutId: Int get() = R.layout.sns_fragment_preview_photo_document

    /**
     * Each view getter searches the current view on every access and yields null before the view
     * exists or after it is destroyed.
     */
    val primaryButton: Button?
        get() = view?.findViewById(R.id.sns_primary_button)

    val secondaryButton: Button?
        get() = view?.findViewById(R.id.sns_secondary_button)

    val photoView: SNSRotationImageView?
        get() = view?.findViewById(R.id.sns_photo)

    open val titleText: CharSequence
        get() = localizedString(R.string.sns_preview_photo_title)

    val idDocView: TextView?
        get() = view?.findViewById(R.id.sns_iddoc)

    val subtitleView: TextView?
        get() = view?.findViewById(R.id.sns_subtitle)

    val titleView: TextView?
        get() = view?.findViewById(R.id.sns_title)

    val warningView: ViewGroup?
        get() = view?.findViewById(R.id.sns_warning)

    /**
     * Assigned only when the layout has a warning view; collapseSheet, the peek-height runnables
     * and SheetStateListener read it, and reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheet: BottomSheetBehavior<ViewGroup>

    lateinit var pickerObserver: PickerLifecycleObserver

    /** The verification session the host was started with; the pickers take it along. */
    val session: SNSSession? get() = activity?.intent?.getParcelableExtra(SNSAppActivity.EXTRA_SESSION)

    /** The uploaded document needs no chip read (NFC is off): the flow goes on. */
    fun submitDocument(document: Document) = (activity as? NfcVerificationController)?.proceed()

    /**
     * Hideable has to be switched on first, because a non-hideable sheet does not go to
     * STATE_HIDDEN; SheetStateListener switches it off again once the sheet is expanded.
     */
    fun collapseSheet() {
        bottomSheet.isHideable = true

        // hide the sheet
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN

        idDocView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pickerObserver = PickerLifecycleObserver(requireActivity().activityResultRegistry)

        // The key must match the one launchPhotoPicker passes to pickerObserver.e. The first
        // lambda requires a Bundle, as the cast throws otherwise, and copies all its extras into
        // the picker intent; the second accepts a missing result intent.
        pickerObserver.c(
            PickerLifecycleObserver.Callbacks(
                "request_photo_document_picker",
                { data: Any? ->
                    data as Bundle
                    Intent(context, SNSPhotoDocumentPickerActivity::class.java).apply {
                        putExtras(data)
                    }
                },
                { data: Any? ->
                    data as Intent?
                    val info = data?.getParcelableExtra<DocumentInfo?>("DOCUMENT_RESULT")
                    // A cancelled pick or an intent without the extra passes null to the view
                    // model.
                    requireViewModel().onDocumentPicked(info)
                }
            )
        )

        // Same pairing for the selfie picker; its key must match launchSelfiePicker.
        pickerObserver.c(
            PickerLifecycleObserver.Callbacks(
                "request_selfie_with_document_picker",
                { data: Any? ->
                    data as Bundle
                    Intent(context, SNSSelfieWithDocumentPickerActivity::class.java).apply {
                        putExtras(data)
                    }
                },
                { data: Any? ->
                    data as Intent?
                    val info = data?.getParcelableExtra<DocumentInfo?>("DOCUMENT_RESULT")
                    requireViewModel().onDocumentPicked(info)
                }
            )
        )

        lifecycle.addObserver(pickerObserver)

        requireViewModel().screenEvent.observe(viewLifecycleOwner, ScreenObserver(this, 5))
        requireViewModel().docTypes.observe(viewLifecycleOwner, DocTypesObserver(this, 0))
        requireViewModel().doubleSidePrompt.observe(viewLifecycleOwner, {
            // The dialog appears only when the event yields content and the fragment is still
            // attached; either button reports the answer through onDoubleSideAnswer.
            if (it?.getContentIfNotHandled() != null && isAdded) {
                AlertDialogBuilder(requireContext(), 0).setMessage(localizedString(R.string.sns_prompt_doubleSide_text))
                    .setPositiveButton(localizedString(R.string.sns_prompt_doubleSide_action_yes)) { _, _ ->
                        requireViewModel().onDoubleSideAnswer(true)
                    }.setNegativeButton(localizedString(R.string.sns_prompt_doubleSide_action_no)) { _, _ ->
                        requireViewModel().onDoubleSideAnswer(false)
                    }.show()
            }
        })

        // A request without content returns at once; otherwise the shown photo is cleared before a
        // new one is picked.
        requireViewModel().pickPhotoDocument.observe(viewLifecycleOwner, l@{
            (it?.getContentIfNotHandled() ?: return@l).also { pickRequest ->
                photoView?.setImageResource(android.R.color.transparent)
                // The step name is "scan_backSide" only for the Back side, so a null side counts
                // as front. If the host activity is not an NfcVerificationController, the safe
                // cast yields null and no picker is launched.
                if (pickRequest.isSelfieFlow) {
                    launchPhotoPicker(pickRequest)
                } else {
                    (activity as? NfcVerificationController)?.startVerification(
                        pickRequest.document.type.a,
                        if (pickRequest.side == IdentitySide.Back) "scan_backSide" else "scan_frontSide",
                        pickRequest.onlyIdDoc
                    ) {
                        launchPhotoPicker(pickRequest)
                    }
                }
            }
        })

        // Same routing as the photo pick with the step "photoSelfie", but the shown photo is left
        // in place.
        requireViewModel().pickSelfieWithDocument.observe(viewLifecycleOwner, l@{
            (it?.getContentIfNotHandled() ?: return@l).also { pickRequest ->
                if (pickRequest.isSelfieFlow) {
                    launchSelfiePicker(pickRequest)
                } else {
                    (activity as? NfcVerificationController)?.startVerification(
                        pickRequest.document.type.a,
                        "photoSelfie",
                        pickRequest.onlyIdDoc
                    ) {
                        launchSelfiePicker(pickRequest)
                    }
                }
            }
        })

        requireViewModel().nfcState.observe(viewLifecycleOwner, NfcStateObserver(this, 0))

        val rotateCw: ImageButton? = view.findViewById(R.id.sns_rotate_cw)
        val rotateCcw: ImageButton? = view.findViewById(R.id.sns_rotate_ccw)

        // Both buttons start invisible and hold their space; afterwards ButtonVisibilityObserver
        // sets them from rotationButtonsVisible.
        rotateCw?.visibility = View.INVISIBLE
        rotateCcw?.visibility = View.INVISIBLE

        rotateCw?.setOnClickListener(RotateRightOrSubmitListener(this, 0))
        rotateCcw?.setOnClickListener(RotateLeftOrRetryListener(this, 0))
        requireViewModel().rotationButtonsVisible.observe(viewLifecycleOwner, ButtonVisibilityObserver(rotateCw, rotateCcw))

        // Stays hidden until docTypesUpdate delivers a value.
        idDocView?.visibility = View.GONE
        requireViewModel().docTypesUpdate.observe(viewLifecycleOwner, DocTypesObserver(this, 1))

        warningView?.findViewById<TextView?>(R.id.sns_powered)?.text = localizedString(R.string.sns_general_poweredBy)

        // Without a warning view the sheet is never created; with one, it starts hidden through
        // collapseSheet.
        warningView?.let { element ->
            bottomSheet = BottomSheetBehavior.from(element).apply {
                addBottomSheetCallback(SheetStateListener(this@BasePreviewFragment))
            }
            collapseSheet()
        }

        requireViewModel().nfcStateUpdate.observe(viewLifecycleOwner, NfcStateObserver(this, 1))

        requireViewModel().poweredByVisible.observe(viewLifecycleOwner, StateObserver(this, 4))
    }

    /**
     * Sets both sns_powered views, the one in the warning sheet and the one in the preview
     * content; they show only when the value is exactly true, so null hides them.
     */
    fun updatePoweredBy() {
        warningView?.findViewById<TextView?>(R.id.sns_powered)?.let { e ->
            e.setVisible(viewModel.poweredByVisible.value == true)
        }
        requireView().findViewById<ViewGroup?>(R.id.sns_preview_content)?.findViewById<View?>(R.id.sns_powered)
            ?.let { e ->
                e.setVisible(viewModel.poweredByVisible.value == true)
            }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Returns the view model typed as the base class, so these helpers work for any subclass's
         * view model type.
         */
        fun BasePreviewFragment<*>.requireViewModel(): PreviewPhotoDocumentViewModel {
            return viewModel
        }

        /**
         * Does nothing once the fragment is detached. The side goes in as its string value, or
         * null when no side is set, and EXTRA_ONLY_ID_DOC is added only when present.
         */
        fun BasePreviewFragment<*>.launchPhotoPicker(pickRequest: PickRequest) {
            if (!isAdded) return
            val observer = pickerObserver
            val bundle = Bundle()
            bundle.putParcelable("sns_extra_session", session)
            bundle.putParcelable("EXTRA_APPLICANT", pickRequest.applicant)
            bundle.putString("EXTRA_DOCUMENT_TYPE", pickRequest.document.type.a)
            bundle.putString("EXTRA_DOCUMENT_SIDE", pickRequest.side?.value)
            bundle.putBoolean("EXTRA_GALLERY_AVAILABLE", pickRequest.galleryAvailable)
            if (pickRequest.onlyIdDoc != null) {
                bundle.putString("EXTRA_ONLY_ID_DOC", pickRequest.onlyIdDoc)
            }
            observer.e("request_photo_document_picker", bundle)
        }

        /**
         * Guards on context rather than isAdded and sends no side or only-id-doc extras, unlike
         * launchPhotoPicker.
         */
        fun BasePreviewFragment<*>.launchSelfiePicker(pickRequest: PickRequest) {
            if (context == null) return
            val observer = pickerObserver
            val screenBundle = Bundle()
            screenBundle.putParcelable("sns_extra_session", session)
            screenBundle.putParcelable("EXTRA_APPLICANT", pickRequest.applicant)
            screenBundle.putString("EXTRA_DOCUMENT_TYPE", pickRequest.document.type.a)
            screenBundle.putBoolean("EXTRA_GALLERY_AVAILABLE", pickRequest.galleryAvailable)
            observer.e("request_selfie_with_document_picker", screenBundle)
        }
    }
}
