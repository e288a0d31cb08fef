/*
 * Draws a loan-to-value bar with three parts: a horizontal gradient bitmap coloured from an
 * LtvGroup's thresholds, a pointer with a percentage label that slides along it, and fixed min and
 * max labels underneath. The child views are built in code in init and found again through fixed
 * ids. onSizeChanged records the bar bounds, and refreshIndicator redraws the gradient once both a
 * size and a group exist. setLtvGroup, state restore and size changes with a non-zero percent each
 * cancel any running animation and post a jump of the pointer to its percent. currentPercent holds
 * the pointer position on a 0 to 100 scale and is what instance state saves and restores.
 */
package com.landedor.loan_detail

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.landedor.entity.services.loans.LtvGroup
import loan.detail.view.LtvAnimationListener
import loan.detail.view.LtvColorsSupplier
import utils.dp
import utils.orZero
import app.ui.CommonUtils.roundFloat
import landedor.com.R

class LtvIndicator(context: Context, set: AttributeSet?) : LinearLayout(context, set, 0) {

    /**
     * Pointer position as a percent from 0 to 100. The non-animated path sets it directly. It is
     * the start value of the next animation and the value written to saved state.
     */
    internal var currentPercent = 0f

    /**
     * Last animation started by animatePointer, kept so that postAnimatePointer can cancel it
     * before jumping.
     */
    var animator: ValueAnimator? = null

    /**
     * Stays null until setLtvGroup is called; without it no gradient is drawn, and the pointer's
     * label text and colour are left unset.
     */
    private var ltvGroup: LtvGroup? = null

    /**
     * Empty until onSizeChanged runs. Its right edge is the view width, which serves both as the
     * gradient width and as the base for the pointer's travel.
     */
    private val bounds = RectF()

    private val indicatorHeight = resources.getDimension(R.dimen.ltv_indicator_height)

    private val paint = Paint().apply {
        isDither = true
        // The corner radius is half the bar height.
        pathEffect = CornerPathEffect(indicatorHeight / 2)
    }

    /**
     * Resolved on first use, which is the first gradient draw; LinearGradient requires as many
     * colours as the three stop positions given in updateGradient.
     */
    private val indicatorColors: IntArray by lazy(LtvColorsSupplier(context))

