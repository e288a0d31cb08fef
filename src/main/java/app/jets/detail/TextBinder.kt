/*
 * Treats the incoming value as a photo index. It updates the counter text at once, then posts the
 * pager move so that it runs later on the view's message queue.
 */
package app.jets.detail

import android.widget.TextView

internal class TextBinder(private val fragment: FlightDetailsFragment, private val view: TextView) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val index: Int = (value as Number).toInt()
        fragment.bindPhotoCounter(view, index)
        fragment.viewBinding.vpJetPhotos.post(
            PhotoPositionRunnable(fragment, index)
        )
    }
}
