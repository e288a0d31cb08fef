/*
 * Ties a bottom sheet to a named dependency scope in ServiceRegistry. In onCreate the scope name
 * is restored from saved state or else taken from describe(). This happens before
 * injectDependencies and before super. onSaveInstanceState writes the name back, so a recreated
 * fragment reuses the same scope. onDestroy removes the registry entry only when the scope is
 * finishing.
 */
package ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.ui.describe
import di.Component2
import di.ServiceRegistry

abstract class ScopedBottomSheetFragment(
    @LayoutRes layoutId: Int
) : BaseBottomSheetDialog(layoutId) {

    var scopeProvider: Function0<Component2>? = null

    private var scopeName: String? = null

    fun isParentRemoving(): Boolean {
        // True when this fragment is being removed and its state has not been saved since the last
        // resume, or when any ScopedBottomSheetFragment ancestor meets the same test.
        return (isRemoving && !stateSaved) || (((parentFragment as? ScopedBottomSheetFragment)?.isParentRemoving() == true))
    }

    fun isScopeFinishing(): Boolean {
        // Always false during a configuration change; otherwise true if the activity is finishing
        // or isParentRemoving holds.
        return activity?.isChangingConfigurations != true && (activity?.isFinishing == true || isParentRemoving())
    }

    abstract fun injectDependencies()

    private var stateSaved = false

    /**
     * Throws if it is read before onCreate has set scopeName.
     */
    val scopeName2: String get() = scopeName!!

    override fun onCreate(savedInstanceState: Bundle?) {
        scopeName = savedInstanceState?.getString(STATE_SCOPE_NAME,) ?: describe()
        injectDependencies()

        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If fragment is destroyed as a result of config change
        // we won't do anything, as the state is saved and will be recreated
        // otherwise the scope is destroyed, no longer actual.
        if (isScopeFinishing()) {
            ServiceRegistry.remove(scopeName2)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on resume, so that a later removal once again counts as final.
        stateSaved = false
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        outState.putString(STATE_SCOPE_NAME, scopeName2)
    }

    companion object {

        const val STATE_SCOPE_NAME = "state_scope_name"

    }

}
