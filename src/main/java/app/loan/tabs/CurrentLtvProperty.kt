package app.loan.tabs

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The getter returns a String, as the JVM descriptor states.
 */
object CurrentLtvProperty : PropertyReference1Impl(CreateLoanFeature.State2::class.java, "currentLtv", "getCurrentLtv()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as CreateLoanFeature.State2).currentLtv
    }
}
