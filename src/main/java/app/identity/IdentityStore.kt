package app.identity

/**
 * Maintains the consistency of the device and applicant id.
 */
interface IdentityStore {

    /**
     * The id of the device should stay constant in the app lifecycle
     */
    val deviceId: String

    /**
     * The id of the applicant must be saved across lifecycle of the app.
     */
    var applicantId: String

    /**
     * True when the user chose to not show the settings dialog.
     */
    val isSettingsDialogHidden: Boolean

    /**
     * Save the preference to not show the settings dialog.
     */
    fun hideSettingsDialog()
}

/** The applicant id, as the SDK's use cases read it. */
fun IdentityStore.getApplicantId(): String = applicantId
