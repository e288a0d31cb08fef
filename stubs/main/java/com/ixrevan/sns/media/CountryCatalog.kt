// Stand-in for the identity-verification SDK's country list of the document selector (the SDK is a
// third-party verification service that no package registry serves): a country by its code and name,
// an item of the selector's country list.
package media

class CountryCatalog {
    class Item(@JvmField val id: String?, val name: String) : images.ImageLoader.Header(id.orEmpty(), name)
}
