package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui2.SoftInputToggle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import landedor.com.R
import skeleton.LoadState

object ViewUtils {

    /**
     * Posts an [AnimationRunnable] on this view.
     * @param onEnd callback handed to the animation
     */
    fun View.postAnimation(hideView: Boolean, onEnd: () -> Unit = UnitProvider) {
        // Posting defers the animation to the view's message queue, so it runs after the current
        // UI message.
        post(AnimationRunnable(hideView, this, 0, onEnd))
    }

    /**
     * This function highlights the first occurrence of each given string in a text with a specified color.
     *
     * @param color The color to apply to the highlighted spans.
     * @param s The full text.
     * @param ss Variable number of strings that specify the text to be highlighted within [s].
     *
     * @return A Spannable object with the highlighted spans.
     */
    fun highlightSpans(color: Int, s: String, vararg ss: String): Spannable = SpannableString(s).apply {
        // A string not found is skipped; e.g. s = "pay 5 BTC", "BTC" colors
        // 6 to 9.
        for (s1 in ss) {
            val z = indexOf(s1)
            if (z < 0) continue
            setSpan(ForegroundColorSpan(color), z, z + s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun RecyclerView.buildRecyclerSkeleton(adapter: RecyclerView.Adapter<*>, itemCount: Int, layoutSpace: Int) = LoadState.Builder(this@buildRecyclerSkeleton).apply {
        this.color(R.color.colorPrimary12)
        this.layout = layoutSpace
    }.build()

    fun View.buildViewSkeleton(
        @LayoutRes layout: Int = R.layout.layout_simple_skeleton,
        @ColorRes color: Int = R.color.colorPrimary12
    ) = LoadState.Builder(this@buildViewSkeleton).apply {
        this.layout = layout
        this.color(color)
    }.build()

    fun LoadState.toggleState(on:Boolean) = when{
        on -> show()
        else -> hide()
    }

    fun TextInputEditText.setMaxLength(maxLength:Int) {
        // Replaces every existing filter on the field; the length limit counts characters.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Night mode is read from the application context's configuration; dark mode clears the light
     * status bar flag.
     */
    fun Activity.applyStatusBarStyle() {
        if ((applicationContext.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            clearLightStatusBar()
        } else {
            // Assigning systemUiVisibility replaces all flags, not just the light-status-bar one.
            window?.decorView?.run { systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
        }
    }

    /**
     * Returns the trimmed text of this [EditText].
     */
    val EditText.trimmedText: String get() = text?.trim()?.toString().orEmpty()

    /**
     * Returns the trimmed text of this [TextView].
     */
    @get:JvmStatic
    val TextView.trimmedText: String get() = text?.trim()?.toString().orEmpty()

    /**
     * Returns the trimmed text of this [TextInputEditText].
     */
    val TextInputEditText.trimmedText: String get() = text?.trim()?.toString().orEmpty()

    /** Hides the soft keyboard from [view] (the merged click dispatchers call it this way). */
    fun hideKeyboard(view: View) = view.postHideIme()

    /** Shows the soft keyboard for [view] (the merged click dispatchers call it this way). */
    @JvmStatic
    fun postShowIme(view: View) = view.postShowIme()

    fun Activity.clearLightStatusBar() {
        window?.decorView?.run {
            // Replaces every flag with LAYOUT_STABLE, so light status bar and any other flag are
            // cleared.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Sets the left and right compound drawables of this [TextView],
     * leaving no drawables on top and bottom.
     *
     * @param rightDrawable right drawable, 0 for none
     * @param leftDrawable left drawable, 0 for none
     */
    fun TextView.setDrawables(
        @DrawableRes leftDrawable : Int = 0,
        @DrawableRes rightDrawable : Int = 0,
    ) = setCompoundDrawablesWithIntrinsicBounds(
        leftDrawable,
        0,
        rightDrawable,
        0
    )

    fun ViewGroup.MarginLayoutParams.setMarginsTopBottom(topMargin: Int = 0, bottomMargin: Int = 0) {
        // Left and right margins are always reset to 0.
        setMargins(0, topMargin, 0, bottomMargin)
    }
}

fun View.postHideIme() = post(SoftInputToggle(this, 1))

fun TextInputLayout.setErrorText(error : String?) {
    // Null or empty turns error display off instead of showing a blank error.
    if (error.isNullOrEmpty())  isErrorEnabled = false
    else    {
        isErrorEnabled = true
        this.error = error
    }
}

/**
 * Deferred through post so the soft input request runs after the current UI message.
 */
fun View.postShowIme() = post(SoftInputToggle(this, 0))

@SuppressLint("SourceLockedOrientationActivity")
fun Fragment.lockPortrait() {
    // Does nothing when the fragment has no activity; any exception from the request is
    // swallowed.
    runCatching { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
}

@SuppressLint("SourceLockedOrientationActivity")
fun Fragment.unlockLandscape() {
    // USER orientation follows the user's rotation preference rather than fixing landscape.
    runCatching { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER }
}

fun LoadState.toggleState(on: Boolean) = with(ViewUtils) { toggleState(on) }

fun View.postAnimation(hideView: Boolean, onEnd: () -> Unit = UnitProvider) = with(ViewUtils) { postAnimation(hideView, onEnd) }

fun TextView.getTrimmedText(): String = with(ViewUtils) { trimmedText }

fun TextView.trimmedTextField(): String = getTrimmedText()

fun highlightSpans(color: Int, s: String, vararg ss: String): Spannable = ViewUtils.highlightSpans(color, s, *ss)

fun buildViewSkeleton(
    view: View,
    @LayoutRes layout: Int = R.layout.layout_simple_skeleton,
    @ColorRes color: Int = R.color.colorPrimary12
) = with(ViewUtils) { view.buildViewSkeleton(layout, color) }

fun buildRecyclerSkeleton(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, @LayoutRes layout: Int, itemCount: Int) =
    with(ViewUtils) { recyclerView.buildRecyclerSkeleton(adapter, itemCount, layout) }
