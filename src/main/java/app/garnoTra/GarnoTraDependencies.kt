package app.garnoTra

import com.landedor.replenishment.AccountPickerController
import di.Component

interface GarnoTraDependencies : Component {
    /**
     * GarnoTraFragment looks this up with findComponent in a provider's dependencies.
     */
    fun component(): AccountPickerController
}
