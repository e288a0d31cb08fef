package app.helpsupport

import app.helpsupport.presenter.HelpAndSupportPresenter
import di.Component

/**
 * The fragment's scopeFactory looks this up from a parent fragment, activity or application.
 */
internal interface HelpAndSupportParent : Component
{
    val preferences: HelpAndSupportPresenter
}
