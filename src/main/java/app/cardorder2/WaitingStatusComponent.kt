package app.cardorder2

import recycler.FeatureComponent

internal interface WaitingStatusComponent : FeatureComponent {

    fun inject(fragment: WaitingOrderStatusFragment)
}
