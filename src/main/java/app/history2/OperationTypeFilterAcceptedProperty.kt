/*
 * Property reference to State.isOperationTypeFilterAccepted, used as a watchField key; get casts
 * the receiver to State.
 */
package app.history2

import kotlin.jvm.internal.PropertyReference1Impl

object OperationTypeFilterAcceptedProperty : PropertyReference1Impl(
    HistoryFeature.State::class.java,
    "isOperationTypeFilterAccepted",
    "isOperationTypeFilterAccepted()Z",
    0
) {

    override fun get(receiver: Any?): Any? = (receiver as HistoryFeature.State).isOperationTypeFilterAccepted
}
