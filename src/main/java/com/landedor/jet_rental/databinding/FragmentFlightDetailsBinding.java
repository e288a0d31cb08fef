/*
 * Binds the flight details layout to typed fields. `inflate` builds the view tree from the layout
 * resource, and `bind` looks up each of its 22 child views by id. The private constructor stores
 * those views together with the root `FrameLayout`. A caller runs `inflate`, or `bind` on a view
 * that is already inflated, and then reads the public final fields. Because `bind` only constructs
 * once every lookup has succeeded, no field of a built instance is null. A layout that drops or
 * renames one of these ids fails inside `bind` instead of at the first use of that view.
 */
package com.landedor.jet_rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import landedor.com.R;

/**
 * Binding for layout/fragment_flight_details.xml.
 */
public final class FragmentFlightDetailsBinding implements ViewBinding {
    /**
     * Private and reached only through `getRoot`; it is typed `FrameLayout` because `bind` casts
     * the layout's root to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ViewPager2 vpJetPhotos;

    /**
     * Typed as plain `View`, so only `View` members such as visibility can be used on it without a
     * cast.
     */
    @NonNull
    public final View viewJetImagesLoading;

    @NonNull
    public final TextView tvImageCounter;

    @NonNull
    public final TextView tvJetName;

    @NonNull
    public final TextView tvCityFrom;

    @NonNull
    public final TextView tvCityTo;

    @NonNull
    public final LinearLayout llFlightDate;

    @NonNull
    public final TextView tvDateTop;

    @NonNull
    public final TextView tvDateBottom;

    @NonNull
    public final ImageButton ibDecreasePassenger;

    @NonNull
    public final TextView tvPassengers;

    @NonNull
    public final ImageButton ibIncreasePassenger;

    @NonNull
    public final RecyclerView rvProperties;

    @NonNull
    public final TextView jetErrorState;

    /**
     * Also a plain `View`, so showing or hiding it is what this type offers without casting.
     */
    @NonNull
    public final View loadingPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final EditText requestInput;

    @NonNull
    public final Button btnSendRequest;

    @NonNull
    public final TextView stateError;

    @NonNull
    public final FrameLayout viewLoading;

    @NonNull
    public final FrameLayout viewImageViewer;

