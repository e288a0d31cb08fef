package app.account.ui

import kotlinx.coroutines.flow.MutableStateFlow

class ComponentHolder {

    /**
     * The id of the account whose history is shown; built from null, so readers must handle an
     * absent account.
     */
    val component: MutableStateFlow<String?> = MutableStateFlow(null)
}
