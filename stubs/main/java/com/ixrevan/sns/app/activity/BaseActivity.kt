// Stand-in for the identity-verification SDK's base activity (the SDK is a third-party verification
// service that no package registry serves): the SDK's host, which holds the session's service
// locator and (re)starts the verification, and shows the SDK's screens in its container.
package app.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ui.ErrorRepository

abstract class BaseActivity : AppCompatActivity() {

    abstract val serviceLocator: ErrorRepository

    /** Prepares the session again (after a network failure). */
    abstract fun startVerification()

    /** Replaces the screen in the SDK's container. */
    abstract fun showScreen(fragment: Fragment, tag: String)
}
