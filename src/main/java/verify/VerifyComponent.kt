/*
 * Component interface whose one added call injects dependencies into a VerifyFragment.
 */
package verify

import di.Component2

interface VerifyComponent : Component2 {

    fun inject(fragment: VerifyFragment)
}
