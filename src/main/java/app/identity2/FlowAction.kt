package app.identity2

import com.ixrevan.sns.core.data.model.`FlowActionType$Companion$Serializer`
import vf.a_2

@a_2(`FlowActionType$Companion$Serializer`::class)
enum class FlowAction(val value: String) {
    None("none"),
    FaceEnrollment("faceEnrollment")
}
