/*
 * Reports soft keyboard visibility for an activity by comparing the root view's height with the
 * window's visible display frame. isKeyboardVisible and getContentView are stateless helpers on
 * the companion. layoutListener keeps the last state it saw and calls keyboardListener only when a
 * global layout pass changes it. Construction also registers the instance as an observer of the
 * activity's lifecycle.
 */
package com.landedor.global.tools

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import app.ui.CommonUtils

class KeyboardEventListener(
    private val fragment: FragmentActivity,
    private val keyboardListener: (Boolean) -> Unit
) : LifecycleObserver {

    /** The activity whose content view is watched. */
    val activity: FragmentActivity get() = fragment

    val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        // Read once when the listener is built, so the starting state itself is never reported,
        // only later changes from it.
        private var keyboardVisible: Boolean = isKeyboardVisible(fragment)

        override fun onGlobalLayout() {
            val keyboardVisible: Boolean = isKeyboardVisible(fragment)
            if (keyboardVisible == this.keyboardVisible) {
                return
            }

            keyboardListener.invoke(keyboardVisible)
            this.keyboardVisible = keyboardVisible
        }

    }

    companion object {

        fun isKeyboardVisible(activity: Activity): Boolean {
            val contentView: View = getContentView(activity)

            val contentViewRect: Rect = Rect()
            contentView.getWindowVisibleDisplayFrame(contentViewRect)

            val contentViewLocation = IntArray(2)
            getContentView(activity).getLocationOnScreen(contentViewLocation)

            val contentViewHeight: Int = contentView.rootView.height

            // Example: root height 2000, visible frame height 1100 and horizontal screen offset 0
            // give diff 900, above 2000 * 0.15 = 300, so the keyboard counts as shown.
            val diff: Int = (contentViewHeight - contentViewRect.height()).minus(CommonUtils.intOrZero(contentViewLocation[0]))

            // The keyboard counts as shown when it hides more than 15% of the root view
            return diff > contentViewHeight * 0.15
        }

        fun getContentView(activity: Activity): View =
            activity.findViewById(android.R.id.content)

    }

    init {
        fragment.lifecycle.addObserver(this)
    }

}
