package com.landedor.replenishment

/**
 * What the top-up screens ask of the flow that hosts them.
 */
interface AccountPickerController {
    fun close()

    fun onGarnoTraClicked()

    fun onArticleClicked()
}
