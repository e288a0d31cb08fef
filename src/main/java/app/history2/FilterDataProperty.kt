/*
 * Property reference to State.filterData, used as a watchField key; get casts the receiver to
 * State.
 */
package app.history2

import kotlin.jvm.internal.PropertyReference1Impl

object FilterDataProperty : PropertyReference1Impl(
    HistoryFeature.State::class.java,
    "filterData",
    "getFilterData()Lcom/landedor/entity/filters/FilterData;",
    0
) {

    override fun get(receiver: Any?): Any? = (receiver as HistoryFeature.State).filterData
}
