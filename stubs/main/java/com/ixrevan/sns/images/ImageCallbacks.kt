// Compile stand-in for the identity-verification SDK's analytics tracker (the SDK is a third-party
// verification service that no package registry serves), of the names app/view/clicks/MultiClickListener
// kind 0 uses: the tracker, as ui.ImageAssets.getTracker() hands it, and the event of a document
// type picked for a country. The host registers no tracker.
package images

interface ImageCallbacks

class ImageTrackEvent(val country: String, val type: String)
