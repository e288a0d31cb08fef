// Stand-in for the identity-verification SDK's numeric range (the SDK is a third-party verification
// service that no package registry serves): the bounds of a questionnaire field's "between" rule.
package app.form

data class Range(val min: Double, val max: Double)
