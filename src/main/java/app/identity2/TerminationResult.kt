/*
 * Sealed termination outcome: success with an optional reason, or abnormal with an optional
 * exception.
 */
package app.identity2

sealed class TerminationResult {

    data class SuccessTermination(val reason: TerminationReason? = null) : TerminationResult()

    data class AbnormalTermination(val exception: Exception? = null) : TerminationResult()

}
