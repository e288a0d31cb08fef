package app.ui.input

import com.ixrevan.sns.core.widget.SNSLivenessFaceView

// Exposes the face view's recognizing factor scaled by 1000 for animations.
class RecognizingFactorProperty(private val faceView: SNSLivenessFaceView) : android.support.v4.media.a_2<SNSLivenessFaceView>() {
    /**
     * Values round-trip: a factor of 0.25 reads as 250, and writing 250 stores 0.25. Both
     * accessors use faceView and ignore the object argument.
     */
    override fun k(`object`: SNSLivenessFaceView): Float = faceView.getRecognizingFactor() * 1000

    override fun l(`object`: SNSLivenessFaceView, value: Float) {
        faceView.setRecognizingFactor(value / 1000)
    }
}
