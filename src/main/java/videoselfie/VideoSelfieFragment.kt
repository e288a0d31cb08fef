package videoselfie

import androidx.fragment.app.Fragment

/**
 * The video-selfie step's screen; its upload button is the shared ClickDispatcher's kind 6.
 */
class VideoSelfieFragment : Fragment() {

    /** Set by the step's host before the screen is shown. */
    lateinit var viewModel: VideoSelfieViewModel

    companion object
}
