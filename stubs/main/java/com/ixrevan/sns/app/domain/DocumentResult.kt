// Stand-in for the identity-verification SDK's countries data (the SDK is a third-party verification
// service that no package registry serves): the applicant the data is for and the countries the
// service knows (code to name, from the flow's dictionary).
package app.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentResult(@JvmField val id: String?, val countries: Map<String, String>) : Parcelable
