/*
 * Injects dependencies into an OperationTypeBottomFragment as a Component2.
 */
package app.telberel.components

import di.Component2
import operationtype.OperationTypeBottomFragment

interface DetailsInjectorComponent : Component2 {

    fun inject(fragment: OperationTypeBottomFragment)

}
