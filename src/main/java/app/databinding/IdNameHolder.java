/*
 * Holds the three views of one checkable row: the RelativeLayout root, a MaterialCheckBox and the
 * name TextView. It has no inflate or bind of its own. The public constructor takes views that
 * were already found, and getRoot hands back the root.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding for layout/item_selectable_id_name_jet.xml (a jet class or producer row): built by
 * app.ui.adapters.SelectableIdNameHolderFactory, which looks the views up.
 */
public final class IdNameHolder implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final TextView nameText;

    public IdNameHolder(@NonNull RelativeLayout rootView, @NonNull MaterialCheckBox checkBox, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
