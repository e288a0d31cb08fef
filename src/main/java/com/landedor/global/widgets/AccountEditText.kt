/*
 * Wraps layout_amount_edit_text as an amount field with a currency footer. init inflates the
 * layout, binds its children into FormBinding by hand, and then applies the enabled, selectable
 * and hint attributes. The amount and currency setters push values into the input and the footer.
 * The stored click listener reaches the footer through setOnClickListener or setSelectable.
 * postEditableAction keeps one text watcher at a time.
 */
package com.landedor.global.widgets

import android.animation.LayoutTransition
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.CommonUtils
import app.ui.ViewUtils
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import app.ui.binding.FormBinding
import app.ui.input.FieldFocusListener
import app.listeners.TextChangeListener
import landedor.com.R.styleable as Styleables
import app.svg.loadCurrencyIcon
import app.ui.buildViewSkeleton
import app.ui.toggleState
import landedor.com.R

class AccountEditText(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: FormBinding

    /**
     * Lazy so that binding, assigned in init, exists before buildViewSkeleton reads
     * binding.divider; the skeleton is built on the first setLoading call.
     */
    private val skeleton by lazy {
        buildViewSkeleton(binding.divider)
    }

    private var clickListener: View.OnClickListener? = null
    private var changeListener: TextChangeListener? = null

    var amount: String? = null
        set(value) {
            // setText is posted to the input's message queue while field is set at once, so
            // reading amount right after an assignment returns the new value before the input
            // shows it.
            binding.input.post {
                binding.input.setText(value)
            }
            field = value
        }

    var currency: String? = null
        set(value) {
            // Null or blank values hide the footer, e.g. "" or "  " give GONE; the icon load and
            // the label still receive the value either way.
            binding.footerPanel.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE

            binding.avatar.loadCurrencyIcon(value)
            binding.label.text = value

            field = value
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_amount_edit_text, this, false)
        addView(view)

        // Look up the child views, failing with the id of the first one that is missing
        binding = run {
            var missingId = R.id.et
            val input = ViewBindings.findChildViewById<View>(view, R.id.et) as TextInputEditText?
            if (input != null) {
                missingId = R.id.iv_currency
                val avatar = ViewBindings.findChildViewById<View>(view, R.id.iv_currency) as ShapeableImageView?
                if (avatar != null) {
                    val root = view as LinearLayout
                    missingId = R.id.ll_currency
                    val footerPanel = ViewBindings.findChildViewById<View>(view, R.id.ll_currency) as LinearLayout?
                    if (footerPanel != null) {
                        missingId = R.id.skeleton
                        val skeletonView = ViewBindings.findChildViewById<View>(view, R.id.skeleton)
                        if (skeletonView != null) {
                            missingId = R.id.tv_currency
                            val label = ViewBindings.findChildViewById<View>(view, R.id.tv_currency) as TextView?
                            if (label != null) {
                                return@run FormBinding(root, input, avatar, root, footerPanel, skeletonView, label)
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // CHANGING animates the footer when its children resize, for example when the label text
        // changes width.
        binding.footerPanel.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        binding.input.onFocusChangeListener = FieldFocusListener(binding, 3)

        context.obtainStyledAttributes(attrs, Styleables.AccountEditText).apply {
            // isEnabled resolves to this view, so the overridden setEnabled below sets the input
            // and the content panel and leaves the frame's own enabled flag unchanged.
            isEnabled = getBoolean(0, true)
            // Runs during init while clickListener is still null, so the footer has no listener
            // until setOnClickListener is called.
            setSelectable(getBoolean(2, true))

            binding.input.hint = getString(1) ?: "0.0"
            recycle()
        }

    }

    /**
     * Writes the input at once and leaves amount as it was.
     */
    fun setText(text: String) {
        binding.input.setText(text)
    }

    /**
     * Zero or null clears amount to null; any other value, say 12.5, becomes the string returned
     * by CommonUtils.formatPlain.
     */
    fun setAmount(value: Double?) {
        if (CommonUtils.isZero(CommonUtils.doubleOrZero(value))) {
            amount = null
        } else {
            amount = value?.let { CommonUtils.formatPlain(it) }
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
        binding.footerPanel.setOnClickListener(listener)
    }

    override fun setEnabled(isEnabled: Boolean) {
        binding.input.isEnabled = isEnabled
        binding.contentPanel.isEnabled = isEnabled
    }

    fun setSelectable(isSelectable: Boolean) {
        // Puts ic_arrow_down on the label when selectable; 0 means no drawable.
        with(ViewUtils) { binding.label.setDrawables(0, if (isSelectable) R.drawable.ic_arrow_down else 0) }
        binding.footerPanel.setOnClickListener(if (isSelectable) clickListener else null)
    }

    fun setLoading(isLoading: Boolean) {
        skeleton.toggleState(isLoading)
    }

    /**
     * Hands every later edit of the input to action (through changeListener, which replaces the
     * previous one), and the current text once the input is laid out.
     */
    fun postEditableAction(action: (Editable) -> Unit) {
        changeListener?.let { binding.input.removeTextChangedListener(it) }
        changeListener = TextChangeListener { editable -> editable?.let(action) }
            .also { binding.input.addTextChangedListener(it) }
        binding.input.post {
            // Skipped when the input has no text object at that point.
            action.invoke(binding.input.text ?: return@post)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_STYLE = 0
    }

}
