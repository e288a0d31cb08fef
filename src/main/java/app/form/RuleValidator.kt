/*
 * Checks one string against one Rule, one branch per subtype. A missing rule or blank value
 * passes, so required fields are not enforced here.
 */
package app.form

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import java.math.BigInteger
import java.util.regex.Pattern

fun validate(validationRule: Rule?, value: String?): Boolean {

    // Nothing to check without a rule or a non-blank value
    if (validationRule == null || value.isNullOrBlank()) {
        // Whitespace-only input counts as blank, so "  " passes every rule.
        return true
    }


    // The when covers every Rule subtype; branches that use return leave validate directly.
    return when (validationRule) {
        is Rule.LettersOnlyRule -> {
            // "Ann Lee" passes, but "Ann-Lee" fails on the hyphen.
            value.all { it.isLetter() || Character.isSpaceChar(it) }
        }

        is Rule.ValueRangeRule -> {
            val range = validationRule.range
            // Bounds are inclusive and decimals parse; with bounds 1 to 10, "10.0" passes and
            // "ten" fails.
            val v = value.toDoubleOrNull()
            if (v != null) {
                if (v >= range.min && v <= range.max)
                    return true
            }
            return false
        }

        is Rule.EmailRule -> Pattern.compile(
            "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}\$",
        ).matcher(value).matches()

        is Rule.MaxValueRule -> (value.toBigIntegerOrNull() ?: BigInteger.ZERO) <= BigInteger.valueOf(
            validationRule.max.toLong()
        )

        is Rule.MinValueRule -> (value.toBigIntegerOrNull() ?: BigInteger.ZERO) >= BigInteger.valueOf(
            validationRule.min.toLong()
        )

        is Rule.DigitsOnlyRule -> {
            // Every character must be a digit, so "-5" and "1.5" fail.
            return TextUtils.isDigitsOnly(value)
        }

        is Rule.RegexRule -> Pattern.compile(validationRule.pattern)
            .matcher(value)
            .matches()

        is Rule.PhoneRule -> PhoneNumberUtils.isGlobalPhoneNumber(value)
        is Rule.MaxLengthRule -> value.length <= validationRule.maxLength
        is Rule.MinLengthRule -> value.length >= validationRule.minLength
    }


}