    init {
        isSaveEnabled = true
        clipToPadding = false
        orientation = VERTICAL

        // Top row holding the percentage text above the pointer image; animatePointer translates
        // this whole layout horizontally.
        val indicatorLayout = LinearLayout(context).apply {
            id = INDICATOR_ID
            clipToPadding = false
            orientation = LinearLayout.VERTICAL
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(4.dp.toInt(), 0, 8.dp.toInt(), 0)
            layoutParams = params
        }
        indicatorLayout.addView(TextView(context).apply {
            id = POINTER_TEXT_ID
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextAppearance(R.style.TextAppearance_MaterialComponents_Body2)
        })
        indicatorLayout.addView(ImageView(context).apply {
            id = POINTER_ID
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = params
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ltv_pointer))
        })
        addView(indicatorLayout)

        // Bar image that receives the gradient bitmap from updateGradient.
        addView(ImageView(context).apply {
            id = INDICATOR_IMAGE_ID
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 4.dp.toInt(), 0, 4.dp.toInt())
            setPadding(4.dp.toInt(), 0, 4.dp.toInt(), 0)
            layoutParams = params
        })

        val labelsLayout = FrameLayout(context).apply {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 4.dp.toInt(), 0, 0)
            layoutParams = params
        }
        labelsLayout.addView(TextView(context).apply {
            text = resources.getString(R.string.min)
            setTextAppearance(R.style.TextAppearance_MaterialComponents_Body2)
            gravity = Gravity.START
        })
        labelsLayout.addView(TextView(context).apply {
            text = resources.getString(R.string.max)
            setTextAppearance(R.style.TextAppearance_MaterialComponents_Body2)
            gravity = Gravity.END
        })
        addView(labelsLayout)
    }

    fun animatePointer(animate: Boolean, percent: Float) {
        // Travel is the bar width minus the pointer layout's width, computed once per call, so at
        // 100 the layout's right edge meets the view's right edge. Example: a width of 400 and a
        // pointer layout of 40 give 360, so 50 percent translates by 180.
        val width = bounds.right - indicator?.measuredWidth.orZero()
        if (animate) {
            // The animation starts from currentPercent. This branch does not update currentPercent
            // itself; the listener receives the target percent instead.
            val animator = ValueAnimator.ofFloat(currentPercent, percent)
            animator.duration = 1000L
            animator.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                setIndicatorPointerState(value)
                indicator?.translationX = width * 0.01f * value
            }
            animator.addListener(LtvAnimationListener(this, percent))
            this.animator = animator
            animator.start()
        } else {
            setIndicatorPointerState(percent)
            currentPercent = percent
            indicator?.translationX = width * percent / 100
        }
    }

    private fun updateGradient(group: LtvGroup) {
        // The bitmap is the bounds width by the bar height. refreshIndicator calls this only when
        // bounds is non-empty, because createBitmap rejects a zero size.
        val bitmap = Bitmap.createBitmap(bounds.right.toInt(), indicatorHeight.toInt(), Bitmap.Config.ARGB_8888)
        // Example of the stops: a marginThreshold of 70 and a liquidationThreshold of 85 give
        // positions 0.6, 0.7 and 0.85, and colours are clamped beyond the first and last stop.
        val canvas = Canvas(bitmap)

        // Colour stops: 10 points below the margin threshold, the margin threshold and the liquidation threshold
        paint.shader = LinearGradient(
                0f,
                0f,
                bounds.right,
                0f,
                indicatorColors,
                floatArrayOf(
                        (group.marginThreshold - 10) / 100f,
                        group.marginThreshold / 100f,
                        group.liquidationThreshold / 100f),
                Shader.TileMode.CLAMP)

        indicatorImage?.setImageBitmap(bitmap)
        // The rect covers the whole bitmap, and the image already holds this same bitmap object.
        canvas.drawRect(bounds, paint)
    }

    private fun postAnimatePointer(percent: Float) {
        // Cancelling stops a running animation's updates from overwriting the jump. The jump is
        // posted, so it runs on a later turn of the message queue rather than inside the current
        // call, such as a layout pass.
        animator?.cancel()
        post { animatePointer(false, percent) }
    }

    private fun setIndicatorPointerState(percent: Float) {
        val pointerView = pointer
        if (pointerView != null) {
            val params = pointerView.layoutParams as LinearLayout.LayoutParams
            // Examples: 0.5 gives START, 50 gives CENTER_HORIZONTAL and 97 gives END.
            params.gravity = when {
                percent <= 1f -> Gravity.START
                percent >= 95f -> Gravity.END
                else -> Gravity.CENTER_HORIZONTAL
            }
            pointerView.layoutParams = params
        }

        // Without a group the method returns here, after the gravity change, so the label text and
        // tint are applied only once a group exists.
        val color = ltvGroup?.let { ContextCompat.getColor(context, it.getLtvIndicatorColor(percent)) } ?: return

        pointerTextView?.text = resources.getString(R.string.value_percent, roundFloat(percent, 1).toString())
        pointer?.imageTintList = ColorStateList.valueOf(color)
        pointerTextView?.setTextColor(color)
    }

    fun refreshIndicator() {
        // The gradient needs both a known size and a group, and the draw is posted on the pointer
        // layout rather than done inline.
        if (!bounds.isEmpty) {
            val group = ltvGroup
            if (group != null) {
                indicator?.post { updateGradient(group) }
            }
        }
    }

    /**
     * Saved state that carries currentPercent alongside the superclass state. The Parcel
     * constructor reads the float after the superclass fields, in the same order that
     * writeToParcel writes them.
     */
    class IndicatorSavedState : BaseSavedState {

        var savedLtv = 0f

        constructor(parcelable: Parcelable) : super(parcelable)

        private constructor(parcel: Parcel) : super(parcel) {
            savedLtv = parcel.readFloat()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeFloat(savedLtv)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IndicatorSavedState> {
                override fun createFromParcel(source: Parcel) = IndicatorSavedState(source)
                override fun newArray(size: Int) = arrayOfNulls<IndicatorSavedState>(size)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state that is not this view's saved state goes straight to the superclass.
        val savedState = state as? IndicatorSavedState
        if (savedState != null) {
            super.onRestoreInstanceState(savedState.superState)
            currentPercent = savedState.savedLtv
            // The restored value is applied through a posted jump, so it runs after work already
            // waiting on the queue.
            postAnimatePointer(currentPercent)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the superclass returns null, nothing is saved, and currentPercent is not kept either.
        return super.onSaveInstanceState()?.let { superState ->
            IndicatorSavedState(superState).apply { savedLtv = currentPercent }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds span the full view width but only the bar height, not h.
        bounds.set(0f, 0f, w.toFloat(), indicatorHeight)
        // At 0 the pointer is not repositioned on resize. Any other value is repositioned for the
        // new width; the gradient is redrawn whenever a group is set.
        if (!currentPercent.equals(0f)) {
            postAnimatePointer(currentPercent)
        }
        refreshIndicator()
    }

    /**
     * Setting a group jumps the pointer to group.actual without animation, and redraws the
     * gradient only if a size is already known.
     */
    fun setLtvGroup(group: LtvGroup) {
        ltvGroup = group
        postAnimatePointer(group.actual)
        refreshIndicator()
    }

    /**
     * Each child is looked up by id on every access rather than cached.
     */
    private val indicator: LinearLayout?
        get() = findViewById(INDICATOR_ID)

    private val indicatorImage: ImageView?
        get() = findViewById(INDICATOR_IMAGE_ID)

    private val pointer: ImageView?
        get() = findViewById(POINTER_ID)

    private val pointerTextView: TextView?
        get() = findViewById(POINTER_TEXT_ID)

    private companion object {
        // Ids of the child views built in code, used to find them again
        const val INDICATOR_ID = 1
        const val POINTER_TEXT_ID = 11
        const val POINTER_ID = 12
        const val INDICATOR_IMAGE_ID = 13
    }
}
