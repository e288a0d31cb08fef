/*
 * Checks a form value against its item's required flag and format rule, returning a localized
 * error message, or an empty string when the value passes. parseRule splits the format on colons:
 * one part names a fixed rule, and two parts give a rule and its argument.
 */
package app.form

import android.content.Context
import app.ui2.getStringResource
import landedor.com.R

fun validate(formItem: FormItem, context: Context, value: String?): String {
    return when {
        // Only a non-null blank value counts as missing. A null value skips this branch and goes
        // to the rule check through the validate overload that takes the parsed Rule.
        formItem.required == true && value != null && value.isBlank() -> {
            context.getStringResource(R.string.sns_quiestionnaire_field_isRequired, "").toString()
        }
        !validate(formItem.parseRule(), value) -> {
            context.getStringResource(R.string.sns_quiestionnaire_field_isNotValid, "").toString()
        }
        else -> ""
    }
}

fun FormItem.parseRule(): Rule? {
    return format?.let {
        val array = it.split(":")
        // Three or more parts, as in a regex that contains a colon, produce no rule.
        when (array.size) {
            1 -> {
                when (array[0]) {
                    "numeric" -> Rule.DigitsOnlyRule
                    "alpha_spaces" -> Rule.LettersOnlyRule
                    "validPhone" -> Rule.PhoneRule
                    "email" -> Rule.EmailRule
                    else -> null
                }
            }
            2 -> {
                val (ruleName, argument) = array
                // Unparsable numbers fall back to the widest bound: "max:abc" gives
                // MaxLengthRule(Int.MAX_VALUE), and "between:5" gives Range(5.0,
                // Double.MAX_VALUE).
                when (ruleName) {
                    "max" -> Rule.MaxLengthRule(argument.toIntOrNull() ?: Int.MAX_VALUE)
                    "min" -> Rule.MinLengthRule(argument.toIntOrNull() ?: Int.MIN_VALUE)
                    "max_value" -> Rule.MaxValueRule(argument.toIntOrNull() ?: Int.MAX_VALUE)
                    "min_value" -> Rule.MinValueRule(argument.toIntOrNull() ?: Int.MIN_VALUE)
                    "regex" -> Rule.RegexRule(argument)
                    "between" -> Rule.ValueRangeRule(
                        argument.split(",")
                            .let { it[0] to it.getOrElse(1) { "" } }
                            .let { (from, to) ->
                                Range(
                                    from.toDoubleOrNull() ?: -Double.MAX_VALUE,
                                    to.toDoubleOrNull() ?: Double.MAX_VALUE
                                )
                            }
                    )
                    else -> null
                }
            }
            else -> null
        }
    }
}
