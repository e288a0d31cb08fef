/*
 * Renders OpenProductFeature state as a card-product list and two feature-gated buttons, and
 * forwards every button tap and CARD tap to OpenProductPresenter. The feature and the presenter
 * are field-injected by inject(). It finds OpenProductComponent at the nearest ServiceProvider
 * ancestor fragment, then the activity, then the application. Each state re-submits the list and
 * toggles button visibility, while news is ignored.
 */
package openproduct.fragment

import app.ui.adapters.CardListViewHolderFactory
import app.ui.adapters.CardProductItemBinder
import app.ui.adapters.CardProductMatcher
import app.ui.adapters.NoOpDetach
import app.ui.adapters.SimpleEquality
import app.ui.adapters.TileInflater
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import com.landedor.entity.CardProduct
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.open_product.databinding.FragmentOpenProductBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import presenter.OpenProductPresenter
import recycler.addBitmapDivider
import recycler.setLinearLayout
import recycler.setup
import utils.dpToPx
import landedor.com.R

class OpenProductFragment : ElmFragment<OpenProductFeature.State, OpenProductFeature.Action, Any>(R.layout.fragment_open_product) {
    @Inject
    lateinit var openProductFeature: OpenProductFeature
    /**
     * store reads the lateinit feature, so any access before inject() has run throws
     * UninitializedPropertyAccessException.
     */
    override val store: OpenProductFeature
        get() = openProductFeature
    @Inject
    lateinit var presenter: OpenProductPresenter
    /**
     * Built at construction, before injection, so card taps reaching onCardProductClick rely on
     * presenter being injected by the time the list is shown.
     */
    private val adapter: ListAdapter = ListAdapter(
        BindingDelegate(
            CardListViewHolderFactory,
            CardProductMatcher,
            SimpleEquality,
            SimpleEquality,
            NoOpDetach(),
            CardProductItemBinder(::onCardProductClick),
            TileInflater(),
        )
    )
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentOpenProductBinding::bind)

    /**
     * The lambda only builds an injector. getOrCreate decides whether it runs for scopeName.
     */
    override fun inject() {
        (ServiceRegistry.getOrCreate(scopeName) {
            // Dependencies are looked up in the parent fragments, then the activity, then the application
            val fragment: Fragment = this
            // The walk stops at the first ancestor implementing ServiceProvider; if there is none,
            // parentFragment ends as null and the lookup falls to the activity.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                parentFragment = parentFragment.parentFragment
            }
            // Each level is tried only when the previous one yields no provider or no
            // OpenProductComponent; for example, a provider parent lacking the component still
            // falls through to the activity.
            val component = (parentFragment as? ServiceProvider)?.components
                ?.let { getOrNull(it, OpenProductComponent::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.components
                    ?.let { getOrNull(it, OpenProductComponent::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.components
                    ?.let { getOrNull(it, OpenProductComponent::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            // The object getOrCreate returns is cast to OpenProductInjector, so a
            // ClassCastException is thrown unless it implements that interface.
            OpenProductInjectorImpl(component as OpenProductComponent)
        } as OpenProductInjector).inject(this)
    }

    override fun renderState(state: OpenProductFeature.State) {
        adapter.submitItems(state.cardProducts)
        state.featuresState.apply {
            // Visibility follows the flags directly; for example, isLoansFeatureEnabled false
            // hides btnTakeALoan.
            viewBinding.btnTakeALoan.isVisible = isLoansFeatureEnabled
            viewBinding.btnOpenASavingAccount.isVisible = isDepositsFeatureEnabled
        }
    }

    /**
     * The feature's news type is Any, and this screen reacts to none of it.
     */
    override fun renderNews(news: Any) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // The toolbar navigation tap goes through hideKeyboard, which delegates to
            // presenter.onHideKeyboard.
            toolbar.setNavigationOnClickListener { hideKeyboard() }
            btnNewAccount.setOnClickListener { presenter.onNewAccountClick() }
            btnLandedorVoucher.setOnClickListener { presenter.onLandedorVoucherClick() }
            btnTakeALoan.setOnClickListener { presenter.onTakeALoanClick() }
            btnOpenASavingAccount.setOnClickListener { presenter.onOpenSavingAccountClick() }
            rvCardProducts.setup(adapter) {
                // 16 dp is converted to pixels before being passed, so the divider spacing scales
                // with screen density.
                addBitmapDivider(dpToPx(16).toInt(), 0)
                setLinearLayout { setOrientation(0) }
            }
        }
    }

    override fun hideKeyboard() {
        presenter.onHideKeyboard()
    }

    /**
     * Only CARD reaches the presenter; a tap on VIRTUAL or any other product does nothing.
     */
    private fun onCardProductClick(product: CardProduct) {
        when (product) {
            CardProduct.CARD -> presenter.onCardClicked()
            else -> Unit
        }
    }
}
