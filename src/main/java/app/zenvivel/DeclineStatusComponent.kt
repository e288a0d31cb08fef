/*
 * Injects DeclineOrderStatusFragment, which casts its registry result to this type.
 */
package app.zenvivel

import di.Component2 as FeatureComponent

interface DeclineStatusComponent : FeatureComponent {

    fun inject(fragment: DeclineOrderStatusFragment)
}
