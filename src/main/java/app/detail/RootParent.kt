package app.detail

import app.navigation.Navigator
import app.storage.SessionStore
import di.Component
import feature.model.FeatureResolver

/**
 * What the Services screen takes from its tab scope (DetailComponent reads these three). The
 * names are the scope's own: getConfig is the session, getUser the feature flags.
 */
interface RootParent : Component {

    fun getConfig(): SessionStore

    fun getUser(): FeatureResolver

    fun getNavigator(): Navigator
}
