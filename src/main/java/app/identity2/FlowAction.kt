/*
 * Enum of flow actions, each with a string value; Gson converts it through the adapter class named
 * in the annotation.
 */
package app.identity2

import com.ixrevan.sns.core.data.model.`FlowActionType$Companion$Serializer`
import com.google.gson.annotations.JsonAdapter as a_2

@a_2(`FlowActionType$Companion$Serializer`::class)
enum class FlowAction(val value: String) {
    None("none"),
    FaceEnrollment("faceEnrollment")
}
