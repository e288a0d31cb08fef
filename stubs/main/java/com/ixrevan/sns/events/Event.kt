// Stand-in for the identity-verification SDK's analytics events (the SDK is a third-party
// verification service that no package registry serves): what a step records, and the sink that
// records it (the SDK's event listener, when the app gave one).
package events

sealed class Event {

    /** The applicant-data form was sent with these keys. */
    data class FieldsSubmitted(val keys: Set<String>) : Event()

    /** A document's photo was taken as it is (its type). */
    data class DocumentAction(val docType: String) : Event()
}

fun interface EventSink {
    fun record(event: Event)
}
