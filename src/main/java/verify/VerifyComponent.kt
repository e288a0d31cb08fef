package verify

import di.Component

/**
 * Obtained from ServiceRegistry in VerifyFragment.inject; the created scope must implement this.
 */
interface VerifyComponent : Component {

    fun inject(fragment: VerifyFragment)
}
