/*
 * Lists what the shipping status component needs from outside: a CardOrderState exposed as
 * component.
 */
package app.cardorder.shipping

import app.payment.CardOrderState
import di.Component as ComponentDependencies

interface ShippingStatusDependencies : ComponentDependencies {
    val component: CardOrderState
}
