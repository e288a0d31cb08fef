/*
 * Component interface that injects dependencies into HelpAndSupportFragment within its scope.
 */
package app.helpsupport

import di.Component2 as ScopedComponent

internal interface HelpAndSupportComponent : ScopedComponent
{
    fun inject(f: HelpAndSupportFragment)
}
