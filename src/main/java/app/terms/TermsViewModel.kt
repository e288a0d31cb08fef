/*
 * Adds no behavior to BaseStatusViewModel. ViewModelFactory supplies its repository.
 */
package app.terms

import api.SdkRepository
import app.core.BaseStatusViewModel

class TermsViewModel(repository: SdkRepository) : BaseStatusViewModel(repository)
