/*
 * When invoked, scrolls the binding's nsvContent scroll view fully to its bottom.
 */
package app.inject.survey

import app.binding.FragmentSurveyBinding

class SurveyBindingAction(private val binding: FragmentSurveyBinding) : () -> Unit {

    override fun invoke() {
        // 130 == View.FOCUS_DOWN
        binding.nsvContent.fullScroll(130)
    }
}
