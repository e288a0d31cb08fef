package app.detail

import app.services.ServicesTabFragment
import di.Component2

/**
 * The Services tab's scope: it injects the tab host and is the RootParent its screen reads.
 */
interface RootComponentApi : Component2, RootParent {

    fun injectMembers(members: ServicesTabFragment)
}
