package screens;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.TitleValueBinding;

/**
 * The seven chips are nested bindings, not views. getRoot returns only the FrameLayout.
 */
public final class FilterGridBinding implements v4.a_2 {
    public final TitleValueBinding chip1;
    public final TitleValueBinding chip2;
    public final TitleValueBinding chip3;
    public final TitleValueBinding chip4;
    public final TitleValueBinding chip5;
    public final TitleValueBinding chip6;
    public final TitleValueBinding chip7;
    public final FrameLayout rootView;

    /**
     * All seven chips share one type, so the compiler cannot catch a swap. Each chip must get the
     * binding in its own position.
     */
    public FilterGridBinding(FrameLayout root, TitleValueBinding chip1, TitleValueBinding chip2, TitleValueBinding chip3, TitleValueBinding chip4, TitleValueBinding chip5, TitleValueBinding chip6, TitleValueBinding chip7) {
        this.rootView = root;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.chip3 = chip3;
        this.chip4 = chip4;
        this.chip5 = chip5;
        this.chip6 = chip6;
        this.chip7 = chip7;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
