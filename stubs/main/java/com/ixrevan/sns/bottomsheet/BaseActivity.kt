// Stand-in for the identity-verification SDK's bottom-sheet base (the SDK is a third-party
// verification service that no package registry serves): a bottom sheet showing the layout its
// screen names, with the screen's view model.
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.form2.ApplicantViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseActivity : BottomSheetDialogFragment() {

    abstract fun getLayoutResId(): Int

    abstract fun provideViewModel(): ApplicantViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)
}
