// Stand-in for the identity-verification SDK's questionnaire condition (the SDK is a third-party
// verification service that no package registry serves): one operand of an item's or section's
// condition, "section.item=value", "section.item!=value" or "section.item" (the answer is set), with
// its text in the whole expression.
package app.form

sealed class ConditionExpression(val expression: String, val key: String, val value: String) {

    class EqualsCondition(expression: String, key: String, value: String, val expected: String) :
        ConditionExpression(expression, key, value)

    class NotEqualsCondition(expression: String, key: String, value: String, val expected: String) :
        ConditionExpression(expression, key, value)

    class TruthCondition(expression: String, key: String, value: String) : ConditionExpression(expression, key, value)
}
