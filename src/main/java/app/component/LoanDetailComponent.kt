package app.component

import app.component2.ComponentDependencies
import di.Component2
import loan.JetDetailState
import loan.details.LoanDetailsDependencies
import openproduct.di.OpenProductDependencies
import app.presentation.ScreenConfig
import app.tabs.HomeTabDependencies

/**
 * LoanDetailFragment casts the registry's scope object to this type, so its scope factory must
 * return an implementation.
 */
interface LoanDetailComponent : Component2,
    ScreenConfig,
    LoanDetailsDependencies,
    ComponentDependencies,
    OpenProductDependencies,
    JetDetailState,
    HomeTabDependencies {
    fun inject(fragment: LoanDetailFragment)
}
