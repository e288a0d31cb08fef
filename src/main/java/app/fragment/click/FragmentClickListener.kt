/*
 * Maps a click to one of thirty-one screen actions, chosen by the integer actionId fixed when the
 * listener is built, so one listener class serves many fragments. onClick casts the held fragment
 * to the type the chosen branch expects, then calls into that fragment's store, presenter,
 * navigator, view binding or dialog methods. Nothing is kept between clicks. The actionId and
 * fragment must be paired at construction, because a fragment of another type makes the cast throw
 * a ClassCastException on the first click.
 */
package app.fragment.click

import vellavex.ui.VellaVexFragment as RepayOfferFragment
import activitylog.ActivityLogsFragment
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.DateTimeHelper
import app.ui.ViewUtils
import app.inject.screen.ChangeBiometricFragment
import com.landedor.entity.toStateful
import ui.cryptorepinfo.CryptoRepInfoFragment
import app.inject.sheet.FiatRepInfoFragment
import app.jets.detail.RouteSelectHandler as DateSelectedListener
import app.jets.detail.FlightDetailsFragment
import feature.model.HelpModels as HelpArticle
import modal.info.InfoBottomSheetFragment
import app.di4.JetsFragment
import app.replenishment.ReplenishmentFragment2 as LevelFragment
import loan.details.LoanDetailFragment
import app.login.LoginFeature
import app.login.LoginFragment
import app.injection.quote.MailVerifyFeature
import app.injection.quote.MailVerifyFragment
import openproduct.fragment.OpenProductFragment
import app.norvodex.UpdatePasscodeFragment
import app.dashboard.PasswordResetFragment
import app.referral.ui.ToastHandler as ReferralLinkListener
import app.referral.ui.ReferralProgramFragment
import register.RegisterFragment
import app.screen.TelbeRelFragment
import app.screen.DateSelectedListener as RentalDateSelectedListener
import vellavex.ui.VellaVexFragment
import crypto.address.qr.CryptoAddressQrCodeFragment as ReplenishmentInfoSheet
import app.profile.security.SecuritySettingsFragment
import settings.SettingsFragment
import app.loan.collateral.ConfirmCollateralAddingFragment as SubmitBottomSheet
import app.focus.PasswordChangeFragment as StoriesFragment
import app.suggest.SuggestImprovementFeature
import app.suggest.SuggestImprovementFragment
import app.helpsupport.HelpAndSupportFragment
import app.inject.survey.SurveyFeedbackFragment
import app.norvodex.callback.TwoStepAuthSettingsFragment as TwoFactorInfoFragment
import app.ui.getTrimmedText
import landedor.com.R
import register.RegisterFragment as WelcomeFragment
import app.filter.RepayLoanFragment
import app.filter.RepayLoanViewModel.RepayLoanAction

/**
 * Shared click listener; [actionId] selects the action performed on [fragment].
 */
