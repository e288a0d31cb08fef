// Stand-in for the identity-verification SDK's enum serializers (the SDK is a third-party
// verification service that no package registry serves): each enum travels as its `value` string
// ("actions", "FRONT_SIDE", "GREEN", ...), read back by that value.
package com.ixrevan.sns.core.data.model

import app.identity2.FlowAction
import app.identity2.FlowType
import app.identity2.IdentitySide
import app.identity2.ReviewAnswer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

abstract class ValueSerializer<T : Enum<T>>(private val values: Array<T>, private val valueOf: (T) -> String) :
    TypeAdapter<T>() {

    override fun write(out: JsonWriter, item: T?) {
        out.value(item?.let(valueOf))
    }

    override fun read(reader: JsonReader): T? {
        val value = reader.nextString()
        return values.firstOrNull { valueOf(it) == value }
    }
}

class `FlowType$Companion$Serializer` : ValueSerializer<FlowType>(FlowType.values(), { it.value })

class `FlowActionType$Companion$Serializer` : ValueSerializer<FlowAction>(FlowAction.values(), { it.value })

class `IdentitySide$Companion$Serializer` : ValueSerializer<IdentitySide>(IdentitySide.values(), { it.value })

class `ReviewAnswerType$Companion$Serializer` : ValueSerializer<ReviewAnswer>(ReviewAnswer.values(), { it.value })
