/*
 * Front or back side of a document; Gson converts it through the adapter class named in the
 * annotation.
 */
package app.identity2

import com.ixrevan.sns.core.data.model.`IdentitySide$Companion$Serializer`
import com.google.gson.annotations.JsonAdapter as a_2

@a_2(`IdentitySide$Companion$Serializer`::class)
enum class IdentitySide(val value: String) {
    Front("FRONT_SIDE"),
    Back("BACK_SIDE")
}
