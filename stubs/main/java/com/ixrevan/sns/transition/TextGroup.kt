// Stand-in for the identity-verification SDK's text transition (the SDK is a third-party
// verification service that no package registry serves): fades the texts whose ids it is given
// in and out (mode as Visibility's) when a screen's state changes.
package transition

import androidx.transition.Fade

class TextGroup : Fade() {

    fun appendIds(id: Int) {
        addTarget(id)
    }
}
