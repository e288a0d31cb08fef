/*
 * A settings screen for two-step authentication that sends user input to a
 * TwoStepAuthSettingsFeature store and draws each State the store emits. inject() builds or reuses
 * a DI component found through the fragment hierarchy, then registers this fragment as its change
 * listener. Clicks and text edits become store Actions, while one-off Messages show feedback and
 * may close the screen through loader.
 */
package app.norvodex.callback

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.base.ElmFragment
import app.binding.FragmentTwoStepAuthSettingsBinding
import app.account.model.AccountPresenter
import com.github.terrakok.cicerone.Router as ApiClient
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.screen.contracts.SessionHost as ProfileDependencies
import app.norvodex.callback.PasscodeChangeListenerContract as TwoStepAuthSettingsComponent
import landedor.com.R

class TwoStepAuthSettingsFragment :
    ElmFragment<TwoStepAuthSettingsFeature.State, TwoStepAuthSettingsFeature.Action, TwoStepAuthSettingsFeature.Message>(
        R.layout.fragment_two_step_auth_settings,
    ) {

    override lateinit var store: TwoStepAuthSettingsFeature

    lateinit var navigator: AccountPresenter
    lateinit var loader: ApiClient

    private val binding by FragmentViewBindingDelegate(this, FragmentTwoStepAuthSettingsBinding::bind)

    // Looks the dependencies up in the parent fragments first, then in the activity, then in the application
    private val componentFactory: () -> di.Component2 = {
        val fragment = this
        var parent = fragment.parentFragment
        while (parent != null && parent !is ServiceProvider) {
            // The walk stops at the nearest ServiceProvider ancestor, so if that one lacks
            // ProfileDependencies the search jumps to the activity rather than to higher
            // fragments.
            parent = parent.parentFragment
        }
        val dependencies =
            (parent as? ServiceProvider)?.services?.getOrNull(ProfileDependencies::class.java) as ProfileDependencies?
                ?: (fragment.activity as? ServiceProvider)?.services?.getOrNull(ProfileDependencies::class.java) as ProfileDependencies?
                ?: (fragment.activity?.application as? ServiceProvider)?.services?.getOrNull(ProfileDependencies::class.java) as ProfileDependencies?
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
        TwoStepAuthSettingsComponentImpl(dependencies)
    }

    override fun inject() {
        // componentFactory is handed to the registry under this fragment's componentKey() rather
        // than called here.
        val component = ServiceRegistry.getOrCreate(componentKey(), componentFactory)
        (component as TwoStepAuthSettingsComponent).setChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { hideKeyboard() }

            // Pulling to refresh on the error view retries by sending Start again.
            stateError.setOnRefreshListener { store.accept(TwoStepAuthSettingsFeature.Action.Start) }

            // Taps on the whole row send Toggle, and switchAuth's checked state is only set in
            // renderState.
            flTwoStepAuth.setOnClickListener { store.accept(TwoStepAuthSettingsFeature.Action.Toggle) }

            //copy code
            btnCopy.setOnClickListener {
                copyToClipboard(binding.tvKey.text.toString(), getString(R.string.two_step_auth_key))
            }

            //save code
            btnSave.setOnClickListener {
                // A null Editable becomes an empty string, and the listener below enables this
                // button only at exactly 6 characters, so "12345" leaves it disabled while
                // "123456" enables it.
                val code = etCode.text?.toString().orEmpty()
                store.accept(TwoStepAuthSettingsFeature.Action.VerifyCode(code))
            }

            //save button enable/disable
            etCode.addTextChangedListener(
                onTextChanged = { _, _, _, _ -> },
                afterTextChanged = { s ->
                    btnSave.isEnabled = s?.toString().orEmpty().length == 6
                },
            )

            //close banner
            bannerTwoFactorHelp.setOnBannerCloseClickListener {
                store.accept(TwoStepAuthSettingsFeature.Action.DismissHelpBanner)
            }

            // The banner's link opens the help section.
            bannerTwoFactorHelp.setOnClickListener {
                // loadHelp() supplies the destination that loader pushes onto the navigation
                // stack.
                loader.navigateTo(navigator.loadHelp())
            }
        }
    }

    /**
     * Leaves the screen (back, and after a successful change).
     */
    override fun hideKeyboard() {
        // Both back navigation and the success messages call this, so each of them leaves the
        // screen.
        loader.exit()
    }

    override fun renderState(state: TwoStepAuthSettingsFeature.State) {
        with(binding) {
            // The banner needs both flags, so isEnabled = false hides it even when
            // isHelpBannerVisible is true.
            bannerTwoFactorHelp.isVisible = state.isEnabled && state.isHelpBannerVisible
            viewLoading.isVisible = state.isLoading
            stateError.isVisible = state.isInitError
            switchAuth.isChecked = state.isEnabled
            // A null or empty key hides the activation block that holds the key and the QR code.
            llActivateContainer.isVisible = !state.key.isNullOrEmpty()
            tvKey.text = state.key
            // A null qrCode keeps whatever bitmap the view already shows.
            state.qrCode?.let { ivQrCode.setImageBitmap(it) }
        }
    }

    /**
     * Both success messages show a text and then exit, while a Failure only shows a snackbar and
     * the screen stays open.
     */
    override fun handleNews(message: TwoStepAuthSettingsFeature.Message) {
        when (message) {
            is TwoStepAuthSettingsFeature.Message.LoadSucceeded -> {
                showMessage(R.string.two_step_auth_disabled)
                hideKeyboard()
            }

            is TwoStepAuthSettingsFeature.Message.ActionSucceeded -> {
                showMessage(R.string.two_step_auth_enabled)
                hideKeyboard()
            }

            is TwoStepAuthSettingsFeature.Message.Failure -> {
                showSnackbar(message.message, null)
            }
        }
    }
}
