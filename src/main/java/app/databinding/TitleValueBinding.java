/*
 * Wraps one TitleValue widget that is also the layout root. getRoot returns it typed as plain
 * View.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.landedor.global.widgets.TitleValue;

public final class TitleValueBinding implements ViewBinding {
    public final TitleValue titleValue;
    @Override
    public final View getRoot() {
        return this.titleValue;
    }

    public TitleValueBinding(TitleValue titleValue) {
        this.titleValue = titleValue;
    }
}
