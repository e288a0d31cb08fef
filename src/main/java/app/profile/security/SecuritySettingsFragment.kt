/*
 * Shows the security settings screen: password change, password on launch and two-step auth
 * buttons, plus a biometric switch. Each click is routed to a listener built from this fragment
 * and an integer code. Before injection, the scope factory looks for SecuritySettingsDependencies,
 * then wraps them in a SecuritySettingsScope. injectDependencies gets or creates that scope in
 * ServiceRegistry under scopeName and fills presenter and settingsStore. The switch mirrors
 * whether the store holds a biometrics key, both when the view is created and on each onAction
 * call.
 */
package app.profile.security

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.callbacks.ActionListener
import app.fragment.click.FragmentClickListener
import app.callbacks.IndexListener
import app.fragment.click.ClickHandler
import app.fragment.click.ActionClickListener
import app.screen.DispatchClickListener
import app.storage.SessionStore
import app.view2.ScreenView
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.findComponent
import javax.inject.Inject
import landedor.com.R

class SecuritySettingsFragment : BaseFragment(R.layout.fragment_security_settings), ActionListener,
                                 IndexListener {

  @Inject
  lateinit var presenter: ScreenView

  @Inject
  lateinit var settingsStore: SessionStore

  init {
    // The lookup order is: the nearest ServiceProvider parent fragment, then the activity, then
    // the application. Only that first provider fragment is tried, never higher ancestors, and
    // error throws IllegalStateException when all three yield null.
    scopeFactory = {
      val provider = generateSequence(parentFragment) { it.parentFragment }
        .firstOrNull { it is ServiceProvider }
        ?.let { it as ServiceProvider }

      val dependencies = provider.findDependencies() ?: activity.findDependencies()
      ?: activity?.application.findDependencies() ?: error(
        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
      )

      SecuritySettingsScope(dependencies)
    }
  }

  /**
   * Lazy, so requireContext runs only when the switch is set up, not at construction when no
   * context is attached yet.
   */
  private val biometricManager = lazy { BiometricManager.from(requireContext()) }

  /**
   * Yields null when the receiver is not a ServiceProvider or has no dependencies, so the elvis
   * chain moves on to the next candidate.
   */
  private fun Any?.findDependencies() =
    (this as? ServiceProvider)?.dependencies?.let {
      findComponent(it, SecuritySettingsDependencies::class.java) as SecuritySettingsDependencies?
    }

  private val viewBinding by FragmentViewBindingDelegate(this, SecuritySettingsBinder)

  /**
   * The cast requires the object made by scopeFactory to implement SecuritySettingsComponent.
   */
  override fun injectDependencies() {
    (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as SecuritySettingsComponent).inject(this)
  }

  override fun hideKeyboard() = presenter.showLoading()

  /**
   * Index 1 dismisses dialogs and index 2 clears the stack; every other index is ignored.
   */
  override fun onIndexChanged(newIndex: Int) {
    when (newIndex) {
      1 -> presenter.dismissDialogs()
      2 -> presenter.clearStack()
    }
  }

  override fun onAction() {
    // Re-syncs the switch with storage, for example after the key was set or removed elsewhere.
    viewBinding.scBiometric.isChecked = settingsStore.getBiometricsKey() != null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(viewBinding) {
      btnChangePassword.setOnClickListener(DispatchClickListener(this@SecuritySettingsFragment, 21))
      btnTwoStepAuth.setOnClickListener(ClickHandler(this@SecuritySettingsFragment, 19))
      btnPasswordOnLaunch.setOnClickListener(ActionClickListener(this@SecuritySettingsFragment, 18))
    }

    with(viewBinding) {
      toolbar.setNavigationOnClickListener(
        FragmentClickListener(this@SecuritySettingsFragment, 17)
      )

      scBiometric.apply {
        val biomantricMgr = biometricManager.value
        // canAuthenticate returns a status code, not a boolean, so it is compared against specific
        // constants below.
        val isBiometricAvailable =
          with(biomantricMgr) { canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
        // Shown when biometrics work or could work once enrolled
        isVisible = (isBiometricAvailable == BiometricManager.BIOMETRIC_SUCCESS ||
                isBiometricAvailable == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        isChecked = settingsStore.getBiometricsKey() != null
        // The listener receives both the fragment and the binding, since this@with refers to the
        // binding, not the switch.
        setOnCheckedChangeListener(BiometricCheckedChangeListener(this@SecuritySettingsFragment, this@with))
      }
    }
  }
}
