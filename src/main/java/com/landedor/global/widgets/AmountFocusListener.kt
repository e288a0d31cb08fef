package com.landedor.global.widgets

import android.view.View
import app.ui.binding.FormBinding

/**
 * The amount field's focus listener (the default kind of app.ui.input.FieldFocusListener, moved out
 * of that merged class): mirrors the input's focus into the selection of its panel.
 */
class AmountFocusListener(private val binding: FormBinding) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        binding.contentPanel.isSelected = hasFocus
    }
}
