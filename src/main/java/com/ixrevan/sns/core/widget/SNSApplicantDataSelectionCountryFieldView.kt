/*
 * A text input field that cannot be typed into and works as a selection trigger. It shows the
 * "iconMore" drawable as its end icon, and it sends both taps and focus changes on its EditText to
 * one DispatchHandler, with codes 3 and 0. The items list holds ImageLoader.Country entries and
 * starts empty.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import ui.binding.AcceptClickListener
import app.ui.input.TextInputFieldView as ApplicantDataFieldView
import app.ui.input.FieldFocusListener
import app.dispatch.DispatchHandler
import ui.ImageAssets
import landedor.com.R
import images.DrawableProvider
import app.country.ImageLoader

internal class SNSApplicantDataSelectionCountryFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sns_applicantDataFieldViewStyle,
    defStyleRes: Int = R.style.Widget_SNSApplicantDataFieldView_Country
) : ApplicantDataFieldView(context, attrs, defStyleAttr, defStyleRes) {

    var items = emptyList<ImageLoader.Country>()

    init {
        // action shared by the click and focus listeners below
        val selectionHandler = DispatchHandler(context, this, 13)

        // Each step uses a safe call, so a field without an inputLayout or EditText skips its
        // setup instead of failing.
        inputLayout?.endIconDrawable =
            (ImageAssets.getDrawableProvider() as DrawableProvider).getDrawable(context, "iconMore")
        inputLayout?.editText?.setOnClickListener(AcceptClickListener(selectionHandler, 3))
        inputLayout?.editText?.onFocusChangeListener = FieldFocusListener(selectionHandler, 0)
        // With no key listener the EditText takes no typed input, but it still takes clicks and
        // focus, which the listeners above route to the handler.
        inputLayout?.editText?.keyListener = null
    }
}
