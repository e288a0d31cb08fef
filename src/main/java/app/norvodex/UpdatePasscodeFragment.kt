/*
 * Runs a four-digit passcode screen that can check the current passcode, then take a new one and
 * take it again to confirm, or skip the check when creating a passcode. Digit and backspace taps
 * edit passcodeInput and call updateSymbolsCounter, which moves a three-step state machine held in
 * step and newPasscode. A confirmed passcode clears the stored biometric key and IV, then either
 * shows the biometric onboarding sheet or goes straight to onCodeChanged. Turning biometrics on
 * stores a new IV, runs a BiometricPrompt and stores the derived passcode key encrypted under that
 * cipher. onCodeChanged encrypts accessToken with a key derived from the new passcode, saves it to
 * prefs and exits the router.
 */
package app.norvodex

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.biometric.buildPromptInfo
import app.biometric.createCipher as createBiometricCipher
import app.biometric.createKey
import app.common.ui.FormMode
import app.screen.contracts.ImageHost as UpdatePasscodeDependencies
import app.norvodex.UpdatePasscodeContract as UpdatePasscodeComponent
import app.inject.screen.BiometricOnboardingBottomFragment
import com.github.terrakok.cicerone.Router as ApiClient
import app.norvodex.databinding.FragmentNorvoDexBinding
import app.pin.security.PinKeysets
import app.storage.SessionStore
import app.ui.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import java.security.KeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import landedor.com.R

/**
 * Implements the onboarding listener, so the biometric sheet shown from step 3 reports back
 * through onTurnOnClicked or onLaterClicked.
 */
