/*
 * Contract the fragment's component is built from, exposing the AccountPickerController that its
 * click handlers call.
 */
package ui.cryptorepinfo

import com.landedor.replenishment.AccountPickerController
import di.Component as ComponentDependencies

interface CryptoRepInfoDependencies : ComponentDependencies {
    fun getDependencies(): AccountPickerController
}
