package app.identity2

import com.ixrevan.sns.core.data.model.`ReviewAnswerType$Companion$Serializer`
import com.google.gson.annotations.JsonAdapter as a_2

@a_2(`ReviewAnswerType$Companion$Serializer`::class)
enum class ReviewAnswer(val value: String) {
    Green("GREEN"),
    Red("RED"),
    Unknown("UNKNOWN")
}
