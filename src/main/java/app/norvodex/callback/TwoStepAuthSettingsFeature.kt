/*
 * Drives a two-factor authentication settings screen as a reducer and actor pair: actions update
 * an immutable State and may emit an Effect. The actor runs each effect against the account APIs
 * and turns the outcome into an action plus an optional one-shot Message. Start runs first and
 * loads whether the feature is on. Toggle then disables it or enables it, and enabling returns a
 * key shown as a QR code. VerifyCode sends the user's code with the key held in state, so it
 * depends on SetKey having run.
 */
package app.norvodex.callback

import android.graphics.Bitmap
import androidx.core.content.edit
import app.api.AccountService
import app.api.UserApi
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.ui.CommonUtils
import app.ui.DateTimeHelper
import com.landedor.entity.user.TwoFA
import app.norvodex.callback.TwoStepAuthSettingsFeature.Action
import app.norvodex.callback.TwoStepAuthSettingsFeature.Effect
import app.norvodex.callback.TwoStepAuthSettingsFeature.Message
import app.norvodex.callback.TwoStepAuthSettingsFeature.State
import landedor.com.R

/**
 * A stored 0 counts as never dismissed: takeIf yields null, so the banner shows. Any other
 * timestamp shows it only when isOlderThanWeek returns true for it.
 */
