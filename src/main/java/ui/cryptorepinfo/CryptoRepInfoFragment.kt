/*
 * Shows a crypto deposit's replenishment details and routes its button clicks to an
 * AccountPickerController. The deposit info and two flags come from fragment arguments.
 * injectDependencies finds CryptoRepInfoDependencies on the nearest parent fragment, the activity
 * or the application, builds a CryptoRepInfoComponentImpl from them and injects this fragment
 * through it. onViewCreated then sets visibility and text from the arguments and attaches the
 * listeners.
 */
package ui.cryptorepinfo

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.replenishment.AccountPickerController
import com.landedor.replenishment.ReplenishmentInfoPresentation
import com.landedor.replenishment.databinding.FragmentCryptoRepInfoBinding
import app.ui.ArgumentDelegate
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider as HasComponentDependencies
import recycler.findDependencies
import landedor.com.R

class CryptoRepInfoFragment : BaseFragment(R.layout.fragment_crypto_rep_info) {

    /**
     * Lateinit and filled by CryptoRepInfoComponent.inject, so a click that runs before injection
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var dependencies: AccountPickerController

    private val viewBinding by FragmentViewBindingDelegate(this, ViewBindingFactory)

    /**
     * A missing key yields null, which then fails the cast to the non-null type, so callers must
     * always supply arg_deposit_info.
     */
    val depositInfo: ReplenishmentInfoPresentation by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_deposit_info")
        // A value of another type fails here, with the key named in the message.
        if (value != null && value !is ReplenishmentInfoPresentation) {
            throw ClassCastException("Property arg_deposit_info has different class type")
        }
        value as ReplenishmentInfoPresentation
    }
    /**
     * Same rules as depositInfo: the flag must be present and a Boolean.
     */
    private val isSelectedAccountBlocked: Boolean by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_is_blocked")
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property arg_is_blocked has different class type")
        }
        value as Boolean
    }
    private val isPurchaseFromCardAvailable: Boolean by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_purchase_from_card_available")
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property arg_purchase_from_card_available has different class type")
        }
        value as Boolean
    }

    override fun injectDependencies() {
        // Dependencies are looked up in the parent fragments, then the activity, then the application.
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is HasComponentDependencies) {
                parent = parent.parentFragment
            }
            val componentDependencies = (parent as? HasComponentDependencies)?.dependencies
                ?.let { findDependencies(it, CryptoRepInfoDependencies::class.java) }
                ?: (activity as? HasComponentDependencies)?.dependencies
                    ?.let { findDependencies(it, CryptoRepInfoDependencies::class.java) }
                ?: (activity?.application as? HasComponentDependencies)?.dependencies
                    ?.let { findDependencies(it, CryptoRepInfoDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${HasComponentDependencies::class.java.simpleName} for $this"
                )
            CryptoRepInfoComponentImpl(componentDependencies as CryptoRepInfoDependencies)
        }
        (ComponentStore.getOrCreate(scopeName, scopeFactory) as CryptoRepInfoComponent).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // isInvisible keeps the view's layout space, whereas isVisible on tvAccountBlocked
            // removes it when false.
            actionBtnPurchaseWithCard.isInvisible = !isPurchaseFromCardAvailable
            // A blank address, such as "  ", hides the QR button.
            actionBtnShowCryptoAddressQr.isInvisible = depositInfo.address.isNullOrBlank()
            tvAccountBlocked.isVisible = isSelectedAccountBlocked

            // For a blocked account, share clickability, the warning and the address text keep
            // their layout defaults.
            if (isSelectedAccountBlocked.not()) {
                // This uses isNullOrEmpty, so an address of "  " leaves share clickable even
                // though the QR button is hidden.
                btnShare.isClickable = depositInfo.address.isNullOrEmpty().not()
                tvReplenishmentWarningMessage.isVisible = depositInfo.showWarning
                tvReplenishmentWarningMessage.text = depositInfo.warningMessage
                tvAddress.text = depositInfo.address
            }
        }

        // Listeners are attached whether or not the account is blocked, and a null address is
        // passed as an empty string.
        viewBinding.btnShare.setOnClickListener { dependencies.onCopyToClipboardClick(depositInfo.address.orEmpty()) }
        viewBinding.tvAddress.setOnClickListener { dependencies.onChangeDefaultDepositAddressClick(depositInfo.accountId) }
        viewBinding.actionBtnPurchaseWithCard.setOnClickListener { dependencies.onPurchaseFromCardClick(depositInfo.currency, depositInfo.accountId) }
        viewBinding.actionBtnShowCryptoAddressQr.setOnClickListener { dependencies.onShowCryptoAddressQrClick(depositInfo.address.orEmpty(), depositInfo.warningMessage) }
    }

    /**
     * A stateless singleton that the binding delegate calls to bind the fragment's root view.
     */
    private object ViewBindingFactory : (View) -> FragmentCryptoRepInfoBinding {
        override fun invoke(v: View) = FragmentCryptoRepInfoBinding.bind(v)
    }

    companion object
}
