package review

import android.view.View

/**
 * The review sheet's dislike button (moved out of app/fragment/click/ActionClickListener kind 25).
 */
class ReviewDislikeClickListener(private val reviewFragment: ReviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The rated flag is stored before the follow-up sheet opens. apply() writes in the
        // background, so later reads from these preferences see true at once, but the disk
        // write may still be pending.
        val editor = reviewFragment.lazyReviewStorage.appDataPrefs.edit()
        editor.putBoolean("is_app_rated", true)
        editor.apply()
        // The sheet is shown with the child fragment manager, so it belongs to this
        // fragment.
        HelpUsBecomeBetterFragment().show(reviewFragment.childFragmentManager, null)
    }
}
