/*
 * Inflates the button row layout into the parent without attaching it. The root view must be a
 * MaterialButton, and it becomes the whole ButtonBinding; any other root type makes the cast fail.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ButtonBinding
import com.google.android.material.button.MaterialButton
import java.util.Objects
import landedor.com.R

object ButtonViewHolderFactory : (LayoutInflater, ViewGroup) -> ButtonBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup): ButtonBinding {
        return ButtonBinding(
            Objects.requireNonNull(
                inflater.inflate(
                    R.layout.item_button,
                    viewGroup, false
                ), "rootView"
            ) as MaterialButton
        )
    }
}
