package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One saved requisite row: its name, its bank account and a progress bar while its details load.
 * app.ui.adapters.RequisiteSmallInflater looks the views up.
 */
public final class RequisiteSmallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvName;

    public RequisiteSmallBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar pbLoading,
            @NonNull TextView tvDescription, @NonNull TextView tvName) {
        this.root = root;
        this.pbLoading = pbLoading;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
