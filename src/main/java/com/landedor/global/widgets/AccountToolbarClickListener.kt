package com.landedor.global.widgets

import android.view.View

/**
 * AccountToolbar's action, back and title clicks (moved out of app.listeners'
 * AccountClickListener, MultiClickListener and ToolbarClickListener, whose kind 0 each was):
 * each invokes the action it was given.
 */
class AccountToolbarClickListener(private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        action()
    }
}
