/*
 * Shows a bottom sheet that sums up a finished withdrawal, built from a WithdrawalResponse stored
 * in the fragment arguments. injectDependencies finds WithdrawalSuccessDependencies in an
 * enclosing scope, gets a WithdrawalSuccessComponent from ServiceRegistry and injects the router
 * and navigator fields. onViewCreated then fills the views from the response and wires the
 * buttons. The buttons copy or share the withdrawal id, open a block explorer link, or dismiss the
 * sheet and send the router back.
 */
package withdrawal.success

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.storage.SystemChanges
import app.ui.BlockExplorer
import app.ui.AppUtils
import app.ui.MemoizedFunction
import app.ui.splitDecimal
import com.landedor.entity.withdrawal.WithdrawalResponse
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.withdrawal.databinding.FragmentWithdrawLandedorSuccessBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import com.github.terrakok.cicerone.Router
import ui.sheet.ScopedBottomSheetFragment
import landedor.com.R

class WithdrawalSuccessFragment : ScopedBottomSheetFragment(
    R.layout.fragment_withdraw_landedor_success
) {

    /**
     * Read only from onViewCreated, after the layout passed to the superclass constructor has been
     * inflated.
     */
    val viewBinding
        by FragmentViewBindingDelegate(this, FragmentWithdrawLandedorSuccessBinding::bind)

    /**
     * If the argument holds a value of another type, the check below throws a ClassCastException;
     * if the argument is missing, the non-null cast on the last line fails instead.
     */
    val withdrawalResponse: WithdrawalResponse
        by MemoizedFunction { fragment: Fragment ->
            val value = fragment.arguments?.get("arg_withdrawal_response")
            if (value != null && value !is WithdrawalResponse) {
                throw ClassCastException("Property arg_withdrawal_response has different class type")
            }
            value as WithdrawalResponse
        }

    /**
     * Resolved on the first copy click, because requireContext needs an attached fragment;
     * getSystemService can return null, hence the safe call at the use site.
     */
    private val clipboardManager by lazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
    }

    private var isAnimationFinished = false

    @JvmField
    @Inject
    var router: Router? = null

    @JvmField
    @Inject
    var navigator: SystemChanges? = null

    /**
     * scopeProvider is stored on the superclass and passed to ServiceRegistry.getOrCreate under
     * scopeName2 as the factory for the component.
     */
    override fun injectDependencies() {
        scopeProvider = {
            // Dependencies are looked up in the parent fragments first, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, WithdrawalSuccessDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, WithdrawalSuccessDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, WithdrawalSuccessDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            WithdrawalSuccessComponentImpl(dependencies as WithdrawalSuccessDependencies)
        }
        val component = ServiceRegistry
            .getOrCreate(
                scopeName2,
                scopeProvider
            ) as WithdrawalSuccessComponent

        // Sets router and navigator; the click handlers in onViewCreated rely on router being set
        // by then.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding

        binding.lottieSuccess.addAnimatorUpdateListener { animator ->
            if (!isAnimationFinished && animator.animatedFraction == 1f) {
                isAnimationFinished = true
            }
        }
        // Exactly one receiver pair is shown: the Landedor views or the card views, chosen by
        // isLandedor.
        binding.cvLandedor.isVisible = withdrawalResponse.isLandedor
        binding.tvLandedorTitle.isVisible = withdrawalResponse.isLandedor
        binding.tvCard.isVisible = !withdrawalResponse.isLandedor
        binding.tvCardTitle.isVisible = !withdrawalResponse.isLandedor
        // The card title embeds the currency through a format string.
        binding.tvCardTitle.text = getString(R.string.withdraw_card, withdrawalResponse.currency)
        binding.tvCard.text = withdrawalResponse.receiver
        binding.tvLandedor.text = withdrawalResponse.receiver

        // The pair is split between two views: first goes to the large sum, second is formatted
        // together with the currency.
        val amount = withdrawalResponse.amount.splitDecimal()

        binding.tvWithdrawSum.text = amount.first
        binding.tvCurrencyWithDecimal.text = getString(
            R.string.withdraw_success_currency_with_decimal,
            amount.second,
            withdrawalResponse.currency
        )
        binding.tvTxid.text = withdrawalResponse.txid
        // The text is always assigned, but the row and its title are hidden when txid is null or
        // blank.
        binding.tvTxid.isVisible = !withdrawalResponse.txid.isNullOrBlank()
        binding.tvTxidTitle.isVisible = !withdrawalResponse.txid.isNullOrBlank()
        // The copy button and the share text both use system_txid.
        binding.tvWithdrawId.text = withdrawalResponse.system_txid
        binding.tvWithdrawId.isVisible = !withdrawalResponse.system_txid.isNullOrBlank()
        binding.tvWithdrawIdTitle.isVisible = !withdrawalResponse.system_txid.isNullOrBlank()
        binding.tvWay.text = withdrawalResponse.way
        // Shown only when BlockExplorer can build a URL for this way and txid.
        binding.llLookAtTransaction.isVisible = BlockExplorer.explorerUrl(
            withdrawalResponse.way,
            withdrawalResponse.txid
        ) != null

        binding.btnCopy.setOnClickListener {
            // The displayed id serves as both the clip label and the text; if clipboardManager is
            // null nothing is copied, but the snackbar still appears.
            clipboardManager?.setPrimaryClip(
                ClipData.newPlainText(binding.tvWithdrawId.text, binding.tvWithdrawId.text)
            )

            showSnackbar(
                getString(R.string.copied)
            )
        }

        binding.btnClose.setOnClickListener {
            // Returns to the flow's first screen, the withdrawal methods, and keeps it.
            dismiss()
            // If router was never injected, the sheet is only dismissed.
            router?.backTo(null)
        }

        binding.llShare.setOnClickListener {
            // The shared message combines the share_text string with system_txid through the
            // share_format string.
            AppUtils.shareText(
                requireActivity(),
                getString(
                    R.string.share_format,
                    getString(R.string.share_text),
                    withdrawalResponse.system_txid
                )
            )
        }

        binding.llLookAtTransaction.setOnClickListener {
            // The same way/txid pair that decided the row's visibility.
            BlockExplorer.explorerUrl(withdrawalResponse.way, withdrawalResponse.txid)?.let {
                AppUtils.openInBrowser(requireContext(), it)
            }
        }

        binding.btnWithdrawMore.setOnClickListener {
            // Another withdrawal starts again from the methods list.
            dismiss()
            // Same steps as btnClose: dismiss first, then router.backTo(null).
            router?.backTo(null)
        }
    }

    companion object
}
