/*
 * Holds views of the deposits block that were found elsewhere as public final fields. It has no
 * inflate or bind of its own, so whoever calls the constructor supplies every view, and getRoot
 * returns the root layout.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.SmallErrorState;

/**
 * Binding of fragment_deposit_block: the home deposits block. deposits.DepositBlockBinder builds it
 * (the root is also the list container).
 */
public final class FragmentDepositBlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialButton btnAll;
    @NonNull
    public final SmallErrorState errorState;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView rvDeposits;

    public FragmentDepositBlockBinding(@NonNull LinearLayout root, @NonNull MaterialButton btnAll,
                                       @NonNull SmallErrorState errorState, @NonNull LinearLayout listContainer,
                                       @NonNull RecyclerView rvDeposits) {
        this.root = root;
        this.btnAll = btnAll;
        this.errorState = errorState;
        this.listContainer = listContainer;
        this.rvDeposits = rvDeposits;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
