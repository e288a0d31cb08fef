/*
 * Component2 contract for injecting dependencies into HideByFlipInstructionFragment.
 */
package app.fragment

import di.Component2
import ixnovan.ui.HideByFlipInstructionFragment

interface FeatureComponent : Component2 {
    fun inject(fragment: HideByFlipInstructionFragment)
}
