/*
 * Dependencies the decline status fragment looks up to build its component provider.
 */
package app.zenvivel

import app.payment.CardOrderState
import di.Component

interface DeclineStatusDependencies : Component {

    val component: CardOrderState
}