    /**
     * Only `bind` calls this, and only after every lookup returned non-null. The argument order
     * here must match the order `bind` passes them, because several parameters share a type and a
     * swap would still compile.
     */
    private FragmentFlightDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ibBack, @NonNull ViewPager2 vpJetPhotos, @NonNull View viewJetImagesLoading, @NonNull TextView tvImageCounter, @NonNull TextView tvJetName, @NonNull TextView tvCityFrom, @NonNull TextView tvCityTo, @NonNull LinearLayout llFlightDate, @NonNull TextView tvDateTop, @NonNull TextView tvDateBottom, @NonNull ImageButton ibDecreasePassenger, @NonNull TextView tvPassengers, @NonNull ImageButton ibIncreasePassenger, @NonNull RecyclerView rvProperties, @NonNull TextView jetErrorState, @NonNull View loadingPrice, @NonNull TextView tvPrice, @NonNull EditText requestInput, @NonNull Button btnSendRequest, @NonNull TextView stateError, @NonNull FrameLayout viewLoading, @NonNull FrameLayout viewImageViewer) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.vpJetPhotos = vpJetPhotos;
        this.viewJetImagesLoading = viewJetImagesLoading;
        this.tvImageCounter = tvImageCounter;
        this.tvJetName = tvJetName;
        this.tvCityFrom = tvCityFrom;
        this.tvCityTo = tvCityTo;
        this.llFlightDate = llFlightDate;
        this.tvDateTop = tvDateTop;
        this.tvDateBottom = tvDateBottom;
        this.ibDecreasePassenger = ibDecreasePassenger;
        this.tvPassengers = tvPassengers;
        this.ibIncreasePassenger = ibIncreasePassenger;
        this.rvProperties = rvProperties;
        this.jetErrorState = jetErrorState;
        this.loadingPrice = loadingPrice;
        this.tvPrice = tvPrice;
        this.requestInput = requestInput;
        this.btnSendRequest = btnSendRequest;
        this.stateError = stateError;
        this.viewLoading = viewLoading;
        this.viewImageViewer = viewImageViewer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root object that was handed to `bind`; the binding keeps no separate
        // copy of the tree.
        return rootView;
    }

    @NonNull
    public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // nowhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing `false` keeps the inflater from attaching, while a non-null parent still
        // supplies layout params. With `attachToRoot` true, `LayoutInflater` would return the
        // parent, and `bind` would then look for ids under the wrong view.
        View root = inflater.inflate(R.layout.fragment_flight_details, parent, false);
        if (attachToParent) {
            // `parent` must be non-null whenever `attachToParent` is true; a null parent throws
            // `NullPointerException` here, before any binding exists.
            parent.addView(root);
        }
        // `bind` runs after attaching, so a missing id throws with the root already added to
        // `parent`.
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentFlightDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a break leaves the block this variable
        // names exactly the view that was not found.
        int id;
        // Each break jumps past the block to the error path at its end; the only way out of the
        // block without an exception is the final return.
        missingId: {
            id = R.id.ib_back;
            // `findChildViewById` searches below `rootView`. A null result means no descendant has
            // this id. A descendant with the id but another class throws `ClassCastException` at
            // this assignment instead of breaking.
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.vp_jet_photos;
            ViewPager2 vpJetPhotos = ViewBindings.findChildViewById(rootView, id);
            if (vpJetPhotos == null) {
                break missingId;
            }

            id = R.id.view_jet_images_loading;
            View viewJetImagesLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewJetImagesLoading == null) {
                break missingId;
            }

            id = R.id.tv_image_counter;
            TextView tvImageCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvImageCounter == null) {
                break missingId;
            }

            id = R.id.tv_jet_name;
            TextView tvJetName = ViewBindings.findChildViewById(rootView, id);
            if (tvJetName == null) {
                break missingId;
            }

            id = R.id.tv_city_from;
            TextView tvCityFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvCityFrom == null) {
                break missingId;
            }

            id = R.id.tv_city_to;
            TextView tvCityTo = ViewBindings.findChildViewById(rootView, id);
            if (tvCityTo == null) {
                break missingId;
            }

            id = R.id.ll_flight_date;
            LinearLayout llFlightDate = ViewBindings.findChildViewById(rootView, id);
            if (llFlightDate == null) {
                break missingId;
            }

            id = R.id.tv_date_top;
            TextView tvDateTop = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTop == null) {
                break missingId;
            }

            id = R.id.tv_date_bottom;
            TextView tvDateBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvDateBottom == null) {
                break missingId;
            }

            id = R.id.ib_decrease_passenger;
            ImageButton ibDecreasePassenger = ViewBindings.findChildViewById(rootView, id);
            if (ibDecreasePassenger == null) {
                break missingId;
            }

            id = R.id.tv_passengers;
            TextView tvPassengers = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengers == null) {
                break missingId;
            }

            id = R.id.ib_increase_passenger;
            ImageButton ibIncreasePassenger = ViewBindings.findChildViewById(rootView, id);
            if (ibIncreasePassenger == null) {
                break missingId;
            }

            id = R.id.rv_properties;
            RecyclerView rvProperties = ViewBindings.findChildViewById(rootView, id);
            if (rvProperties == null) {
                break missingId;
            }

            id = R.id.jet_error_state;
            TextView jetErrorState = ViewBindings.findChildViewById(rootView, id);
            if (jetErrorState == null) {
                break missingId;
            }

            id = R.id.loading_price;
            View loadingPrice = ViewBindings.findChildViewById(rootView, id);
            if (loadingPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.request_input;
            EditText requestInput = ViewBindings.findChildViewById(rootView, id);
            if (requestInput == null) {
                break missingId;
            }

            id = R.id.btn_send_request;
            Button btnSendRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnSendRequest == null) {
                break missingId;
            }

            id = R.id.state_error;
            TextView stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.view_loading;
            FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.view_image_viewer;
            FrameLayout viewImageViewer = ViewBindings.findChildViewById(rootView, id);
            if (viewImageViewer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a `FrameLayout`. Any other root throws
            // `ClassCastException` here, and only after all 22 lookups have passed.
            return new FragmentFlightDetailsBinding((FrameLayout) rootView, ibBack, vpJetPhotos, viewJetImagesLoading, tvImageCounter, tvJetName, tvCityFrom, tvCityTo, llFlightDate, tvDateTop, tvDateBottom, ibDecreasePassenger, tvPassengers, ibIncreasePassenger, rvProperties, jetErrorState, loadingPrice, tvPrice, requestInput, btnSendRequest, stateError, viewLoading, viewImageViewer);
        }
        // `getResourceName` returns the `package:type/entry` form. If `tv_price` is missing, for
        // example, the message reads "Missing required view with ID: " followed by that package
        // name and `:id/tv_price`.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get an exception rather than a null or partly filled binding, so any code
        // holding an instance can use its fields without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
