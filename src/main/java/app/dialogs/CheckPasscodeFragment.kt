/*
 * Shows a non-dismissable bottom sheet that unlocks the app with a four-digit passcode, or with a
 * fingerprint when a biometric key and IV are stored. Digit and backspace taps edit
 * passcodeBuilder, and each edit goes through updateSymbolsCounter, which redraws the dots and
 * checks the code on the IO dispatcher once four digits are entered. The biometric path starts in
 * authenticateWithBiometric, and its result arrives in authenticationCallback. Both paths store
 * the outcome in the same SessionStore, and on success both tell the IndexListener the requestCode
 * and then dismiss. Wrong passcodes raise a shared failure counter that triggers escalating
 * warnings.
 */
package app.dialogs

import app.account.model.AccountPresenter
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.ui.MemoizedFunction as FragmentDelegate
import app.ui.lockPortrait
import app.ui.unlockLandscape
import app.ui.AppUtils
import app.screen.contracts.PreferencesReader
import com.google.crypto.tink.Aead as PinCipher
import databinding.FragmentCheckPassLockBinding
import di.ServiceProvider as DependenciesProvider
import di.ServiceRegistry
import recycler.findDependencies
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.dialogs.ExchangeResultCallback as CheckPasscodeComponent
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.IndexListener
import app.pin.security.PinKeysets
import ui.sheet.ScopedBottomSheetFragment
import app.storage.SessionStore
import landedor.com.R

class CheckPasscodeFragment : ScopedBottomSheetFragment(R.layout.fragment_check_pass_lock) {

    init {
        // Dependencies come from the nearest parent fragment, the activity or the application.
        scopeProvider = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is DependenciesProvider) {
                // Climbs one level per pass, so the first ancestor that is a DependenciesProvider
                // wins. If that ancestor's findDependencies yields null, the elvis chain still
                // falls through to the activity and then the application.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? DependenciesProvider)?.dependencies
                ?.let { findDependencies(it, PreferencesReader::class.java) }
                ?: (fragment.activity as? DependenciesProvider)?.dependencies
                    ?.let { findDependencies(it, PreferencesReader::class.java) }
                ?: (fragment.activity?.application as? DependenciesProvider)?.dependencies
                    ?.let { findDependencies(it, PreferencesReader::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${DependenciesProvider::class.java.simpleName} for $fragment"
                )
            ComponentMembersInjector(dependencies as PreferencesReader)
        }
        // The sheet can't be dismissed from outside or by back.
        isCancelable = false
    }

    @Inject
    lateinit var settings: SessionStore

    @Inject
    lateinit var dialogController: AccountPresenter

    /**
     * This is lazy because it needs requireContext(), so it can only be read after the fragment is
     * attached. The same Aead serves the passcode check and the biometric decrypt.
     */
    private val cipherProvider: PinCipher by lazy { PinKeysets.load(requireContext()) }

    private val biometricManagerProvider by lazy { BiometricManager.from(requireContext()) }

    /**
     * The instance is only usable after load(null), which authenticateWithBiometric calls before
     * each key lookup.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore")
    /**
     * BiometricPrompt delivers authenticationCallback on this thread, not the main thread. It is
     * shut down in onDestroy.
     */
    private val authExecutor = Executors.newSingleThreadExecutor()

