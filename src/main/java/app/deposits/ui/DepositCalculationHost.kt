/*
 * A Component that exposes CreateDepositCallbacks as its navigator property.
 */
package app.deposits.ui

import deposits.creation.listener.CreateDepositCallbacks
import di.Component

interface DepositCalculationHost : Component {
    val navigator: CreateDepositCallbacks
}
