/*
 * Shows a preview screen whose title follows the chosen document type, and hands off document
 * choice to a selector activity through callbacks given to pickerObserver. Selection events from
 * the view model produce an argument bundle passed to the observer under a shared request key. The
 * result handler stores the returned document type and forwards country and type to the view
 * model, or cancels the selection.
 */
package ui.document

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.identity2.IdentityType
import app.preview.BasePreviewFragment
import com.ixrevan.sns.camera.photo.presentation.SNSDocumentSelectorActivity
import com.ixrevan.sns.core.android.PickerLifecycleObserver
import logging.Logger as Logger2
import landedor.com.R

class DocumentSelectorFragment : BasePreviewFragment<DocumentSelectorViewModel>() {

   companion object {}

   override val viewModel: DocumentSelectorViewModel by viewModels {
      DocumentSelectorViewModelFactory(this, errorRepository, arguments)
   }

   /**
    * Until a document is selected, documentType is null and the generic photo title is shown.
    */
   override val titleText: CharSequence
      get() = documentType?.let { IdentityType.localizedTitle(it, requireContext()) }
         ?: localizedString(R.string.sns_preview_photo_title)


   @JvmField
   var documentType: String? = null

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      val observer = pickerObserver
      pickerObserver = observer

      // Uses the same request key as the e call below; the first lambda turns a bundle into an
      // intent for the selector activity.
      observer.c(
         PickerLifecycleObserver.Callbacks(
            "request_document_selector",
            { bundle: Bundle -> Intent(context, SNSDocumentSelectorActivity::class.java).apply { putExtras(bundle) } },
            { intent: Intent? ->
               if (intent != null) {
                  val countryCode = intent.getStringExtra("result_selected_country")
                  val documentType = intent.getStringExtra("result_selected_id_doc_type")

                  Logger2.log("Document selected: $countryCode $documentType")

                  // A null intent or either missing extra cancels the selection instead.
                  if (countryCode != null && documentType != null) {
                     this.documentType = documentType
                     viewModel.selectDocument(countryCode, documentType)
                  } else viewModel.cancelSelection(true)
               } else viewModel.cancelSelection(true)
            }
         )
      )

      lifecycle.addObserver(observer)

      viewModel.selectionEvent.observe(viewLifecycleOwner) { newSelection ->
         newSelection?.getContentIfNotHandled()?.let {
            // arguments for the document selector screen
            val args = Bundle().apply {
               putParcelable("sns_extra_session", session)
               putParcelable("extra_applicant", it.applicant)
               putString("extra_document_type", it.documentType)
            }
            pickerObserver.e("request_document_selector", args)
         }
      }
   }
}
