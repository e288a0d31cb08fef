/*
 * Closed set of checks for validate(): objects carry no settings, and classes carry a bound,
 * length, pattern or range.
 */
package app.form

sealed class Rule {
    object LettersOnlyRule : Rule()
    object EmailRule : Rule()
    object DigitsOnlyRule : Rule()
    object PhoneRule : Rule()
    class ValueRangeRule(val range: Range) : Rule()
    class RegexRule(val pattern: String) : Rule()
    class MinValueRule(val min:Int) : Rule()
    class MaxValueRule(val max:Int) : Rule()
    class MaxLengthRule(val maxLength: Int) : Rule()
    class MinLengthRule(val minLength: Int) : Rule()
}