class UpdatePasscodeFragment :
    BaseFragment(R.layout.fragment_pass_lock),
    BiometricOnboardingBottomFragment.BiometricOnboardingListener {

    init {
        // Looks up the screen dependencies in the parent fragments, then the activity, then the application
        scopeFactory = {
            val fragment: Fragment = this
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies =
                (parent as? ServiceProvider)?.dependencies?.getOrNull(UpdatePasscodeDependencies::class.java)
                    ?: (fragment.activity as? ServiceProvider)?.dependencies
                        ?.getOrNull(UpdatePasscodeDependencies::class.java)
                    ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                        ?.getOrNull(UpdatePasscodeDependencies::class.java)
                    ?: throw IllegalStateException(
                        "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                    )
            UpdatePasscodeComponentImpl(dependencies as UpdatePasscodeDependencies)
        }
    }

    /**
     * Both are lateinit, so they must be assigned before onCreate reads viewModel, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SessionStore
    lateinit var apiClient: ApiClient

    private val binding: FragmentNorvoDexBinding by FragmentViewBindingDelegate(this, FragmentNorvoDexBinding::bind)
    /**
     * 1 checks the old passcode, 2 takes the new one, 3 repeats it; setStep accepts no other
     * values.
     */
    private var step: Int = 1
    /**
     * Holds the step-2 entry for comparison in step 3; onCodeChanged and the biometric callback
     * use requireNotNull on it, so it must be set before either runs.
     */
    private var newPasscode: String? = null
    @JvmField
    internal val passcodeInput = StringBuilder()

    /**
     * Resolved on first use in onCodeChanged; when there is no auth data, the app_name string is
     * encrypted instead.
     */
    private val accessToken: String by lazy {
        viewModel.getAuthData()?.access_token ?: getString(R.string.app_name)
    }

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val cipher by lazy { PinKeysets.load(requireContext()) }
    private val purpose by lazy {
        val value = arguments?.getInt(PURPOSE)
        // The argument is a FormMode ordinal: a missing argument gives index 0, and an
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        FormMode.values()[value ?: 0]
    }

    private val keyStore = KeyStore.getInstance("AndroidKeyStore")
    private val biometricManager by lazy {
        BiometricManager.from(requireContext())
    }

    /**
     * Registers this fragment as the listener on the component taken from the registry.
     */
    override fun inject() {
        (ServiceRegistry.getOrCreate(scopeKey(), scopeFactory) as UpdatePasscodeComponent).setListener(this)
    }

    override fun hideKeyboard() {
        // Exits only when an encrypted passcode is already stored.
        if (!viewModel.getEncryptedPasscode().isNullOrEmpty()) {
            apiClient.exit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val oldPrefs = viewModel.userDataPrefs
        // The entry is removed right after the dialog is shown, so the warning appears on only one
        // onCreate.
        val passcodeSettings = oldPrefs.getString("app_passcode", null)
        if (!passcodeSettings.isNullOrEmpty()) {
            MaterialAlertDialogBuilder(requireContext(), 0)
                .setTitle(R.string.warning)
                .setMessage(R.string.new_security_message)
                .setPositiveButton(R.string.understandably) { dialog, _ -> dialog.dismiss() }
                .show()

            oldPrefs.edit {
                remove("app_passcode")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBackspace.setOnClickListener {
            // Guards against deleteCharAt(-1) on an empty buffer.
            if (passcodeInput.isEmpty()) {
                return@setOnClickListener
            }
            passcodeInput.deleteCharAt(passcodeInput.lastIndex)
            updateSymbolsCounter()
        }

        listOf(
            binding.tv0, binding.tv1, binding.tv2, binding.tv3, binding.tv4,
            binding.tv5, binding.tv6, binding.tv7, binding.tv8, binding.tv9
        ).forEach {
            // Appends the key's label; updateSymbolsCounter acts only when the length is exactly
            // four.
            it.setOnClickListener { view ->
                val charSequence = (view as TextView).text
                passcodeInput.append(charSequence)
                updateSymbolsCounter()
            }
        }
        binding.btnBack.setOnClickListener {
            apiClient.exit()
        }
        // CREATE starts at step 2 and skips the old-passcode check; every other mode starts at
        // step 1.
        setStep(if (purpose == FormMode.CREATE) 2 else 1)

        // With no stored passcode, back is hidden, so the user can't leave before setting one.
        binding.btnBack.isVisible = !viewModel.getEncryptedPasscode().isNullOrEmpty()
    }

    private fun setStep(newStep: Int) {
        binding.tvTitle.text = when (newStep) {
            1 -> resources.getString(R.string.enter_old_passcode)
            2 -> resources.getString(R.string.enter_new_passcode)
            3 -> resources.getString(R.string.reenter_passcode)
            else -> throw NoWhenBranchMatchedException()
        }
        // The step is updated only after the title, so an unknown value throws before step
        // changes.
        step = newStep
    }

    /**
     * Redraws the dots and, at four digits, advances the step. Each branch clears the input and
     * calls itself again, which redraws zero dots and does nothing more because the length is 0.
     */
    fun updateSymbolsCounter() {
        val code = passcodeInput.toString()
        binding.passcodeDots.setupDot(code.length)
        lifecycleScope.launch {
            if (code.length == 4) {
                when (step) {
                    // Checking the current passcode
                    1 -> {
                        // Runs on IO. When nothing is stored, an empty string is checked against.
                        val isCorrect = withContext(Dispatchers.IO) {
                            PinKeysets.decryptsWith(
                                code,
                                viewModel.getPasscodeSalt(),
                                cipher,
                                viewModel.getEncryptedPasscode() ?: ""
                            )
                        }
                        if (isCorrect) {
                            setStep(2)
                        } else {
                            AppUtils.vibrate(requireContext(), 200)
                            binding.passcodeDots.showError()
                            showSnackbar(getString(R.string.incorrect_passcode), null)
                        }
                        // The pause lets the error state show before the input is cleared, on both
                        // the right and wrong path.
                        delay(300)
                        passcodeInput.clear()
                        updateSymbolsCounter()
                    }

                    // Entering the new passcode
                    2 -> {
                        // E.g. entering 1234 stores "1234" here and moves to step 3 after 300 ms.
                        newPasscode = code
                        delay(300)
                        setStep(3)
                        passcodeInput.clear()
                        updateSymbolsCounter()
                    }

                    // Repeating the new passcode
                    3 -> {
                        // E.g. 1234 then 1243 fails, so both entries are dropped and entry
                        // restarts at step 2.
                        if (newPasscode != code) {
                            AppUtils.vibrate(requireContext(), 200)
                            showSnackbar(getString(R.string.passcodes_mismatch), null)
                            binding.passcodeDots.showError()
                            delay(300)
                            newPasscode = null
                            setStep(2)
                            passcodeInput.clear()
                            updateSymbolsCounter()
                        } else {
                            // Old biometric values belong to the previous passcode. New ones are
                            // written only if the user turns biometrics on.
                            viewModel.setBiometricsKey(null)
                            viewModel.setBiometricsIv(null)
                            val isHardwareAvailable =
                                biometricManager.canAuthenticate(BIOMETRIC_STRONG) == 0
                            if (isHardwareAvailable) {
                                BiometricOnboardingBottomFragment().show(childFragmentManager, null)
                            } else {
                                onCodeChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * UPDATE shows the "changed" message; CREATE and any other mode show the "enabled" message.
     */
    private fun onCodeChanged() {
        showSnackbar(
            getString(
                if (purpose == FormMode.UPDATE) {
                    R.string.passcode_changed
                } else {
                    R.string.passcode_lock_is_enabled
                }
            ),
            null
        )
        binding.passcodeDots.spreadDots()
        // Derives the key from the salt and the new passcode, encrypts the access token with it,
        // and stores the result Base64-encoded under app_passcode_encrypted.
        lifecycleScope.launch(Dispatchers.IO) {
            val key = PinKeysets.deriveKey(viewModel.getPasscodeSalt(), requireNotNull(newPasscode))
            val encryptedData = cipher.encrypt(
                accessToken.toByteArray(),
                key.encoded
            )
            val passcode = Base64.encodeToString(encryptedData, Base64.DEFAULT)
            viewModel.userDataPrefs.edit {
                putString("app_passcode_encrypted", passcode)
            }

            delay(300)
        }.invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main) {
                apiClient.exit()
            }
        }
    }

    /**
     * The IV is saved so the same cipher setup can be rebuilt later. It depends on the key that
     * onTurnOnClicked creates first.
     */
    private fun createCipher(): BiometricPrompt.CryptoObject {
        val cipher = createBiometricCipher(keyStore)
        viewModel.setBiometricsIv(Base64.encodeToString(cipher.iv, Base64.DEFAULT))
        return BiometricPrompt.CryptoObject(cipher)
    }

    val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {

        // Any prompt error still saves the passcode, just without a biometric key.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            lifecycleScope.launch(Dispatchers.Main) {
                showMessage(R.string.unknown_error)
                onCodeChanged()
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // The prompt callback runs on a background executor, not the main thread, which
            // is why onCodeChanged is posted to Main below.
            val encryptedKey = result.cryptoObject?.cipher?.run {
                val derivedKey =
                    PinKeysets.deriveKey(viewModel.getPasscodeSalt(), requireNotNull(newPasscode))
                doFinal(derivedKey.encoded)
            }
            viewModel.setBiometricsKey(Base64.encodeToString(encryptedKey, Base64.DEFAULT))
            lifecycleScope.launch(Dispatchers.Main) {
                onCodeChanged()
            }
        }
    }

    /**
     * The order matters: the key is created, then a cipher is initialised from it, then the prompt
     * authenticates with that cipher. Callbacks run on the IO executor.
     */
    override fun onTurnOnClicked() {
        createKey(keyStore, AuthenticationErrorHandler(this))

        val cipher = createCipher()
        val promptInfo = buildPromptInfo(this)
        BiometricPrompt(this, Dispatchers.IO.asExecutor(), authenticationCallback)
            .authenticate(
                promptInfo,
                cipher
            )
    }

    /**
     * Saves the passcode with biometrics left off, since step 3 already cleared the key and IV.
     */
    override fun onLaterClicked() {
        onCodeChanged()
    }

    companion object {
        /**
         * Argument key whose Int value is the FormMode ordinal read by purpose.
         */
        const val PURPOSE = "purpose"
    }
}
