/*
 * Holds the select-city screen's root LinearLayout and five child views as final fields. They are
 * set once through the public constructor and never changed. Nothing here looks views up, so a
 * builder must find each view first and pass it in.
 */
package screens;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for R.layout.fragment_select_city; SelectCityBinder looks the views up and builds it.
 */
public final class FragmentSelectCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final EditText etCity;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final RecyclerView rvCities;

    /**
     * The parameters come in a different order from the fields (etCity, progress, rvCities,
     * toolbar, tvEmpty), so pass the views in this order.
     */
    public FragmentSelectCityBinding(@NonNull LinearLayout rootView, @NonNull EditText etCity, @NonNull ProgressBar progress, @NonNull RecyclerView rvCities, @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etCity = etCity;
        this.progress = progress;
        this.tvEmpty = tvEmpty;
        this.rvCities = rvCities;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
