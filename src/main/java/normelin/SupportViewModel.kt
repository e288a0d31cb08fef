/*
 * Support sheet's view model; adds nothing to ApplicantViewModel.
 */
package normelin

import app.form2.ApplicantViewModel

class SupportViewModel : ApplicantViewModel()
