// Stand-in for the identity-verification SDK's intro check (the SDK is a third-party verification
// service that no package registry serves): a step has an intro when the service's strings hold its
// title (sns_step_<step>_title) and its intro text (sns_step_<step>_<scene>_intro). Steps.SnsStepData
// is what the flow asks the host to show: a step, its scene and document type, whether it may be
// shown, and whether back cancels it.
package step

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui2.ResourceText

class SnsStepValidator(private val context: Context, private val step: String?, private val scene: String?, private val docType: String?) {

    fun validate(): Boolean = step != null &&
        ResourceText.strings.containsKey(titleKey(step)) && ResourceText.strings.containsKey(introKey(step, scene))

    // The built-in intro views of a capture screen: the step's title and intro text, each that the service's strings hold.
    fun createViews(): List<View> = if (step == null) emptyList() else
        listOfNotNull(ResourceText.strings[titleKey(step)], ResourceText.strings[introKey(step, scene)]).map { TextView(context).apply { text = ResourceText.styled(it, context) } }

    class Steps {

        class SnsStepData(
            @JvmField val step: String,
            @JvmField val scene: String,
            @JvmField val docType: String?,
            @JvmField val valid: Boolean,
            @JvmField val cancelOnBack: Boolean,
        )
    }

    companion object {

        fun titleKey(step: String) = "sns_step_${step}_title"

        fun introKey(step: String, scene: String?) = "sns_step_${step}_${scene}_intro"
    }
}
