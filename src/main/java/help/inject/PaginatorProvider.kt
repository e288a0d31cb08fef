/*
 * Component contract exposing a HelpCenterCallback through its getPreferences accessor.
 */
package help.inject

import di.Component
import helpcenter.HelpCenterCallback

interface PaginatorProvider : Component {

    fun getPreferences(): HelpCenterCallback
}
