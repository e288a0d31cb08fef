package app.identity2

import com.google.gson.annotations.SerializedName

/**
 * Snsdk application initialization parameters
 */
data class SNSInitConfig(

    /** Applicant email */
    @SerializedName("email")
    val email: String? = null,

    /** Applicant phone */
    @SerializedName("phone")
    val phone: String? = null,

    /** Snsdk strings */
    @SerializedName("strings")
    val strings: Map<String, String>? = null

)