class FragmentClickListener(
    val fragment: Fragment,
    val actionId: Int
) : View.OnClickListener {
    /**
     * Fragment state is read at click time, not at construction, so each branch sees the current
     * store state, field text or pager position. Any actionId outside 0 to 29, negative values
     * included, falls to the else branch and is treated as a FiatRepInfoFragment.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val jetFilters = fragment as JetFiltersFragment
                // Only the ids of the already selected producers are collected. The full producers
                // list is then passed through toStateful with a predicate built from these ids.
                // With nothing selected, the id list is empty.
                val ids = jetFilters.selectedProducers.map { it.id }
                IdNameChooserBottomFragment.newInstance(
                    R.string.manufacturer,
                    jetFilters.producers.toStateful(IdInListBiPredicate(ids)),
                    2
                ).dismissFragment(jetFilters.childFragmentManager)
            }
            1 -> {
                val flightFragment = fragment as FlightDetailsFragment
                // The picker starts at the current time and gets a listener built around this same
                // fragment.
                DateTimeHelper.showDatePicker(flightFragment, System.currentTimeMillis(), DateSelectedListener(flightFragment))
            }
            2 -> {
                val jetsFragment = fragment as JetsFragment
                // Filters come from the store's current state. When none are set, the click does
                // nothing, so the presenter never receives a null.
                val filters = jetsFragment.store.getState().filters
                if (filters != null) {
                    jetsFragment.presenter.onFiltersApplied(filters.classes, filters.producers)
                }
            }
            3 -> {
                val rentalFragment = fragment as TelbeRelFragment
                DateTimeHelper.showDatePicker(rentalFragment, System.currentTimeMillis(), RentalDateSelectedListener(rentalFragment))
            }
            4 -> { (fragment as PasswordResetFragment).hideKeyboard() }
            5 -> { (fragment as RegisterFragment).hideKeyboard() }
            6 -> {
                val sheet = fragment as SubmitBottomSheet
                // The dismiss action runs first and dismiss() runs second; swapping them would run
                // the action after the sheet has been asked to close.
                sheet.dismissAction.invoke()
                sheet.dismiss()
            }
            7 -> { (fragment as VellaVexFragment).pendingRepay() }
            8 -> { (fragment as ActivityLogsFragment).hideKeyboard() }
            9 -> {
                val loginFragment = fragment as LoginFragment
                // The keyboard is hidden through the clicked view before the login intent reaches
                // the store.
                ViewUtils.hideKeyboard(view)
                loginFragment.store.accept(
                    LoginFeature.Intent2.ValidateAndLogin(
                        loginFragment.viewBinding.etEmail.getTrimmedText(),
                        loginFragment.viewBinding.etPassword.getTrimmedText()
                    )
                )
            }
            // dismissAllowingStateLoss closes the dialog even after the fragment state has been
            // saved, where a plain dismiss would throw.
            10 -> { (fragment as ChangeBiometricFragment).dismissAllowingStateLoss() }
            // WelcomeFragment is an import alias of RegisterFragment, so actions 5 and 11 take the
            // same fragment type.
            11 -> { (fragment as WelcomeFragment).intercomListener.start() }
            12 -> { (fragment as MailVerifyFragment).store.accept(MailVerifyFeature.Action.SendCodeAction) }
            13 -> { (fragment as InfoBottomSheetFragment).dismiss() }
            14 -> { (fragment as OpenProductFragment).presenter.onCardClicked() }
            15 -> {
                val passcodeFragment = fragment as UpdatePasscodeFragment
                // An empty input is skipped, which keeps the delete range from starting at -1.
                // With "482" entered, the range is 2 to 3 and "48" remains. The symbol counter is
                // then refreshed to match the shorter input.
                if (passcodeFragment.passcodeInput.isNotEmpty()) {
                    val input = passcodeFragment.passcodeInput
                    // Remove the last entered symbol
                    input.delete(input.length - 1, passcodeFragment.passcodeInput.length)
                    passcodeFragment.updateSymbolsCounter()
                }
            }
            16 -> { (fragment as ReplenishmentInfoSheet).dismiss() }
            17 -> { (fragment as SecuritySettingsFragment).hideKeyboard() }
            18 -> { (fragment as HelpAndSupportFragment).presenter.showSplash() }
            19 -> {
                val suggestFragment = fragment as SuggestImprovementFragment
                suggestFragment.feature.accept(
                    SuggestImprovementFeature.Intent.SuggestImprovement(suggestFragment.viewBinding.etImprovement.getTrimmedText())
                )
            }
            20 -> {
                val referralFragment = fragment as ReferralProgramFragment
                referralFragment.presenter.setMessageListener(ReferralLinkListener(referralFragment))
            }
            21 -> {
                val settingsFragment = fragment as SettingsFragment
                settingsFragment.presenter.openScreen(settingsFragment.parentFragmentManager)
            }
            22 -> {
                val storiesFragment = fragment as StoriesFragment
                // The story is read from current store state; a null story makes the click a
                // no-op.
                val story = storiesFragment.store.getState().passwordStory
                if (story != null) {
                    storiesFragment.router.openStory(story, storiesFragment.childFragmentManager)
                }
            }
            23 -> {
                val surveyFragment = fragment as SurveyFeedbackFragment
                surveyFragment.progressController.openPage(surveyFragment.childFragmentManager, 2)
            }
            24 -> {
                val twoFactorFragment = fragment as TwoFactorInfoFragment
                // The navigator builds a history for the help article with the TWO_FA theme, and
                // the loader navigates to that result.
                twoFactorFragment.loader.navigateTo(
                    twoFactorFragment.navigator.loadHistoryFor(
                        HelpArticle.Article(HelpArticle.ArticleTheme.TWO_FA)
                    )
                )
            }
            25 -> { (fragment as LoanDetailFragment).hideKeyboard() }
            26 -> {
                // RepayOfferFragment is an import alias of VellaVexFragment. This branch therefore
                // calls the same pendingRepay as action 7, and differs only by hiding the keyboard
                // first.
                val repayOfferFragment = fragment as RepayOfferFragment
                ViewUtils.hideKeyboard(view)
                repayOfferFragment.pendingRepay.invoke()
            }
            27 -> {
                val levelFragment = fragment as LevelFragment
                // Navigation happens only when the state names a needed verification level; a null
                // level opens nothing.
                val level = levelFragment.store.getState().neededVerificationLevel
                if (level != null) {
                    levelFragment.navigator.onVerificationClick(level)
                }
            }
            28 -> {
                val cryptoFragment = fragment as CryptoRepInfoFragment
                // A deposit without an address copies nothing; a non-null address is passed to
                // copyToClipboard.
                val address = cryptoFragment.depositInfo.address
                if (address != null) {
                    cryptoFragment.copyToClipboard(address, "address")
                }
            }
            // The repayment's payments that failed to load: they load again.
            29 -> { (fragment as RepayLoanFragment).store.dispatch(RepayLoanAction.Submitted) }
            else -> {
                // This branch handles every actionId not listed above. It reaches the clipboard
                // only after three separate null checks pass.
                val fiatFragment = fragment as FiatRepInfoFragment
                val requisites = fiatFragment.repInfo.requisites
                if (requisites != null) {
                    // The pager's current page picks the requisite by index. getOrNull turns an
                    // out-of-range index into null, so with two requisites and page 2 nothing is
                    // copied.
                    val requisite = requisites.getOrNull(fiatFragment.viewBinding.vpCurrency.currentItem)
                    if (requisite != null) {
                        // toClipData may itself return null, which also skips the copy without any
                        // feedback.
                        val clipData = requisite.toClipData()
                        if (clipData != null) {
                            fiatFragment.copyToClipboard(clipData, "requisites")
                        }
                    }
                }
            }
        }
    }
}
