package cardactivation

import android.view.View
import app.ui.AppUtils

/**
 * The activation screen's apply button: confirms the current step (case 13 of the shared
 * FragmentClickListener).
 */
class ApplyClickListener(private val target: CardActivationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target
        // The brief vibration is tap feedback and comes before Confirm is dispatched.
        AppUtils.vibrateBriefly(fragment.requireContext())
        fragment.store.accept(CardActivationFeature.Action.Confirm)
    }
}
