package app.zenvivel

import recycler.FeatureComponent

interface DeclineStatusComponent : FeatureComponent {

    /**
     * Sets the fragment's lateinit viewModel, which onCreate reads right away.
     */
    fun inject(fragment: DeclineOrderStatusFragment)
}
