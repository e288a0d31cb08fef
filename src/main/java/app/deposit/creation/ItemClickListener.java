/*
 * Click listener that passes a value taken from a Stateful source to a callback, picked by mode.
 */
package app.deposit.creation;

import android.view.View;

import com.landedor.entity.Stateful;
import com.landedor.entity.help_center.VideoCategory;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final int mode;
    public final Stateful source;

    public ItemClickListener(Function1 callback, Stateful source, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 passes the item as is. Any other mode casts it to VideoCategory and passes its
        // id, throwing ClassCastException if the item is some other type.
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.source.getItem());
                return;
            default:
                this.callback.invoke(((VideoCategory) this.source.getItem()).getId());
                return;
        }
    }
}
