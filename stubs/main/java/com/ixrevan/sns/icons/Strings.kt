// Stand-in for the identity-verification SDK's names of its document icons' kinds, an enum the SDK's
// build turned into ints 1..5 (the SDK is a third-party verification service that no package registry
// serves): each kind is named as the document set it pictures.
package icons

object Strings {

    private val names = arrayOf("IDENTITY", "SELFIE", "PROOF_OF_RESIDENCE", "APPLICANT_DATA", "QUESTIONNAIRE")

    @JvmStatic
    fun nameOf(kind: Int): String = names[kind - 1]
}
