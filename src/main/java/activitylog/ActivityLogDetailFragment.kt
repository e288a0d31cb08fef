/*
 * Shows one activity-log entry in a bottom sheet. The entry is read from the fragment arguments
 * under ARG_ACTIVITY_LOG through ActivityLogArgumentReader, and onViewCreated copies its fields
 * into the bound views. The status picks the label text and colour, and a blank country hides its
 * row. Only a failed entry reveals the error text. Each row then gets a click listener built from
 * the fragment, the binding and a number.
 */
package activitylog

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.landedor.entity.user.ActivityLogPresentation
import com.landedor.entity.user.LogStatus
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.databinding.BottomFragmentDetailActivityLogBinding

import app.clicks.ClickDispatcher
import app.ui.MemoizedFunction
import app.view.clicks.MultiClickListener
import questionnaire.ui.CategoryClickListener
import normelin.IndexedClickListener
import ui.documents.ArticleClickAction
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class ActivityLogDetailFragment: BaseBottomSheetDialog(R.layout.bottom_fragment_detail_activity_log) {
    /**
     * The entry is supplied through MemoizedFunction with ActivityLogArgumentReader, so the
     * arguments must already hold it when onViewCreated first reads this property.
     */
    val activityLog by MemoizedFunction(ActivityLogArgumentReader)
    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentDetailActivityLogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.ivPlatform.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                activityLog.platform.iconRes
            )
        )
        viewBinding.tvDeviceName.text = activityLog.device
        viewBinding.tvDate.text = activityLog.prettyDate
        viewBinding.tvOperation.text = activityLog.operation
        viewBinding.tvIpAddress.text = activityLog.ip
        viewBinding.tvPlatform.text = activityLog.platform.name
        viewBinding.tvCountry.text = activityLog.country
        // A null or blank country hides both its row and the divider beside it, so these two lines
        // must change together.
        viewBinding.llCountry.isVisible = !activityLog.country.isNullOrBlank()
        viewBinding.viewDividerCountry.isVisible = !activityLog.country.isNullOrBlank()
        viewBinding.tvStatus.text = getString(activityLog.status.textRes)
        viewBinding.tvStatus.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                activityLog.status.statusColorRes
            )
        )

        // The error text is made visible only here; for any other status it keeps whatever
        // visibility the layout gives it.
        if (activityLog.status == LogStatus.FAILURE) {
            viewBinding.tvErrorMessage.isVisible = true
            viewBinding.tvErrorMessage.text = activityLog.error
        }

        // The binding is read once into a local that all five row listeners share.
        val binding = viewBinding
        binding.llOperation.setOnClickListener(ClickDispatcher(this, binding, 7))
        binding.llIpAddress.setOnClickListener(MultiClickListener(this, binding, 8))
        binding.llPlatform.setOnClickListener(ArticleClickAction(this, binding, 8))
        binding.llStatus.setOnClickListener(CategoryClickListener(this, binding, 8))
        binding.llCountry.setOnClickListener(IndexedClickListener(this, binding, 7))
    }

    companion object {
        internal const val ARG_ACTIVITY_LOG = "arg_activity_log"
    }

    /**
     * A missing argument passes the type check and then fails at the cast on return. A value of
     * another type throws ClassCastException whose message names the argument key.
     */
    private object ActivityLogArgumentReader: (Fragment) -> ActivityLogPresentation {
        override fun invoke(fragment: Fragment): ActivityLogPresentation {
            val value = fragment.arguments?.get(ARG_ACTIVITY_LOG)
            if (value != null && value !is ActivityLogPresentation) {
                throw ClassCastException("Property arg_activity_log has different class type")
            }
            return value as ActivityLogPresentation
        }
    }
}
