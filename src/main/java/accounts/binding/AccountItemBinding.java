/*
 * Wraps the views of one account row so a list adapter can fill them without repeated id lookups.
 * inflate builds the row from its layout and hands it to bind, which finds each child by id and
 * keeps it in a final field. Binding fails with NullPointerException if any of the five child
 * views is missing.
 */
package accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * One account row of the account picker: name, balance with currency, blocked and selected marks.
 */
public final class AccountItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView blockedIcon;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView currencyDecimalText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView selectedFilterIcon;

    public AccountItemBinding(@NonNull LinearLayout root, @NonNull ImageView blockedIcon, @NonNull TextView countText,
            @NonNull TextView currencyDecimalText, @NonNull TextView nameText, @NonNull ImageView selectedFilterIcon) {
        this.root = root;
        this.blockedIcon = blockedIcon;
        this.countText = countText;
        this.currencyDecimalText = currencyDecimalText;
        this.nameText = nameText;
        this.selectedFilterIcon = selectedFilterIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AccountItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout parameters;
        // attaching, if asked for, is done by the addView below. With attachToParent true the
        // parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out while id still holds the id it was
        // searching for. That way the exception below names the first missing view in this order.
        missingId: {
            id = R.id.iv_blocked;
            ImageView blockedIcon = ViewBindings.findChildViewById(rootView, id);
            if (blockedIcon == null) break missingId;
            id = R.id.tv_count;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) break missingId;
            id = R.id.tv_currency_with_decimal;
            TextView currencyDecimalText = ViewBindings.findChildViewById(rootView, id);
            if (currencyDecimalText == null) break missingId;
            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.iv_selected_filter;
            ImageView selectedFilterIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedFilterIcon == null) break missingId;
            // The root must be a LinearLayout; any other root type fails here with
            // ClassCastException, even when every child was found.
            return new AccountItemBinding((LinearLayout) rootView, blockedIcon, countText, currencyDecimalText, nameText, selectedFilterIcon);
        }
        // Reached only by a break; getResourceName turns the numeric id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
