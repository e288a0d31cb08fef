package settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.view2.ScreenView
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.databinding.FragmentSettingsBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    /**
     * Set by inject in injectComponent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ScreenView

    init {
        // Looks up the dependencies in the parent fragments, then the activity, then the application
        componentFactory = {
            val fragment: Fragment = this
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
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

    override fun injectComponent() {
        // The registry is keyed by scope name, and the result must implement SettingsComponent or
        // the cast throws ClassCastException.
        val component = ServiceRegistry.getOrCreate(getScopeName(), componentFactory)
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
                // The sheet's callback leaves this screen.
                LanguageBottomSheet.show(childFragmentManager, { navigateBack() })
            }
            btnSecurity.setOnClickListener {
                presenter.startActivity(
                    SecurityActivity::class.java
                )
            }
            btnDeleteAccount.setOnClickListener {
                // Deletion runs only from the confirmation dialog's callback.
                showDialog(getString(R.string.delete_account_warn), {
                    presenter.deleteUser()
                })
            }
        }
    }

    override fun hideKeyboard() {
        presenter.showLoading()
    }
}
