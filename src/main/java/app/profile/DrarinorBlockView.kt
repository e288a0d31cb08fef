/*
 * Declares a view contract that groups several dependency and component interfaces and adds one
 * render method taking a HelpCenterFragment; the interface holds no logic of its own.
 */
package app.profile

import app.di.component.LaunchDependencies
import app.home2.AccountsBlockDependencies
import di.Component2
import help.inject.ContentComponent
import help.inject.PaginatorProvider
import help.inject.ScreenComponent
import helpcenter.HelpCenterFragment
import helpcenter.category.DetailCategoryDependencies

internal interface DrarinorBlockView : Component2, PaginatorProvider, AccountsBlockDependencies, DetailCategoryDependencies, LaunchDependencies, ContentComponent, ScreenComponent {

    fun render(state: HelpCenterFragment)

}
