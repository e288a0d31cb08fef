package app.databinding;

import android.view.View;

import com.landedor.global.widgets.TitleValue;

/**
 * The TitleValue widget itself is the root.
 */
public final class TitleValueBinding implements v4.a_2 {
    public final TitleValue titleValue;
    @Override
    public final View getRoot() {
        return this.titleValue;
    }

    public TitleValueBinding(TitleValue titleValue) {
        this.titleValue = titleValue;
    }
}
