/*
 * Opens an image viewer for a tapped photo. It inflates a viewer layout, fills its counter from
 * the stored position, and hands the jet's photo URLs, the start position and a counter binder to
 * ViewerUtils.
 */
package app.jets.detail

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.viewer.ViewerUtils
import landedor.com.R

class ShowImageViewerAction(private val host: FlightDetailsFragment) : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        // Inflated without being attached to viewImageViewer, which only supplies the layout
        // parameters.
        val imageView = LayoutInflater.from(host.requireContext())
                .inflate(R.layout.layout_image_viewer, host.viewBinding.viewImageViewer, false)
        val selectedPosition = host.store.stateFlow.value.selectedJetImagePos
        val photoUrls = host.store.stateFlow.value.jetDetail?.photoUrls.orEmpty()
        val counter = imageView.findViewById<TextView>(R.id.tv_count)
        host.bindPhotoCounter(counter, selectedPosition)
        ViewerUtils.showImageViewer(
                view = view,
                photoUrls = photoUrls,
                content = imageView,
                counter = TextBinder(host, counter),
                selectedPosition = selectedPosition
        )
    }

}
