package app.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.describe
import app.ui.postHideIme
import com.google.android.material.snackbar.Snackbar
import di.Component2
import di.ServiceRegistry
import landedor.com.R

abstract class BaseFragment(
    @LayoutRes layoutId: Int
) : Fragment(layoutId) {

    /**
     * Key of this fragment's scope in ServiceRegistry, kept across recreation through the saved
     * state.
     */
    lateinit var scopeName: String
        private set
    /**
     * True from onSaveInstanceState until the next resume, and removal during that time does not
     * count as leaving.
     */
    var stateSaved = false
        private set
    var scopeFactory: (() -> Component2)? = null

    /**
     * Other names screens read scopeName by.
     */
    fun componentKey(): String = scopeName
    val scopeKey: String get() = scopeName
    fun scopeKey(): String = scopeName

    /**
     * Runs before super.onCreate. The default goes on to inject, which goes on to
     * injectDependencies, then setupComponent: a screen overrides the one name it uses.
     */
    open fun initFragment() = inject()
    open fun inject() = injectDependencies()
    open fun injectDependencies() = setupComponent()
    open fun setupComponent() {}

    open fun hideKeyboard() {
        view?.postHideIme()
    }

    /**
     * Back press as the host activity hands it to the screen in its container; screens that leave
     * through their router override it.
     */
    open fun onBackPressed() {}

    /** Whether this screen handles back itself (overrides onBackPressed). */
    val handlesBack: Boolean get() = javaClass.getMethod("onBackPressed").declaringClass != BaseFragment::class.java

    private val clipboardManager: ClipboardManager? by lazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
    }

    fun showToast(string: String, duration: Int = Toast.LENGTH_SHORT) {
        // Without a view the toast is silently dropped.
        view?.let {
            it.postHideIme()
            Toast.makeText(requireContext(), string, duration).show()
        }
    }
    
    fun showMessage(@StringRes messageRes: Int = R.string.success) {
        showSnackbar(getString(messageRes))
    }

    fun View.bindClickAction(block: (View) -> Unit) {
        setOnClickListener { block(this) }
    }

    fun copyToClipboard(value: String, label: String) {
        clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, value))
        Toast.makeText(requireContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }

    // True when this fragment or one of its parents is being removed without its state being saved
    fun isAnyAncestorRemoving(): Boolean {
        if ((isRemoving && !stateSaved) || (parentFragment as? BaseFragment)?.isAnyAncestorRemoving() == true) return true
        return false
    }

    /**
     * False during configuration changes. True when the activity finishes or any ancestor is
     * removed for good, and only then is the scope dropped.
     */
    fun isLeaving(): Boolean {
        val activity: Activity? = activity
        if (activity?.isChangingConfigurations == true) return false
        if (activity?.isFinishing != true && !isAnyAncestorRemoving()) return false
        return true
    }

    fun showSnackbar(string: String?, anchorView: View? = null) {
        view?.let { v ->
            v.postHideIme()
            // A null or empty string shows nothing.
            when(!string.isNullOrEmpty()) {
                true -> {
                    // Falls back to the ContainerActivity container, or no anchor when neither
                    // exists.
                    val anchor = anchorView ?: (activity as? ContainerActivity)?.run { findViewById<View>(containerId) }
                    Snackbar.make(v, string.orEmpty(), Snackbar.LENGTH_SHORT)
                        .apply {
                            if (anchor != null) setAnchorView(anchor)
                            show()
                        }
                }
                false -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored fragment reuses its saved name so it finds the same scope, while a new one
        // gets a name from describe().
        scopeName = savedInstanceState?.getString("state_scope_name")
            ?: this.describe()
        // Runs before super.onCreate, with scopeName already set.
        initFragment()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isLeaving()) {
            // The scope survives configuration changes and is only dropped when the fragment
            // leaves.
            ServiceRegistry.remove(scopeName)
        }
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        outState.putString("state_scope_name", scopeName)
    }
}
