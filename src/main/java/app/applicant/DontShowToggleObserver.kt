/*
 * Forwards a Boolean toggle value into the view model's dontShowAgain flag.
 */
package app.applicant

class DontShowToggleObserver(val fragment: ApplicantDataFragment) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.viewModel.dontShowAgain = value
    }
}
