package app.component

import app.component2.ComponentDependencies
import di.Component2
import loan.details.LoanDetailsDependencies
import openproduct.di.OpenProductDependencies
import app.presentation.ScreenConfig

/**
 * LoanDetailFragment casts the registry's scope object to this type, so its scope factory must
 * return an implementation. JetDetailState and HomeTabDependencies declare the same getters as
 * properties, which a Kotlin interface can't inherit next to these functions; AppComponent
 * implements them itself.
 */
interface LoanDetailComponent : Component2,
    ScreenConfig,
    LoanDetailsDependencies,
    ComponentDependencies,
    OpenProductDependencies {
    fun inject(fragment: LoanDetailFragment)
}
