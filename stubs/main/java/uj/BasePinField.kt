// Stand-in for the identity-verification SDK's pin-code field base (the SDK is a third-party
// verification service that no package registry serves): an edit text of numberOfFields
// characters split into equal fields that a subclass draws, which reports the code once every
// field is filled.
package uj

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

open class BasePinField(context: Context, attr: AttributeSet) : EditText(context, attr) {

    private var fieldCount = 4

    val numberOfFields: Int get() = fieldCount

    /** Width of one field: the view's width shared by the fields. */
    val singleFieldWidth: Float get() = width.toFloat() / fieldCount

    /** The gap between two fields; -1 takes defaultDistanceInBetween. */
    var distanceInBetween = -1f
    val defaultDistanceInBetween: Float get() = singleFieldWidth / 5

    val lineThickness = resources.displayMetrics.density
    val highLightThickness = 2 * lineThickness

    /** 1 outlines every field while focused, 2 the current one, 3 the filled ones, 4 none. */
    var highlightType = 2
    var cursorEnabled = true
    /** The blinking cursor's phase (the view's own cursor stays off: the subclass draws it). */
    var cursorVisible = false
        @JvmName("setCursorShown") set
    var lastBlinkTime = 0L
    val cursorBlinkDelay = 500L

    val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = lineThickness
    }
    val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    val highlightPaint = Paint(fieldPaint).apply {
        color = Color.BLACK
        strokeWidth = highLightThickness
    }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = currentTextColor
        textSize = this@BasePinField.textSize
        textAlign = Paint.Align.CENTER
    }
    val hintPaint = Paint(textPaint).apply { color = Color.LTGRAY }

    private var onTextComplete: ((String) -> Unit)? = null

    init {
        background = null
        isCursorVisible = false
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(fieldCount))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == fieldCount) onTextComplete?.invoke(s.toString())
            }
        })
    }

    fun setNumberOfFields(count: Int) {
        fieldCount = count
        filters = arrayOf(InputFilter.LengthFilter(count))
        invalidate()
    }

    /** [listener] gets the code once every field holds a character. */
    fun setOnTextCompleteListener(listener: (String) -> Unit) {
        onTextComplete = listener
    }

    /** The character in field [index], or null while the field is empty. */
    fun getTextChar(index: Int): Char? = text?.getOrNull(index)

    override fun onDraw(canvas: Canvas?) {}
}
