/*
 * Shows a support sheet with a title, a subtitle and one clickable step row per support item. The
 * view model comes from SupportViewModelFactory and is handed to the base class through
 * provideViewModel. Once the base class has created the view, rows are built from the items of
 * ImageAssets.section and added to the sns_list container. No rows are added when the section or
 * its items are null.
 */
package normelin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.form2.ApplicantViewModel
import app.ui.input.StepState
import app.ui.input.StepStateUtils
import app.ui.input.StepView
import app.ui2.localizedString
import app.ui2.toSpanned
import bottomsheet.BaseActivity
import images.DrawableProvider as DefaultDrawableProvider
import ui.ImageAssets
import landedor.com.R

class NormeLinSheet : BaseActivity() {

    /**
     * Created lazily on first access, scoped to this sheet, through SupportViewModelFactory.
     */
    private val viewModel by viewModels<SupportViewModel> { SupportViewModelFactory() }

    override fun getLayoutResId(): Int {
        return R.layout.sns_bottom_sheet_support
    }

    override fun provideViewModel(): ApplicantViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<TextView>(R.id.sns_title)?.let {
            it.text = context?.localizedString(R.string.sns_support_title)
        }

        this.view?.findViewById<TextView>(R.id.sns_subtitle)?.let {
            it.text = context?.localizedString(R.string.sns_support_subtitle)
        }

        ImageAssets.section?.items?.forEach { item ->
            // Only items without a key get a row
            if (!item.key().isNullOrEmpty()) return@forEach

            val step = StepView(requireContext()).apply {
                StepStateUtils.setStepState(this, StepState.INIT)
                // A drawable set on the item wins; otherwise iconName is resolved through the
                // shared drawable provider, and with neither the icon is null.
                setIconStart(item.drawable ?: item.iconName?.let { (ImageAssets.getDrawableProvider() as DefaultDrawableProvider).getDrawable(requireContext(), it) })
                setTitle(this@NormeLinSheet.context?.localizedString(item.titleRes)?.toSpanned(requireContext()))
                setSubtitle(this@NormeLinSheet.context?.localizedString(item.subtitleRes)?.toSpanned(requireContext()))
                // Each row gets its own listener, bound to its item and this sheet.
                setOnClickListener(SupportItemClickListener(item, this@NormeLinSheet, 0))
            }
            this.view?.findViewById<ViewGroup>(R.id.sns_list)?.addView(step)
        }
        this.view?.findViewById<ViewGroup>(R.id.sns_list)?.let {
            ImageAssets
        }
    }

    companion object {

    }
}
