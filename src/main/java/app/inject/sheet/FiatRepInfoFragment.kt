/*
 * Shows fiat deposit requisites as pages of a view pager with one currency tab per requisite,
 * offers copy-to-clipboard actions, and shows EUR-only info blocks. The scope factory set in init
 * finds SurveyDependencies on the nearest parent fragment, then the activity, then the
 * application. injectDependencies uses that factory through the registry to get the component and
 * inject the controller. onViewCreated binds the adapter, sets visibility from the blocked flag
 * and the first requisite's currency, and forwards the two info-block clicks to the controller.
 */
package app.inject.sheet

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.FragmentArgumentDelegate as FragmentArgument
import app.base.BaseFragment
import app.ui.adapters.CurrencyRequisitesViewCreator
import app.ui.adapters.EmptyUnitActionB
import app.ui.adapters.IsRequisite
import app.ui.adapters.ListInflaterProvider
import app.ui.adapters.ObjectEqualityCheck
import app.ui.adapters.RequisitesBinderFactory
import app.ui.adapters.SortEqual
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.replenishment.AccountPickerController
import com.landedor.replenishment.ReplenishmentInfoPresentation
import com.landedor.replenishment.databinding.FragmentFiatRepInfoBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class FiatRepInfoFragment : BaseFragment(R.layout.fragment_fiat_rep_info) {

    override fun injectDependencies() {
        val name = scopeName
        // The cast throws ClassCastException if the registry returns anything other than a
        // SurveyComponent for this scope name.
        val component = ServiceRegistry.getOrCreate(name, scopeFactory) as SurveyComponent
        component.inject(this)
    }

    @Inject
    lateinit var component: AccountPickerController

    companion object {

        const val ARG_IS_BLOCKED = "arg_is_blocked"
        private const val ARG_DEPOSIT_INFO = "arg_deposit_info"
    }

    init {
        // Builds the component from dependencies found on a parent fragment, the activity or the application.
        scopeFactory = {
            val provider = generateSequence(parentFragment) { it.parentFragment }
                .find { it is ServiceProvider } as? ServiceProvider
            val dependencies = provider?.services?.getOrNull(SurveyDependencies::class.java)
                ?: (activity as? ServiceProvider)?.services?.getOrNull(SurveyDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.getOrNull(SurveyDependencies::class.java)
                ?: error(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            SheetComponentFactory(dependencies as SurveyDependencies)
        }
    }

    internal val viewBinding by FragmentViewBindingDelegate(this, FragmentFiatRepInfoBinding::bind)

    private val isBlocked: Boolean by FragmentArgument { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_IS_BLOCKED)
        // A null value, from a missing key or missing arguments, passes this check and then fails
        // at the non-null cast below.
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $ARG_IS_BLOCKED has different class type")
        }
        value as Boolean
    }

    internal val repInfo: ReplenishmentInfoPresentation by FragmentArgument { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_DEPOSIT_INFO)
        if (value != null && value !is ReplenishmentInfoPresentation) {
            throw ClassCastException("Property $ARG_DEPOSIT_INFO has different class type")
        }
        value as ReplenishmentInfoPresentation
    }

    /**
     * Built once per fragment instance, so the same adapter is reused whenever the view is
     * recreated.
     */
    private val adapter = ListAdapter(
        BindingDelegate(
            CurrencyRequisitesViewCreator,
            IsRequisite(),
            ObjectEqualityCheck,
            SortEqual(),
            EmptyUnitActionB,
            RequisitesBinderFactory { label: String, text: String ->
                copyToClipboard(text, label)
            },
            ListInflaterProvider
        )
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = viewBinding

        // With swiping off, pages change only through the tabs that the mediator attaches below.
        binding.vpCurrency.adapter = adapter

        binding.vpCurrency.isUserInputEnabled = false

        super.onViewCreated(view, savedInstanceState)

        // For example, not blocked with a first requisite in "EUR" shows both EUR views; when
        // blocked they stay hidden and only the blocked notice shows.
        val showEurInfo = !isBlocked && repInfo.requisites?.firstOrNull()?.currency == "EUR"

        binding.cvGarnoTraBlock.isVisible = showEurInfo
        binding.btnArticle.isVisible = showEurInfo
        binding.tvAccountBlocked.isVisible = isBlocked

        // With no requisites, the comment text, copy listeners, nonce row and tabs are not set up.
        if (!repInfo.requisites.isNullOrEmpty()) {
            // The nonce row is hidden for a null, empty or whitespace-only nonce.
            binding.llNonce.isVisible = !repInfo.nonce.isNullOrBlank()
            binding.tvCommentToTransfer.text = repInfo.comment
            binding.btnCopyTransferComment.setOnClickListener {
                // The clip label is the button's own caption.
                copyToClipboard(
                    binding.tvCommentToTransfer.text.toString(),
                    binding.btnCopyTransferComment.text.toString()
                )
            }
            // Each requisite's clip text goes on its own line. The list is read when the button
            // is clicked, not when the listener is set.
            binding.btnCopyAll.setOnClickListener {
                copyToClipboard(
                    repInfo.requisites.orEmpty().joinToString("\n") { it.toClipData() },
                    viewBinding.btnCopyAll.text.toString()
                )
            }
            adapter.submitList(repInfo.requisites ?: emptyList())

            if (!repInfo.requisites.isNullOrEmpty()) {
                // Each tab is titled with the currency of the requisite at its position; a
                // position with no requisite gives a null title.
                TabLayoutMediator(binding.tlCurrency, binding.vpCurrency) { tab, position ->
                    tab.text = repInfo.requisites?.getOrNull(position)?.currency
                }.attach()
            }
        }

        // Set whatever the requisites are, but the block can be tapped only while showEurInfo made
        // it visible.
        binding.cvGarnoTraBlock.setOnClickListener {
            component.onGarnoTraClicked()
        }

        // Like the block above, the article button is visible only when showEurInfo is true.
        binding.btnArticle.setOnClickListener {
            component.onArticleClicked()
        }
    }
}
