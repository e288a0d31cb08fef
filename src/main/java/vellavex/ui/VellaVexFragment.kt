/*
 * Screen where the user types a landedor number into a masked field and sends it for repayment
 * through VellaVexFeature. Each text change updates the button's enabled state and replaces
 * pendingRepay with a closure holding the latest number from the callback. A button click runs
 * that closure, which passes Action.Repay to the feature. State drives the loading view, and news
 * either leaves through progressDialog on success or shows a snackbar with the error text.
 */
package vellavex.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.dependencies.VellaVexDependencies
import com.github.terrakok.cicerone.Router as ProgressDialog
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.repay_landedor.databinding.FragmentVellaVexBinding
import com.landedor.repay_landedor.di.VellaVexComponent
import com.landedor.repay_landedor.di.VellaVexComponentBuilder
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import vellavex.ui.VellaVexFeature.Action
import vellavex.ui.VellaVexFeature.Command
import vellavex.ui.VellaVexFeature.Result
import vellavex.ui.VellaVexFeature.State
import landedor.com.R
import com.redmadrobot.inputmask.MaskedTextChangedListener as a_2

internal class VellaVexFragment : ElmFragment<State, Action, Result>(R.layout.fragment_repay_landedor) {

    override val store: VellaVexFeature
        get() = feature

    @Inject
    internal lateinit var feature: VellaVexFeature

    @Inject
    internal lateinit var progressDialog: ProgressDialog

    /**
     * Starts as a no-op, so a click before any text change does nothing. Each callback replaces it
     * rather than adding to it.
     */
    internal var pendingRepay: () -> Unit = {}

    override fun inject() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as VellaVexComponent).inject(this)
    }

    init {
        // Runs at construction so scopeFactory is set before inject() uses it. Throws
        // IllegalStateException when no parent fragment, activity or application supplies
        // VellaVexDependencies.
        scopeFactory = {
            val fragment: Fragment = this
            // Nearest parent fragment that provides dependencies, then the activity, then the application
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Climbs one level per pass and stops at the first ServiceProvider, or at the top
                // where parentFragment is null.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = ((parentFragment as? ServiceProvider)?.dependencies?.getOrNull(VellaVexDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.dependencies?.getOrNull(VellaVexDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies?.getOrNull(VellaVexDependencies::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")) as VellaVexDependencies
            VellaVexComponentBuilder(dependencies)
        }
    }

    override fun onBackPressed() {
        progressDialog.exit()
    }

    /**
     * Success leaves the screen through the same exit() call that onBackPressed uses.
     */
    override fun renderNews(news: Result) {
        when (news) {
            is Result.Success -> progressDialog.exit()
            is Result.Failure -> showSnackbar(news.message)
        }
    }

    override fun renderState(state: State) {
        // GONE rather than INVISIBLE, so the loading view takes no space while idle.
        viewBinding.loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {

            // The back arrow leaves the screen (it called the hideKeyboard override, which left it).
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            btnVellaVex.setOnClickListener {
                pendingRepay()
            }
        }

        setupLandedorNumberInput()
    }

    private fun setupLandedorNumberInput() {

        val editText = viewBinding.etLandedorNumber

        // The mask has 34 digit slots. The third callback argument, not formattedNumber, is the
        // value that gets sent.
        val maskWatcher = a_2(
            "[0000] [0000] [0000] - [0000] [0000] [0000] [0000] [0000] [00]",
            editText,
            object : a_2.ValueListener {
                override fun onTextChanged(isValid: Boolean, formattedNumber: String, landedorNumber: String) {
                    // The button is enabled only while the listener reports the input as valid.
                    viewBinding.btnVellaVex.isEnabled = isValid
                    pendingRepay = { feature.accept(Action.Repay(landedorNumber)) }

                }
            }
        )

// Set the watcher
        editText.addTextChangedListener(maskWatcher)
        // The same instance is registered as both the text watcher and the focus listener, so it
        // receives edits as well as focus changes.
        editText.onFocusChangeListener = maskWatcher
    }

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentVellaVexBinding::bind)
}
