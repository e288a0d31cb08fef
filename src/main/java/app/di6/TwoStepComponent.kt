package app.di6

import recycler.BaseComponent

interface TwoStepComponent : BaseComponent {

    fun inject(target: TwoStepAuthorizationFragment)

}
