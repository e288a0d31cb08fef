/*
 * Injection contract through which a built component fills a CyviNixFragment's fields.
 */
package cyvinix

import di.Component2

interface CyviNixComponent : Component2 {
    fun inject(fragment: CyviNixFragment)
}
