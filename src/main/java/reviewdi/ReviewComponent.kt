package reviewdi

import di.Component2
import review.ReviewFragment

/**
 * The review sheet's scoped component; ReviewFragment.injectDependencies calls inject.
 */
interface ReviewComponent : Component2 {
    fun inject(fragment: ReviewFragment)
}
