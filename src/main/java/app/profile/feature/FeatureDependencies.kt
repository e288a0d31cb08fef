/*
 * Provides a SurveyApi, ErrorHandler and SessionStore, the same types ProfileFeature's constructor
 * takes, plus a ProfileRouter.
 */
package app.profile.feature

import app.api.SurveyApi
import app.dialog.ErrorHandler
import app.storage.SessionStore
import app.profile.router.ProfileRouter
import di.Component

interface FeatureDependencies : Component {
    fun getRepository(): SurveyApi
    val errorMapper: ErrorHandler
    fun getPaymentRouter(): SessionStore
    val userFlow: ProfileRouter
}
