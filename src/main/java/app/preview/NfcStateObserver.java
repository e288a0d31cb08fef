/*
 * Observes preview data in two modes selected by kind. Kind 0 shows a photo result in the
 * fragment's rotating image view. Any other kind receives an MrtdDocument and checks whether the
 * device has an enabled NFC adapter. If it does, the document goes to the host activity's
 * NfcVerificationController. Otherwise the fragment submits it directly.
 */
package app.preview;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ixrevan.sns.core.widget.SNSRotationImageView;

import app.identity2.MrtdDocument;
import app.ui2.NfcVerificationController;

public final class NfcStateObserver implements Observer {
    public final int kind;
    public final BasePreviewFragment fragment;

    public NfcStateObserver(BasePreviewFragment basePreviewFragment, int i) {
        this.kind = i;
        this.fragment = basePreviewFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Stays 0 unless an enabled adapter is found. 1 means NFC is usable.
        int nfcStatus = 0;
        int i = this.kind;
        BasePreviewFragment basePreviewFragment = this.fragment;
        switch (i) {
            case 0:
                PreviewPhotoDocumentViewModel.PhotoResult photoState = (PreviewPhotoDocumentViewModel.PhotoResult) obj;
                int i2 = BasePreviewFragment.DEFAULT_FLAGS;
                SNSRotationImageView photoView = basePreviewFragment.getPhotoView();
                if (photoView != null) {
                    // A null result clears the image and resets the rotation to 0.
                    photoView.setImageBitmapWithRotation(photoState != null ? photoState.bitmap : null, photoState != null ? photoState.rotation : 0);
                    return;
                }
                return;
            default:
                MrtdDocument mrtdDocument = (MrtdDocument) obj;
                int i3 = BasePreviewFragment.DEFAULT_FLAGS;
                Context context = basePreviewFragment.getContext();
                if (context != null) {
                    try {
                        // "nfc" is Context.NFC_SERVICE. A missing service or adapter leaves
                        // nfcStatus at 0.
                        Object systemService = context.getSystemService("nfc");
                        NfcAdapter nfcAdapter = null;
                        NfcManager nfcManager = systemService instanceof NfcManager ? (NfcManager) systemService : null;
                        if (nfcManager != null) {
                            nfcAdapter = nfcManager.getDefaultAdapter();
                        }
                        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
                            nfcStatus = 1;
                        }
                    } catch (Exception unused) {
                        nfcStatus = 0;
                    }
                }
                if (nfcStatus == 1) {
                    FragmentActivity activity = basePreviewFragment.getActivity();
                    NfcVerificationController nfcVerificationController = activity instanceof NfcVerificationController ? (NfcVerificationController) activity : null;
                    // With NFC on but an activity that is not a controller, nothing is done with
                    // the document.
                    if (nfcVerificationController != null) {
                        nfcVerificationController.setState(mrtdDocument);
                        return;
                    }
                    return;
                }
                // This is also reached when there is no context, so a detached fragment still
                // submits. mrtdDocument must be non-null here, or getDocument throws.
                basePreviewFragment.submitDocument(mrtdDocument.getDocument());
                return;
        }
    }
}
