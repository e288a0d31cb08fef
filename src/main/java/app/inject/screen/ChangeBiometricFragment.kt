/*
 * Shows a bottom sheet where the user types a four-digit passcode in order to set up biometric
 * unlock. When the fourth digit arrives, the passcode is checked with PinKeysets on the IO
 * dispatcher. On a match, the old biometric key and IV are cleared, a new keystore key and cipher
 * are created, the IV is saved and a BiometricPrompt is shown. A successful prompt encrypts a key
 * derived from the salt and passcode and stores it. A mismatch increments a failure counter that
 * can lead to a warning or a logout dialog, and every dismissal notifies the nearest
 * ActionListener.
 */
package app.inject.screen

import android.content.DialogInterface
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.account.model.AccountPresenter
import app.biometric.buildPromptInfo
import app.biometric.createCipher
import app.biometric.createKey
import app.callbacks.ActionListener
import app.pin.security.PinKeysets
import app.storage.SessionStore
import app.ui.AppUtils
import app.ui.MemoizedFunction
import app.ui.unlockLandscape
import app.ui.lockPortrait
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.pass_lock.databinding.FragmentChangeBiometricBinding
import app.screen.contracts.PreferencesHost as ChangeBiometricDependencies
import app.inject.screen.ScreenMembersInjector as ChangeBiometricComponentImpl
import app.inject.screen.BiometricOnboardingHost as ChangeBiometricComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.findDependencies
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.sheet.ScopedBottomSheetFragment
import landedor.com.R
import java.security.KeyStore
import java.util.concurrent.Executors

class ChangeBiometricFragment : ScopedBottomSheetFragment(R.layout.fragment_change_biometric) {

    @Inject
    lateinit var prefs: SessionStore

    @Inject
    lateinit var logoutDialog: AccountPresenter

