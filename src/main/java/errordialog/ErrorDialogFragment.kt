package errordialog

import android.os.Bundle
import android.view.View
import landedor.com.R
import ui.sheet.BaseBottomSheetDialog

/**
 * Plain error sheet: a message and a button that closes it. It takes no arguments.
 */
class ErrorDialogFragment : BaseBottomSheetDialog(R.layout.fragment_error_dialog) {

    override fun isFullHeight(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentErrorDialogBinding.bind(view)
        binding.btnErrorClose.setOnClickListener { dismiss() }
    }
}
