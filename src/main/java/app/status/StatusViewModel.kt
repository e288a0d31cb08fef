/*
 * View model for the status screen that adds nothing to BaseStatusViewModel.
 */
package app.status

import api.SdkRepository
import app.core.BaseStatusViewModel

class StatusViewModel(
    repo: SdkRepository,
) : BaseStatusViewModel(repo)
