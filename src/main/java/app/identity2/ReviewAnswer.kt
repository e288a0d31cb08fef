package app.identity2

import com.ixrevan.sns.core.data.model.`ReviewAnswerType$Companion$Serializer`
import vf.a_2

@a_2(`ReviewAnswerType$Companion$Serializer`::class)
enum class ReviewAnswer(val value: String) {
    Green("GREEN"),
    Red("RED"),
    Unknown("UNKNOWN")
}
