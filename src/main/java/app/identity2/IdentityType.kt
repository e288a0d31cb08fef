/*
 * Wraps a document type string, taking equality and hash from that string alone. It also builds a
 * styled, localized title for a type from string resources.
 */
package app.identity2

import android.content.Context
import app.ui2.ResourceText

class IdentityType(val value: String) {

    companion object {
        @JvmStatic
        fun localizedTitle(type: String, context: Context): CharSequence {
            // Builds the resource key by adding a prefix to the type, so "ID_CARD" gives
            // "sns_iddoc_type_ID_CARD".
            return "sns_iddoc_type_${type}".let { key ->
                ResourceText.getString(context, key, type).toString()
            }.let { text ->
               ResourceText.styled(text, context)
            }
        }
    }

    override fun equals(other: Any?): Boolean = other is IdentityType && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "IdentityType(value=$value)"
}
