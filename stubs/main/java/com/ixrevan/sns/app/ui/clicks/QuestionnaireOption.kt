// Stand-in for the identity-verification SDK's picker option (the SDK is a third-party verification
// service that no package registry serves): an option of a questionnaire item as a picker lists it.
package app.ui.clicks

data class QuestionnaireOption(val value: String, val title: String)
