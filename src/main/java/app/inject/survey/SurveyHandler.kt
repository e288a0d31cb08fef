package app.inject.survey

import di.Component2

/**
 * Single entry point through which the survey screen is handed over for injection.
 */
interface SurveyHandler : Component2 {

    fun dispatch(event: SurveyFeedbackFragment)
}
