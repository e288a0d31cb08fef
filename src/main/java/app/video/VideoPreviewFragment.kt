package app.video

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.PlayerView
import landedor.com.R

/**
 * The recorded clip's preview: the merged observers hand it the clip to play (ScreenObserver kind
 * 6) and whether its content shows (StateObserver kind 5); the clip plays only while it shows.
 */
class VideoPreviewFragment : Fragment(R.layout.sns_fragment_preview_video) {

    companion object

    fun updateContent() {
        val shown = view?.findViewById<View>(R.id.sns_content)?.visibility == View.VISIBLE
        view?.findViewById<PlayerView>(R.id.sns_player)?.player?.playWhenReady = shown
    }
}