    // The listener is the nearest parent fragment implementing it, else the activity.
    private val listener by FragmentDelegate<Fragment, IndexListener> { fragment: Fragment ->
        var parent: Fragment? = fragment.parentFragment
        while (parent !is IndexListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        if (parent is IndexListener) {
            parent
        } else {
            if (fragment.activity !is IndexListener) {
                throw IllegalStateException(
                    "Can't find suitable ${IndexListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as IndexListener
        }
    }

    /**
     * Read from arguments under arg_is_cancelable; a value of another type throws
     * ClassCastException. When true, the close button is shown and failed attempts are not
     * counted.
     */
    private val isPasscodeCancelable by FragmentDelegate<Fragment, Boolean> { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_is_cancelable")
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property arg_is_cancelable has different class type")
        }
        value as Boolean
    }

    /**
     * The Int from arg_check_code, passed back through onIndexChanged after either kind of
     * successful check.
     */
    private val requestCode by FragmentDelegate<Fragment, Int> { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_check_code")
        if (value != null && value !is Int) {
            throw ClassCastException("Property arg_check_code has different class type")
        }
        value as Int
    }
    /**
     * Holds the digits entered so far. Taps rewrite it, and updateSymbolsCounter reads it and
     * clears it after a wrong code.
     */
    @JvmField val passcodeBuilder = StringBuilder()

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentCheckPassLockBinding::bind)

    override fun isDraggable(): Boolean = false

    override fun shouldShowTitle(): Boolean = true

    override fun isFullHeight(): Boolean = false

    /**
     * Hands this fragment to the component resolved from scopeProvider; settings and
     * dialogController are lateinit and are read in onViewCreated.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getComponent(scopeName2, scopeProvider) as CheckPasscodeComponent)
            .onResult(this)
    }

    private val authenticationCallback =
        object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The stored biometrics key is decrypted with the cipher that the prompt unlocked.
                // The plaintext is then passed as the second argument to the Aead decrypt of the
                // stored passcode.
                val secretKeyBytes = Base64.decode(settings.getBiometricsKey(), Base64.DEFAULT)
                val dataToDecrypt = result.cryptoObject?.cipher?.doFinal(secretKeyBytes)
                // Any failure in decoding or decrypting becomes null, so it ends in the error
                // snackbar rather than a crash.
                val passcodeBytes: ByteArray? = runCatching {
                    val encryptedPasscode = Base64.decode(settings.getEncryptedPasscode(), Base64.DEFAULT)
                    cipherProvider.decrypt(encryptedPasscode, dataToDecrypt)
                }.getOrNull()
                if (passcodeBytes != null && passcodeBytes.isNotEmpty()) {
                    // Switches to Main because this callback runs on authExecutor and the code
                    // below touches views.
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewBinding.passcodeDots.spreadDots()
                        delay(300)
                        val indexListener = listener
                        indexListener.onIndexChanged(requestCode)
                        onAuthSuccess()
                    }
                } else {
                    showSnackbar(getString(landedor.com.R.string.unknown_error))
                }
            }
        }

    fun authenticateWithBiometric() {
        // Only two results are handled. Any other state, such as no hardware, leaves the sheet on
        // passcode entry.
        when (biometricManagerProvider.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> showBiometricChangedAlert()
            BiometricManager.BIOMETRIC_SUCCESS -> {
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(landedor.com.R.string.login))
                    .setNegativeButtonText(getString(landedor.com.R.string.cancel))
                    .build()
                // Key lookup and cipher init use the IV stored in app_biometrics_iv. Any exception
                // here leads to showBiometricChangedAlert instead of the prompt.
                val cipher = runCatching {
                    keyStore.run {
                        load(null)
                        val secretKey = getKey("BIOMETRIC_KEY_NAME", null)
                        Cipher.getInstance("AES/CBC/NoPadding").apply {
                            init(
                                Cipher.DECRYPT_MODE,
                                secretKey,
                                IvParameterSpec(
                                    Base64.decode(
                                        settings.userDataPrefs.getString("app_biometrics_iv", null),
                                        Base64.DEFAULT
                                    )
                                )
                            )
                        }.run { BiometricPrompt.CryptoObject(this) }
                    }
                }

                if (cipher.exceptionOrNull() == null) {
                    BiometricPrompt(
                        this,
                        authExecutor,
                        authenticationCallback
                    ).authenticate(promptInfo, cipher.getOrNull() as BiometricPrompt.CryptoObject)
                } else {
                    showBiometricChangedAlert()
                }
            }
        }
    }

    fun showBiometricChangedAlert() {
        // Clearing the IV and key makes isBiometricsEnabled false the next time the view is
        // created, so the fingerprint icon is hidden and no prompt starts.
        settings.setBiometricsIv(null)
        settings.setBiometricsKey(null)
        // Waits until the fragment is resumed before building the dialog, so it is not shown while
        // paused.
        lifecycleScope.launchWhenResumed {
            AlertDialogBuilder(requireContext(), 0)
                .setTitle(landedor.com.R.string.warning)
                .setMessage(getString(landedor.com.R.string.you_changed_biometric_settings_on_phone))
                .setPositiveButton(landedor.com.R.string.understandably) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    fun updateSymbolsCounter() {
        passcodeBuilder.toString().let { passcode ->
            viewBinding.passcodeDots.setupDot(passcode.length)
            // The check runs only when the length is exactly four.
            if (passcode.length == 4) lifecycleScope.launch {
                val isPasscodeValid = withContext(Dispatchers.IO) {
                    PinKeysets.decryptsWith(
                        passcode,
                        settings.getPasscodeSalt(),
                        cipherProvider,
                        settings.getEncryptedPasscode() ?: ""
                    )
                }
                if (!isPasscodeValid) {
                    AppUtils.vibrate(requireContext(), 200L)
                    if (!isPasscodeCancelable) {
                        // The count is read before it is raised. Wrong entries starting from 0 see
                        // 0, then 1 (logout warning), then 2 (dialogController's dialog), and the
                        // stored count ends at 3.
                        when (settings.getPasscodeFailureAttempts()) {
                            1 -> {
                                showLogoutWarning()
                            }

                            2 -> {
                                dialogController.showDialog(childFragmentManager)
                            }
                        }
                        settings.setPasscodeFailureAttempts(settings.getPasscodeFailureAttempts() + 1)
                    }
                    // The error state stays for 300 ms. Then the input is emptied, and the
                    // recursive call redraws zero dots without starting a check.
                    viewBinding.passcodeDots.showError()
                    delay(300)
                    passcodeBuilder.clear()
                    updateSymbolsCounter()
                } else {

                    viewBinding.passcodeDots.spreadDots()
                    // A correct code resets the shared failure counter.
                    settings.setPasscodeFailureAttempts(0)
                    delay(300)
                    val indexListener = listener
                    indexListener.onIndexChanged(requestCode)
                    onAuthSuccess()
                }
            }
        }
    }

    /**
     * Pairs with onResume, so the portrait lock from lockPortrait is held only while the sheet is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        unlockLandscape()
    }

    override fun onResume() {
        super.onResume()
        lockPortrait()
    }

    override fun onDestroy() {
        // Shut down before super so that the executor created for this instance does not outlive
        // it.
        authExecutor.shutdown()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.run {
            // Close goes through the activity's back handling, since isCancelable is false on the
            // sheet itself.
            viewBinding.btnClose.setOnClickListener { requireActivity().onBackPressed() }
            viewBinding.btnClose.isVisible = isPasscodeCancelable
            // Exit is shown exactly when close is hidden, so a non-cancelable check still offers a
            // way out.
            viewBinding.tvExit.isVisible = !isPasscodeCancelable
            viewBinding.run {
                listOf(tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9).forEach { tv ->
                    tv.setOnClickListener { view ->
                        val tempPasscodeBuilder = StringBuilder()
                        // The new text is the old digits plus the tapped label, for example "12"
                        // plus "3" gives "123".
                        tempPasscodeBuilder.append(passcodeBuilder.toString())
                        tempPasscodeBuilder.append((view as TextView).text)
                        passcodeBuilder.clear()
                        passcodeBuilder.append(tempPasscodeBuilder.toString())
                        updateSymbolsCounter()
                    }
                }
            }
            viewBinding.btnBackspace.setOnClickListener {
                if (passcodeBuilder.isNotEmpty()) {
                    // Removes only the last digit, and an empty buffer is left as is. The counter
                    // is redrawn in either case.
                    passcodeBuilder.delete(passcodeBuilder.length - 1, passcodeBuilder.length)
                }
                updateSymbolsCounter()
            }
            // Confirming finishes the whole activity rather than just the sheet.
            viewBinding.tvExit.setOnClickListener {
                AlertDialogBuilder(context, 0)
                    .setTitle(landedor.com.R.string.warning)
                    .setMessage(context.getString(landedor.com.R.string.exit_warning))
                    .setPositiveButton(landedor.com.R.string.understandably) { dialog, _ ->
                        requireActivity().finish()
                        dialog.dismiss()
                    }
                    .setNegativeButton(landedor.com.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
        viewBinding.ivFingerprint.setOnClickListener {
            authenticateWithBiometric()
        }
        // Biometrics count as enabled only when both the IV and the stored key are present. If
        // they are, the prompt starts at once, without a tap.
        val isBiometricsEnabled = settings.userDataPrefs.getString("app_biometrics_iv", null) != null &&
            settings.getBiometricsKey() != null
        viewBinding.ivFingerprint.isVisible = isBiometricsEnabled
        if (isBiometricsEnabled) {
            authenticateWithBiometric()
        }
    }

    /**
     * The listener has been told; the check is done, so the sheet goes away.
     */
    private fun onAuthSuccess() {
        // Used because this runs after a coroutine delay, possibly after state was saved, when a
        // plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    /**
     * Shown on the wrong attempt made while the stored failure count is 1. It only informs the
     * user, and closing it has no other effect.
     */
    private fun showLogoutWarning() {
        AlertDialogBuilder(requireContext(), 0)
            .setTitle(landedor.com.R.string.warning)
            .setMessage(landedor.com.R.string.passcode_logout_message)
            .setPositiveButton(landedor.com.R.string.understandably) { dialog, _ -> dialog.dismiss() }
            .show()
    }

}
