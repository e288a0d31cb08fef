package app.ui

import android.widget.EditText

/**
 * Extension form of CommonUtils.setTextIfEmpty: fills the field only while it is blank.
 */
fun EditText.setTextIfEmpty(text: String?) = CommonUtils.setTextIfEmpty(this, text)
