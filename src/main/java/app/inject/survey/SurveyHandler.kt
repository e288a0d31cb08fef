package app.inject.survey

import di.Component2

/**
 * Single entry point through which every SurveyEvent is handed over.
 */
interface SurveyHandler : Component2 {

    fun dispatch(event: SurveyEvent)
}
