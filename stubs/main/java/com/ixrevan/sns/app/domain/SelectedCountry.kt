// Compile stand-in for the identity-verification SDK's selected country (the SDK is a third-party
// verification service that no package registry serves), of the member app/view/clicks/MultiClickListener
// kind 0 (the SDK selector's document-type button) reads: the country's code.
package app.domain

class SelectedCountry(@JvmField val code: String?)
