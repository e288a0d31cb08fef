/*
 * Holds three feature-flag values as Elm-style state. LoadFeatures, listed as an initial action,
 * makes the reducer issue Effect.None. The actor answers that effect by resolving each flag and
 * wrapping the results in SetFeaturesEnabled, which the reducer copies into State. Until that
 * intent is reduced, every flag in State reads false.
 */
package app.main

import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import feature.model.FeatureFlag
import feature.model.FeatureResolver

class FeatureToggles internal constructor(
    featureResolver: FeatureResolver
) : ElmFeature<FeatureToggles.State, FeatureToggles.Effect, FeatureToggles.Intent, FeatureToggles.Label>(
    initialState = State(),
    // Resolves each feature flag in turn and reports the results back as a message
    actor = { command ->
        when (command) {
            // Effect.None is the only effect subclass, so this single branch covers every command.
            Effect.None -> SideEffect(Intent.SetFeaturesEnabled(
                isPurchaseWithCardFeatureEnabled = featureResolver.resolve(FeatureFlag.PURCHASE_WITH_CARD),
                isDepositsFeatureEnabled = featureResolver.resolve(FeatureFlag.DEPOSITS),
                isLoansFeatureEnabled = featureResolver.resolve(FeatureFlag.LOANS),
            ))
        }
    },
    reducer = { msg, state ->
        when (msg) {
            // Loading leaves the state as it is and only requests the effect that resolves the
            // flags.
            Intent.LoadFeatures -> Update(cmd = Effect.None)
            is Intent.SetFeaturesEnabled -> Update(
                state.copy(
                    isPurchaseWithCardFeatureEnabled = msg.isPurchaseWithCardFeatureEnabled,
                    isDepositsFeatureEnabled = msg.isDepositsFeatureEnabled,
                    isLoansFeatureEnabled = msg.isLoansFeatureEnabled,
                )
            )
        }
    },
    initialActions = setOf(Intent.LoadFeatures),
) {
    data class State(
        val isPurchaseWithCardFeatureEnabled: Boolean = false,
        val isDepositsFeatureEnabled: Boolean = false,
        val isLoansFeatureEnabled: Boolean = false,
    )

    sealed class Intent {
        object LoadFeatures : Intent()

        data class SetFeaturesEnabled(
            val isPurchaseWithCardFeatureEnabled: Boolean,
            val isDepositsFeatureEnabled: Boolean,
            val isLoansFeatureEnabled: Boolean,
        ) : Intent()
    }

    // Label has no subclasses, so this feature declares no labels.
    sealed class Label

    sealed class Effect {
        object None : Effect()
    }
}
