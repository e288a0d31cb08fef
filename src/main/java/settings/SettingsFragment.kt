/*
 * Shows the settings screen and sends each button tap to a ScreenView presenter. The scope factory
 * looks up SettingsDependencies and builds the presenter from them. injectDependencies gets the
 * component from ServiceRegistry under scopeName and passes this fragment to inject. The click
 * handlers read the lateinit presenter, so injection must happen before any tap, or the access
 * throws UninitializedPropertyAccessException.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import android.app.AlertDialog
import app.base.BaseFragment
import app.base.navigateBack
import app.view2.ScreenView
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.databinding.FragmentSettingsBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    lateinit var presenter: ScreenView

    init {
        // Looks up the dependencies in the parent fragments, then the activity, then the application
        scopeFactory = {
            val fragment: Fragment = this
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Only the nearest ServiceProvider ancestor is checked. If its services lack
                // SettingsDependencies, the search moves to the activity, not further up the
                // fragment chain.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services
                ?.let { getOrNull(it, SettingsDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.services
                    ?.let { getOrNull(it, SettingsDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.services
                    ?.let { getOrNull(it, SettingsDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${
                        ServiceProvider::class.java.simpleName
                    } for $fragment"
                )
            SettingsPresenter(dependencies as SettingsDependencies)
        }
    }

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentSettingsBinding::bind)

    override fun injectDependencies() {
        // The cast throws ClassCastException if the registry returns anything other than a
        // SettingsComponent for this scope.
        val component = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        (component as SettingsComponent).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            toolbar.setNavigationOnClickListener { navigateBack() }
            btnNotifications.setOnClickListener {
                presenter.startActivity(
                    NotificationActivity::class.java
                )
            }
            btnLanguage.setOnClickListener {
                presenter.showLanguages()
            }
            btnSecurity.setOnClickListener {
                presenter.openProfile()
            }
            btnDeleteAccount.setOnClickListener {
                // Account deletion needs confirmation: openDetails runs only from the positive
                // button, with this fragment's child manager.
                showDialog(getString(R.string.delete_account_warn), {
                    presenter.openDetails(childFragmentManager)
                })
            }
        }
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog and onConfirm never
     * runs.
     */
    private fun showDialog(message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun hideKeyboard() {
        presenter.showLoading()
    }
}
