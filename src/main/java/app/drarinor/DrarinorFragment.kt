/*
 * Shows the user's card block inside a host screen: a loading skeleton, a dismissable banner, and
 * either the card itself or its order status. Each resume sends GetCard to the store, and
 * renderState draws the state the store returns. When the card's order status is WORKS, renderCard
 * fills in the card view. Otherwise it shows the status text and icon and stores the click action
 * in onLoadedCallback, which the status card's listener from onViewCreated calls. The skeleton is
 * created lazily, and a new lazy holder is made for each view.
 */
package app.drarinor

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.ui.CommonUtils
import app.ui.DateTimeHelper
import app.ui.ViewUtils
import app.ui.buildViewSkeleton
import app.ui.toggleState
import app.drarinor.DrarinorBlockFeature as DrarinorFeature
import app.wallet2.WalletActions
import com.landedor.entity.card.Card
import com.landedor.entity.card.CardOrderStatus
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.home.drarinor.di.DrarinorBlockComponent
import com.landedor.home.drarinor.di.DrarinorBlockComponentImpl
import com.landedor.home.drarinor.di.DrarinorBlockDependencies
import com.landedor.home.databinding.FragmentDrarinorBinding
import di.ServiceRegistry as ComponentHolder
import di.ServiceProvider as HasComponentDependencies
import recycler.getOrNull as getDependencies
import javax.inject.Inject
import landedor.com.R

class DrarinorFragment : ElmFragment<DrarinorFeature.State, DrarinorFeature.Action, Nothing>(R.layout.fragment_drarinor) {