class TwoStepAuthSettingsFeature(
	private val userApi: UserApi,
	private val accountService: AccountService,
	private val errorHandler: ErrorHandler,
	resourceProvider: ResourceProvider,
	sessionStore: SessionStore,
) : ElmFeature<TwoStepAuthSettingsFeature.State, TwoStepAuthSettingsFeature.Effect, TwoStepAuthSettingsFeature.Action, TwoStepAuthSettingsFeature.Message>(
	initialState = State(
		// Banner is visible when it was never dismissed or the last dismissal is old enough
		isHelpBannerVisible = sessionStore.appDataPrefs
			.getLong("last_2fa_help_banner_showing", 0)
			.takeIf { it != 0L }
			?.let { lastShowing ->
				DateTimeHelper.isOlderThanWeek(lastShowing)
			} ?: true,
	),
	initialActions = setOf(Action.Start),
	reducer = { action, state ->
		when (action) {
			// Clears an earlier init error, so a retry through Start shows loading instead of the
			// error view.
			Action.Start -> Update(
				state = state.copy(
					isLoading = true,
					isInitError = false,
				),
				Effect.LoadStatus
			)

			Action.InitFailed -> Update(
				state.copy(
					isLoading = false,
					isInitError = true,
				)
			)

			is Action.SetIsEnabled -> Update(
				state = state.copy(
					isLoading = false,
					isEnabled = action.isEnabled,
				)
			)

			is Action.Toggle -> Update(
				state = state.copy(
					isLoading = true,
				),
				if (state.isEnabled)
					Effect.DisableTwoFa
				else
					Effect.EnableTwoFa
			)


			is Action.Finish -> Update(
				state = state.copy(
					isLoading = false,
				)
			)

			is Action.SetKey -> {
				// The QR code encodes an otpauth TOTP URI, so an authenticator app can scan the
				// key; the issuer label is the app's name (it was a hard-coded sample name).
				val text =
					"otpauth://totp/${resourceProvider.getString(R.string.app_name)}?secret=${action.key}"
				// Converts 200 dp to pixels for the square QR bitmap, dropping any fraction.
				val sizePx = CommonUtils.dpToPx(200).toInt()
				val qrCode = CommonUtils.createQrBitmap(text, sizePx)

				// SetKey also marks the feature enabled and stores the key, which later VerifyCode
				// actions read from state.
				Update(
					state.copy(
						isLoading = false,
						isEnabled = true,
						key = action.key,
						qrCode = qrCode,
					)
				)
			}


			is Action.VerifyCode -> Update(
				state.copy(
					isLoading = true,
				),
				Effect.VerifyCode(
					key = state.key ?: "",
					code = action.code
				)
			)


			// Persisting the current time here is what the banner check in the next construction
			// reads back under the same preference key.
			Action.DismissHelpBanner -> {
				sessionStore.appDataPrefs.edit {
					putLong(
						"last_2fa_help_banner_showing",
						System.currentTimeMillis()
					)
				}
				Update(
					state.copy(
						isHelpBannerVisible = false,
					)
				)
			}
		}
	},
	actor = { effect ->
		when (effect) {
			Effect.LoadStatus ->
				runCatching {
					// A failed call, or a second value that is not a Boolean, both land in
					// onFailure and give InitFailed.
					userApi.getUserWithFlag().second as Boolean
				}.fold(
					onSuccess = { isOn ->
						SideEffect(
							msg = Action.SetIsEnabled(isOn),
						)
					},
					onFailure = {
						SideEffect(
							msg = Action.InitFailed,
						)
					}
				)

			// On success, disabling sends LoadSucceeded news. Either way, Finish clears isLoading
			// but leaves isEnabled unchanged.
			Effect.DisableTwoFa -> runCatching {
				// The cast makes a result of any other type count as a failure.
				accountService.fetchTwoFactorSettings(false) as TwoFA
			}.fold(
				onSuccess = {
					SideEffect(
						msg = Action.Finish,
						news = Message.LoadSucceeded,
					)
				},
				onFailure = {
					SideEffect(
						msg = Action.Finish,
						news = Message.Failure(
							message = errorHandler.handleError(it)
						)
					)
				}
			)

			// Here SetKey, not Finish, clears isLoading on success.
			Effect.EnableTwoFa -> runCatching {
				val result =
					accountService.fetchTwoFactorSettings(true) as TwoFA
				// A missing key fails here and is reported like an API error.
				requireNotNull(result.key)
			}.fold(
				onSuccess = {
					SideEffect(
						msg = Action.SetKey(it),
					)
				},
				onFailure = {
					SideEffect(
						msg = Action.Finish,
						news = Message.Failure(
							message = errorHandler.handleError(it)
						)
					)
				}
			)

			is Effect.VerifyCode ->
				runCatching {
					// Any call that returns counts as success; its result is not inspected.
					accountService.getDetails(effect.key, effect.code)
				}.fold(
					onSuccess = {
						SideEffect(
							msg = Action.Finish,
							news = Message.ActionSucceeded,
						)
					},
					onFailure = {
						SideEffect(
							msg = Action.Finish,
							news = Message.Failure(
								message = errorHandler.handleError(it),
							)
						)
					}
				)
		}
	},
) {
	// isHelpBannerVisible has no default, so the constructor must supply it from preferences.
	data class State(
		val isLoading: Boolean = true,
		val isEnabled: Boolean = false,
		val isInitError: Boolean = false,
		val key: String? = null,
		val qrCode: Bitmap? = null,
		val isHelpBannerVisible: Boolean,
	)

	sealed class Action {
		object Start : Action()

		object InitFailed : Action()

		data class SetIsEnabled(
			val isEnabled: Boolean,
		) : Action()

		/**
		 * The reducer picks the effect from the current isEnabled: true sends DisableTwoFa, false
		 * sends EnableTwoFa.
		 */
		object Toggle : Action()

		object DismissHelpBanner : Action()

		object Finish : Action()

		data class SetKey(
			val key: String,
		) : Action()

		data class VerifyCode(
			val code: String,
		) : Action()
	}

	sealed class Effect {
		object LoadStatus : Effect()

		object DisableTwoFa : Effect()

		object EnableTwoFa : Effect()

		data class VerifyCode(
			val code: String,
			val key: String,
		) : Effect()
	}

	// One-shot news for the view, kept apart from State.
	sealed class Message {
		object LoadSucceeded : Message()

		object ActionSucceeded : Message()

		data class Failure(
			val message: String,
		) : Message()
	}
}
