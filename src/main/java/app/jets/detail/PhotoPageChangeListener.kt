/*
 * Keeps the stored image position and the on-screen counter in step with the pager, so each page
 * selection updates both.
 */
package app.jets.detail

import androidx.viewpager2.widget.ViewPager2

class PhotoPageChangeListener(private val host: FlightDetailsFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        host.store.accept(FlightDetailsFeature.Action.SetSelectedImagePosition(position))
        host.bindPhotoCounter(host.viewBinding.tvImageCounter, position)
    }

}
