/*
 * Shows the accounts passed in its arguments as a bottom sheet, grouped under a crypto heading and
 * a fiat heading, and reports the tapped account to the nearest AccountListener before closing.
 * The arguments and the listener are resolved once each, on first use, through memoized delegates.
 * A single adapter mixes two row kinds: Stateful account rows and String headings. onViewCreated
 * builds the mixed list, and onAccountSelected is the only way a choice leaves the sheet.
 */
package app.accountselect

import accounts.binding.AccountItemBinding
import accounts.binding.BottomFragmentAccountsBinding
import accounts.binding.ItemAccountTitleBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.AccountListener
import app.ui.MemoizedFunction
import app.ui.adapters.AccountSelectionBinder
import app.ui.adapters.EmptyStateBinder
import app.ui.dpToPx
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import recycler.DividerUtils
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class AccountSelectFragment : BaseBottomSheetDialog(R.layout.bottom_fragment_accounts) {

    private val accounts by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_ACCOUNTS)
        // Only the outer List type can be checked here, because element types are erased. A
        // missing argument gives null, and the cast below then fails with a NullPointerException.
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property $ARG_ACCOUNTS has different class type")
        }
        value as List<Stateful<AccountPresentation>>
    }
    private val isBalanceVisible by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_BALANCE_VISIBLE)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $ARG_BALANCE_VISIBLE has different class type")
        }
        value as Boolean
    }
    /**
     * This request code is never read here. It is handed back unchanged with the chosen account.
     */
    private val type by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_TYPE)
        if (value != null && value !is Int) {
            throw ClassCastException("Property $ARG_TYPE has different class type")
        }
        value as Int
    }

    // Looks for the listener among the parent fragments first, then falls back to the activity.
    private val callback by MemoizedFunction { fragment: Fragment ->
        var parent = fragment.parentFragment
        // The climb stops at the first listener or at the topmost fragment. For example, with
        // parent A (not a listener) under top-level B (a listener), parent moves to B, the loop
        // breaks, and B is used.
        while (parent !is AccountListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        // The activity is tried only when no fragment up the chain is a listener; if it isn't one
        // either, the first selection throws.
        val listener: AccountListener = if (parent is AccountListener) {
            parent
        } else {
            if (fragment.activity !is AccountListener) {
                throw IllegalStateException(
                    "Can't find suitable ${AccountListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as AccountListener
        }
        listener
    }

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentAccountsBinding::bind)
    /**
     * The adapter is built lazily on first use in onViewCreated, so isBalanceVisible is read at
     * that point. Both comparers treat any two items as the same item with changed contents.
     */
    private val component by lazy {
        ListAdapter(*arrayOf(
            BindingDelegate<Stateful<AccountPresentation>, AccountItemBinding>(
                inflate = { inflater, parent ->
                    AccountItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                },
                isForType = { it is Stateful<*> },
                areItemsSame = { _, _ -> true },
                areContentsSame = { _, _ -> false },
                bind = AccountSelectionBinder(
                    isBalanceVisible,
                    ::onAccountSelected,
                ),
                createInflaterProvider = { parent -> LayoutInflater.from(parent.context) }
            ),
            BindingDelegate<String, ItemAccountTitleBinding>(
                inflate = { inflater, parent ->
                    ItemAccountTitleBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                },
                isForType = { it is String },
                areItemsSame = { _, _ -> true },
                areContentsSame = { _, _ -> false },
                bind = EmptyStateBinder,
                createInflaterProvider = { parent -> LayoutInflater.from(parent.context) }
            )
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dividers are inset by 12 dp, converted to pixels.
        RecyclerViewSetup.setup(viewBinding.rvAccounts, component) { config ->
            val padding = dpToPx(12).toInt()
            DividerUtils.addBitmapDivider(config, padding, 1)
        }
        // The filters keep the original order. For example, [fiat A, crypto B, fiat C] becomes
        // [crypto heading, B, fiat heading, A, C]. A group with no accounts gets no heading, and
        // no accounts gives an empty list.
        component.setItems(mutableListOf<Any>().apply {
            val crypto = accounts.filter { it.item.isCrypto }
            val fiats = accounts.filter { !it.item.isCrypto }
            if (crypto.isNotEmpty()) {
                add(getString(R.string.crypto))
                addAll(crypto)
            }
            if (fiats.isNotEmpty()) {
                add(getString(R.string.fiat_accounts))
                addAll(fiats)
            }
        })
    }

    /**
     * The listener is notified before dismiss().
     */
    private fun onAccountSelected(account: AccountPresentation) {
        callback.onAccountChanged(account, type)
        dismiss()
    }

    /**
     * These keys are private, so only code inside this class can refer to them.
     */
    companion object {
        private const val ARG_ACCOUNTS = "arg_accounts"
        private const val ARG_BALANCE_VISIBLE = "arg_balance_visible"
        private const val ARG_TYPE = "arg_type"
    }
}
