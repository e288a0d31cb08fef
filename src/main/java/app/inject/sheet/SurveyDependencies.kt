/*
 * A Component exposing an AccountPickerController as navigator and a SessionStore as config.
 */
package app.inject.sheet

import com.landedor.replenishment.AccountPickerController
import app.storage.SessionStore
import di.Component

interface SurveyDependencies : Component {

    val navigator: AccountPickerController

    val config: SessionStore
}
