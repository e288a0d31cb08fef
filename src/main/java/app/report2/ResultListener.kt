/*
 * Declares a Component2 that receives a CreateDepositFragment through onResult.
 */
package app.report2

import app.deposit.creation.CreateDepositFragment
import di.Component2

interface ResultListener : Component2 {
    fun onResult(fragment: CreateDepositFragment)
}
