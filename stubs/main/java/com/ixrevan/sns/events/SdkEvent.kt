// Stand-in for the identity-verification SDK's events (the SDK is a third-party verification service
// that no package registry serves): what the SDK tells its event listener; the session is prepared
// for the applicant.
package events

sealed class SdkEvent {

    data class Prepared(val applicantId: String) : SdkEvent()
}
