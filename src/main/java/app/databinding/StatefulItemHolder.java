/*
 * Holds one checkable survey row: a RelativeLayout root, a MaterialCheckBox and a title TextView.
 * They are taken ready-made through the public constructor, with no lookups or inflation here, and
 * getRoot returns the root it was given.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding for layout/item_survey_item.xml (a survey variant row): built by
 * app.ui.adapters.SurveyItemBinder, which looks the views up.
 */
public final class StatefulItemHolder implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final TextView titleText;

    public StatefulItemHolder(@NonNull RelativeLayout rootView, @NonNull MaterialCheckBox checkBox, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
