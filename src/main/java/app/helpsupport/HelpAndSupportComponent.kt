package app.helpsupport

import recycler.ScopedComponent

/**
 * The fragment casts its registry component to this type to inject itself.
 */
internal interface HelpAndSupportComponent : ScopedComponent
{
    fun inject(f: HelpAndSupportFragment)
}
