package app.detail

import app.services.ServicesFragment
import di.Component2

/**
 * The Services screen's scope; ServicesFragment casts its registry entry to this type.
 */
interface DetailInjector : Component2 {

    fun injectMembers(unpaidChargeFragment: ServicesFragment)
}