    /**
     * The binding belongs to the current view, so it is only read between onViewCreated and the
     * view's destruction.
     */
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentDrarinorBinding::bind)

    @Inject
    lateinit var viewModel: DrarinorFeature

    @Inject
    lateinit var cardRouter: WalletActions

    // Action performed on a click on the order status card; depends on the current order status.
    var onLoadedCallback: () -> Unit = {}

    /**
     * Returns a new Lazy each time, so the skeleton is only built on first access and then cached
     * for the life of that holder.
     */
    private fun newCardSkeleton() = lazy {
        buildViewSkeleton(viewBinding.flCardSkeleton, R.layout.layout_card_skeleton)
    }

    private var cardSkeletonHolder = newCardSkeleton()

    private val cardSkeleton get() = cardSkeletonHolder.value

    /**
     * Dependencies come from the nearest ancestor fragment that can provide them, then the
     * activity, then the application, and the first one found wins; if none has them, building the
     * component throws.
     */
    override fun inject() {
        scopeFactory = {
            // Nearest parent fragment providing component dependencies, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is HasComponentDependencies) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? HasComponentDependencies)?.dependencies
                ?.let { getDependencies(it, DrarinorBlockDependencies::class.java) }
                ?: (activity as? HasComponentDependencies)?.dependencies
                    ?.let { getDependencies(it, DrarinorBlockDependencies::class.java) }
                ?: (activity?.application as? HasComponentDependencies)?.dependencies
                    ?.let { getDependencies(it, DrarinorBlockDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${HasComponentDependencies::class.java.simpleName} for $this"
                )
            DrarinorBlockComponentImpl(dependencies as DrarinorBlockDependencies)
        }
        // The factory is handed to the holder with this fragment's key, and the resulting
        // component is cast and injects viewModel and cardRouter.
        val component = ComponentHolder.getOrCreate(componentKey(), scopeFactory)
        (component as DrarinorBlockComponent).inject(this)
    }

    override val store: DrarinorFeature
        get() = viewModel

    override fun renderState(newState: DrarinorFeature.State) {
        with(viewBinding) {
            // The banner shows only when the state allows it and nothing is loading or failed; for
            // example, a visible banner with isError true stays hidden.
            bannerDrarinor.isVisible = newState.isBannerVisible && !newState.isLoading && !newState.isError

            updateState(newState) {
                watchField(DrarinorFeature.State::isLoading) {
                    flCardSkeleton.isVisible = newState.isLoading
                    cardSkeleton.toggleState(newState.isLoading)
                }
                // A null card draws nothing, so the card views keep what they last showed.
                watchField(DrarinorFeature.State::card) { card ->
                    if (card != null) {
                        renderCard(card)
                    }
                }
            }
        }
    }

    /**
     * Nothing has no values, so this handler can never be invoked.
     */
    override fun handleEffect(effect: Nothing) {
    }

    private fun renderCard(card: Card) {
        val works = card.orderStatus == CardOrderStatus.WORKS

        with(viewBinding) {
            layoutCard.container.isVisible = works
            cvCardOrderStatus.isVisible = !works

            // This is set again on every render and replaces the previous listener, even when the
            // container is hidden.
            layoutCard.container.setOnClickListener { cardRouter.loadSettings() }

            if (works) {
                // With no balance timestamp, the method returns here, and the description, icon,
                // number and balance keep their earlier values.
                val timestamp = card.cardBalance.timestamp?.toLong() ?: return

                viewBinding.layoutCard.description.text =
                    if (card.isActive()) getString(
                        R.string.updated,
                        DateTimeHelper.formatDate(DateTimeHelper.secondsToMillis(timestamp), "dd.MM, HH:mm")
                    ) else getString(
                        R.string.card_blocked
                    )

                layoutCard.icon.setImageResource(if (card.isActive()) R.drawable.ic_crypto_card_number_placeholder else R.drawable.ic_crypto_card_number_placeholder_blocked)
                layoutCard.cardNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (card.isActive()) R.color.constWhite else R.color.lightGray
                    )
                )
                // Only the mask's last four characters follow the dot placeholder, and a shorter
                // mask is shown whole.
                layoutCard.cardNumber.text = getString(
                    R.string.space_values,
                    "••••",
                    card.mask.takeLast(4)
                )
                // The comparison with true treats a null isHidden as not hidden, so the balance is
                // shown.
                layoutCard.balance.text =
                    if (card.isHidden == true) "•••"
                    else getString(
                        R.string.space_values_not_translatable,
                        CommonUtils.formatDecimal(card.cardBalance.amount),
                        card.cardBalance.currency
                    )
            } else {
                val orderStatus = card.orderStatus ?: return

                // This captures the status from this render. ACTIVATION opens the card activation and
                // every other status the order host, which shows that status. If the status is
                // null, the previous callback stays in place.
                onLoadedCallback = {
                    when (orderStatus) {
                        CardOrderStatus.ACTIVATION -> {
                            cardRouter.createWallet()
                        }
                        else -> {
                            cardRouter.openOrderCard()
                        }
                    }
                }

                val statusBinding = viewBinding
                // The callback is already assigned above, so a missing text or icon resource only
                // skips the label update and clicks still work.
                val description = orderStatus.textRes ?: return
                val drawable = orderStatus.drawableRes ?: return

                statusBinding.tvCardStatus.text = getString(description)
                with(ViewUtils) { statusBinding.tvCardStatus.setDrawables(rightDrawable = drawable) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the card is requested again each time the screen comes back to
        // the foreground.
        store.accept(DrarinorFeature.Action.GetCard())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A cached skeleton would still point into the previous view, so the holder is replaced
        // before the base class setup runs for the new view.
        cardSkeletonHolder = newCardSkeleton()
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            bannerDrarinor.setOnBannerCloseClickListener { store.accept(DrarinorFeature.Action.Dismiss) }
            // The banner offers the card while there is none: it opens the card ordering.
            bannerDrarinor.setOnClickListener { cardRouter.openOrderCard() }

            // One listener: the order status card runs the step chosen for the current status
            // (a second listener set before it was always replaced).
            cvCardOrderStatus.setOnClickListener { onLoadedCallback.invoke() }
        }
    }

    companion object
}