    init {
        // Dependencies come from the nearest provider: parent fragments first, then the activity, then the application
        scopeProvider = {
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.let { findDependencies(it, ChangeBiometricDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.services?.let { findDependencies(it, ChangeBiometricDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services?.let { findDependencies(it, ChangeBiometricDependencies::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@ChangeBiometricFragment}")
            ChangeBiometricComponentImpl(dependencies as ChangeBiometricDependencies)
        }
    }

    /**
     * Resolved on first use by FindBiometricsListener and then reused, so the parent chain is
     * searched at most once; the first read happens in onDismiss.
     */
    private val listener: ActionListener by MemoizedFunction(FindBiometricsListener)
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first read
     * inside the IO block of updateSymbolsCounter.
     */
    private val hasherLazy = lazy {
        PinKeysets.load(requireContext())
    }
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
    private val authExecutor = Executors.newSingleThreadExecutor()
    /**
     * Holds the typed digits, capped at four by the key handlers. A matching passcode is not
     * cleared, so authCallback can still read all four digits when authentication succeeds.
     */
    @JvmField
    val passcodeInput: StringBuilder = StringBuilder()
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentChangeBiometricBinding::bind)

    /**
     * These callbacks run on authExecutor rather than the main thread, which is why both paths
     * close the sheet through dismissDialog.
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        // A single unrecognised biometric attempt shows the error and closes the sheet without
        // saving a key.
        override fun onAuthenticationFailed() {
            this@ChangeBiometricFragment.showSnackbar(getString(R.string.unknown_error))
            dismissDialog()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            val cryptoObject = result.cryptoObject
            val cipher = cryptoObject?.cipher
            val salt = this@ChangeBiometricFragment.prefs.getPasscodeSalt()
            val passcode = requireNotNull(passcodeInput.toString())
            // The cipher unlocked by the prompt encrypts the encoded bytes of the
            // salt-and-passcode key; its IV was already stored in updateSymbolsCounter.
            val base64 = Base64.encodeToString(cipher?.doFinal(PinKeysets.deriveKey(salt, passcode).encoded), Base64.DEFAULT)
            this@ChangeBiometricFragment.prefs.setBiometricsKey(base64)
            dismissDialog()
        }
    }

    override fun isDraggable() = false

    override fun isFullHeight() = false

    override fun shouldShowTitle() = true

    fun isCancelableOutside() = false

    /**
     * Registers this fragment with the component kept under scopeName2; scopeProvider builds that
     * component if none is registered yet.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as ChangeBiometricComponent).setOnboardingHost(this)
    }

    override fun onStart() {
        super.onStart()
        // Passes false, so a tap outside the sheet does not close it.
        dialog?.setCanceledOnTouchOutside(isCancelableOutside())
    }

    /**
     * The biometric callbacks arrive on the prompt's executor, so closing is moved to the main
     * thread; allowing state loss lets it work after state is saved.
     */
    fun dismissDialog() {
        lifecycleScope.launch(Dispatchers.Main) { dismissAllowingStateLoss() }
    }

    /**
     * Runs for every way the sheet closes: the close button, biometric success or failure, and
     * errors.
     */
    override fun onDismiss(di: DialogInterface) {
        listener.onAction()
        super.onDismiss(di)
    }

    override fun onPause() {
        super.onPause()
        // Releases the portrait lock that onResume applies, so the orientation is locked only
        // while the sheet is resumed.
        this.unlockLandscape()
    }

    override fun onResume() {
        super.onResume()
        this.lockPortrait()
    }

    override fun onDestroy() {
        // Stops the prompt's executor thread together with the fragment.
        authExecutor.shutdown()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            btnClose.setOnClickListener { dismissAllowingStateLoss() }
            // Each digit key appends its own label text; input beyond four characters is ignored.
            listOf(tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9).forEach { tv ->
                tv.setOnClickListener {
                    if (passcodeInput.length < 4) {
                        passcodeInput.append((tv as TextView).text)
                        this@ChangeBiometricFragment.updateSymbolsCounter()
                    }
                }
            }
            btnBackspace.setOnClickListener {
                // An empty input is left alone so that deleteCharAt never receives index -1.
                if (passcodeInput.isNotEmpty()) {
                    passcodeInput.deleteCharAt(passcodeInput.length - 1)
                    this@ChangeBiometricFragment.updateSymbolsCounter()
                }
            }
        }
    }

    /**
     * Runs after every change to redraw the dots; the check starts only at exactly four
     * characters.
     */
    fun updateSymbolsCounter() {
        val passcode = passcodeInput.toString()
        viewBinding.passcodeDots.setupDot(passcode.length)
        if (passcode.length == 4) {
            lifecycleScope.launch {
                val isPasscodeValid = withContext(Dispatchers.IO) {
                    // A missing stored passcode is checked against an empty string instead.
                    PinKeysets.decryptsWith(passcode, prefs.getPasscodeSalt(), hasherLazy.value, prefs.getEncryptedPasscode() ?: "")
                }
                if (isPasscodeValid) {
                    // Both values are cleared before a new key is made, so the previous key and IV
                    // are never kept alongside the new one.
                    prefs.setBiometricsKey(null)
                    prefs.setBiometricsIv(null)
                    createKey(keyStore, UnknownErrorHandler(this@ChangeBiometricFragment))
                    val cipher = createCipher(keyStore)
                    // The IV comes from the freshly created cipher and is saved before the prompt
                    // opens.
                    prefs.setBiometricsIv(Base64.encodeToString(cipher.iv, Base64.DEFAULT))
                    val promptInfo: BiometricPrompt.PromptInfo = buildPromptInfo(this@ChangeBiometricFragment)
                    val cryptoObject = BiometricPrompt.CryptoObject(cipher)
                    BiometricPrompt(
                        this@ChangeBiometricFragment,
                        authExecutor,
                        authCallback,
                    ).authenticate(promptInfo, cryptoObject)
                    viewBinding.passcodeDots.spreadDots()
                    // A correct passcode resets the counter, so later mistakes start again from
                    // zero.
                    prefs.setPasscodeFailureAttempts(0)
                    delay(300)
                } else {
                    AppUtils.vibrate(requireContext(), 200)
                    // The counter is read before it is increased. From 0, a wrong entry only
                    // increases it to 1. From 1, the warning appears and it becomes 2. From 2, the
                    // logout dialog appears and it becomes 3. From any other value it only
                    // increases.
                    when(prefs.getPasscodeFailureAttempts()) {
                        1 -> {
                            showLogoutWarning()
                            prefs.setPasscodeFailureAttempts(prefs.getPasscodeFailureAttempts() + 1)
                        }
                        2 -> {
                            logoutDialog.showDialog(childFragmentManager)
                            prefs.setPasscodeFailureAttempts(prefs.getPasscodeFailureAttempts() + 1)
                        }
                        else -> prefs.setPasscodeFailureAttempts(prefs.getPasscodeFailureAttempts() + 1)
                    }
                    viewBinding.passcodeDots.showError()
                    // The error state stays visible for 300 ms. Then the input is cleared and the
                    // method calls itself with length 0, which resets the dots without starting
                    // another check.
                    delay(300)
                    passcodeInput.clear()
                    this@ChangeBiometricFragment.updateSymbolsCounter()
                }
            }
        }
    }

    private fun showLogoutWarning() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(R.string.passcode_logout_message)
            .setPositiveButton(R.string.understandably) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Searches the parent fragments nearest first, then the activity, and throws if none of them
     * implements ActionListener.
     */
    private object FindBiometricsListener : (ChangeBiometricFragment) -> ActionListener {
        override fun invoke(fragment: ChangeBiometricFragment): ActionListener {
            val parent: Fragment? = fragment.parentFragment
            var actionListener: ActionListener? = null
            for (fg in generateSequence(parent) { it.parentFragment }) {
                if (fg is ActionListener) {
                    actionListener = fg
                    break
                }
            }
            if (actionListener == null && fragment.activity is ActionListener) {
                actionListener = fragment.activity as ActionListener
            }
            return actionListener ?: error("Can't find suitable ${ActionListener::class.java.simpleName} for $fragment")
        }
    }
}
