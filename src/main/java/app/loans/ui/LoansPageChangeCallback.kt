package app.loans.ui

import androidx.viewpager2.widget.ViewPager2
import app.loans.ui.LoansFeature.Intent as LoansIntent

/**
 * Listener for page changes in the loans list [ViewPager2].
 *
 * Sends the selected page position to the store of the [LoansFragment]
 * as a [LoansIntent.SelectFilter] intent.
 *
 * @property fragment The [LoansFragment] whose store receives the intents.
 */
class LoansPageChangeCallback(private val fragment: LoansFragment) : ViewPager2.OnPageChangeCallback() {

    /**
     * Sends a [LoansIntent.SelectFilter] for the given page position.
     *
     * @param position The position of the page.
     */
    override fun onPageSelected(position: Int) {
        // The position is forwarded unchanged, and it reaches the fragment's viewModel, which must
        // already be assigned.
        fragment.store.accept(LoansIntent.SelectFilter(position))
    }
}
