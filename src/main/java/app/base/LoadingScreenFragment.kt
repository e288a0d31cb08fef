/*
 * Dialog fragment showing the loading layout, with the same registry scope logic as BaseFragment.
 * The scope name is restored from saved state or else derived by describe. The scope is removed
 * from ServiceRegistry only when the screen is truly leaving. stateSaved is set on save and
 * cleared on resume, so a removal that follows a state save is not treated as leaving.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import app.ui.describe
import di.ServiceRegistry
import di.Component2
import landedor.com.R

abstract class LoadingScreenFragment: LayoutDialogFragment(R.layout.layout_loading_view) {

    lateinit var scopeName: String
        private set
    var stateSaved = false
        private set

    var scopeFactory: (() -> Component2)? = null

    // True when this fragment or one of its parents is being removed without its state being saved
    fun isAnyAncestorRemoving(): Boolean {
        if ((isRemoving && !stateSaved) || (parentFragment as? LoadingScreenFragment)?.isAnyAncestorRemoving() == true) return true
        return false
    }

    fun isLeaving(): Boolean {
        val activity: Activity? = activity
        if (activity?.isChangingConfigurations == true) return false
        if (activity?.isFinishing != true && !isAnyAncestorRemoving()) return false
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        scopeName = savedInstanceState?.getString("state_scope_name")
            ?: this.describe()
        // initViews runs before super.onCreate, when the scope name is already set.
        initViews()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isLeaving()) {
            ServiceRegistry.remove(scopeName)
        }
    }

    final override fun onResume() {
        super.onResume()
        stateSaved = false
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        outState.putString("state_scope_name", scopeName)
    }

    abstract fun initViews()

}
