/*
 * Joins Component2 with five Dependencies interfaces into one graph, so a single component can
 * serve all of them and also inject CardOrderFragment2.
 */
package app.account.navigation

import app.cardorder3.CardOrderFragment2
import app.zenvivel.DeclineStatusDependencies
import app.cardorder.defaultstatus.OrderStatusDependencies
import app.cardorder.shipping.ShippingStatusDependencies
import app.cardorder2.WaitingStatusDependencies
import di.Component2
import ui.accepted_status.AcceptedStatusDependencies

interface AccountComponent : Component2, AcceptedStatusDependencies, DeclineStatusDependencies, WaitingStatusDependencies, OrderStatusDependencies, ShippingStatusDependencies {

    fun inject(fragment: CardOrderFragment2)
}
