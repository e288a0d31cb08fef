/*
 * Injection scope that fills an AcceptedStatusFragment's fields through inject.
 */
package ui.accepted_status

import di.Component2

interface AcceptedStatusComponent : Component2 {
    fun inject(fragment: AcceptedStatusFragment)
}
