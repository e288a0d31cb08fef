// Stand-in for the identity-verification SDK's image view (the SDK is a third-party verification
// service that no package registry serves): an image view whose step state (init, pending,
// approved, rejected, processing) is part of its drawable state, so state lists can colour it.
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.input.StepState
import app.ui.input.StepStateHolder
import app.ui.input.StepStateUtils

class SNSImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs), StepStateHolder {

    private var stepState = StepState.INIT

    override fun getSNSStepState(): StepState = stepState

    override fun setSNSStepState(state: StepState) {
        stepState = state
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        // Called from the super constructor, before stepState is set.
        return if (stepState == null) state else View.mergeDrawableStates(state, StepStateUtils.getStateAttrs(this))
    }
}
