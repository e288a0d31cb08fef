/*
 * Holds the open-product screen state: which card products to offer, the app language, and whether
 * the deposit and loan features are on. The initial state is read once from the session store, and
 * Init is queued as the first action. Init's reducer branch issues the NoEffect command, and the
 * actor answers it by resolving both feature flags. The actor reports them back through
 * SetFeaturesEnabledState, which the reducer copies into state.
 */
package openproduct.fragment

import com.landedor.entity.CardProduct
import com.landedor.entity.card.CardOrderStatus
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import feature.model.FeatureFlag
import feature.model.FeatureResolver
import app.storage.SessionStore

/**
 * The starting product list depends on the card order status: WORKS yields only VIRTUAL, and any
 * other status yields CARD followed by VIRTUAL.
 */
class OpenProductFeature(
    sessionStore: SessionStore,
    featureResolver: FeatureResolver,
) : ElmFeature<OpenProductFeature.State, OpenProductFeature.NoEffect, OpenProductFeature.Action, Any>(
    initialState = State(
        cardProducts = if (sessionStore.getCardOrderStatus() == CardOrderStatus.WORKS) listOf(CardProduct.VIRTUAL) else listOf(
            CardProduct.CARD, CardProduct.VIRTUAL
        ),
        lang = sessionStore.getAppLanguage(),
    ),
    initialActions = setOf(Action.Init),
    reducer = { action, state ->
        when (action) {
            // Init leaves the state untouched and only emits the command that makes the actor
            // resolve the flags.
            Action.Init -> Update(cmd = NoEffect)
            is Action.SetFeaturesEnabledState -> Update(
                state = state.copy(
                    featuresState = action.featuresState
                )
            )
        }
    },
    actor = {
        // Both flags are resolved one after the other before the state is updated
        val isDepositsFeatureEnabled = featureResolver.resolve(FeatureFlag.DEPOSITS)
        val isLoansFeatureEnabled = featureResolver.resolve(FeatureFlag.LOANS)
        SideEffect(
            msg = Action.SetFeaturesEnabledState(
                FeaturesState(
                    isDepositsFeatureEnabled = isDepositsFeatureEnabled,
                    isLoansFeatureEnabled = isLoansFeatureEnabled,
                )
            )
        )
    }
) {
    // Only featuresState changes after construction; cardProducts and lang keep their
    // session-store values for the feature's lifetime.
    data class State(
        val cardProducts: List<CardProduct>,
        val lang: String,
        val featuresState: FeaturesState = FeaturesState(),
    )

    sealed interface Action {
        object Init : Action
        data class SetFeaturesEnabledState(val featuresState: FeaturesState) : Action
    }

    // Both flags default to false, so the fragment keeps the loan and deposit buttons hidden until
    // the actor's result is reduced.
    data class FeaturesState(
        val isDepositsFeatureEnabled: Boolean = false,
        val isLoansFeatureEnabled: Boolean = false,
    )

    object NoEffect
}
