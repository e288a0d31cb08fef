// Compile stand-in for the identity-verification SDK's analytics tracker (the SDK is a third-party
// verification service that no package registry serves), of the member app/view/clicks/MultiClickListener
// kind 0 calls; ImageAssets.getTracker() hands none (the host registers no tracker).
package ui

import images.ImageCallbacks
import images.ImageTrackEvent

abstract class ImageTracker : ImageCallbacks {
    abstract fun track(event: ImageTrackEvent)
}
