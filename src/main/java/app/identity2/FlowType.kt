/*
 * Enum of flow types, each with a string value; Gson converts it through the adapter class named
 * in the annotation.
 */
package app.identity2

import com.ixrevan.sns.core.data.model.`FlowType$Companion$Serializer`
import com.google.gson.annotations.JsonAdapter as a_2

@a_2(`FlowType$Companion$Serializer`::class)
enum class FlowType(val value: String) {
    Actions("actions"),
    Standalone("standalone"),
    Module("module")
}
