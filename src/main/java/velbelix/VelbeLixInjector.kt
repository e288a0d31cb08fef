package velbelix

import di.Component2

/**
 * The component built in VelbeLixFragment is cast to this before injecting the fragment.
 */
interface VelbeLixInjector : Component2 {
    fun inject(fragment: VelbeLixFragment)
}
