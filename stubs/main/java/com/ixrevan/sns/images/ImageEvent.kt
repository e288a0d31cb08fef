// Stand-in for the identity-verification SDK's events of its picked-images cache (the SDK is a
// third-party verification service that no package registry serves): a country chosen in the
// document selector resets what is kept for it (and, with removeOtherDocument, for the others).
package images

sealed class ImageEvent {
    data class Reset(val key: String, val removeOtherDocument: Boolean) : ImageEvent()
}
