/*
 * Builds a binding for an account item layout. inflate creates the view tree from
 * item_account_selectable, adds it to the parent if asked, and hands it to bind. bind searches
 * that tree for seven IDs in a fixed order. It keeps six of the views plus the root, cast to
 * LinearLayout. It throws a NullPointerException naming the first view that is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import landedor.com.R;

public final class SelectableItemBinding implements ViewBinding {
    public final AppCompatImageView blockedIcon;
    public final AppCompatTextView countText;
    public final AppCompatTextView currencyDecimalText;
    public final ShapeableImageView currencyIcon;
    public final LinearLayout root;
    public final TextView nameText;
    public final AppCompatImageView selectedFilterIcon;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public SelectableItemBinding(LinearLayout root, AppCompatImageView blockedIcon, ShapeableImageView currencyIcon, AppCompatImageView selectedFilterIcon, AppCompatTextView countText, AppCompatTextView currencyDecimalText, TextView nameText) {
        this.root = root;
        this.blockedIcon = blockedIcon;
        this.currencyIcon = currencyIcon;
        this.selectedFilterIcon = selectedFilterIcon;
        this.countText = countText;
        this.currencyDecimalText = currencyDecimalText;
        this.nameText = nameText;
    }

    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which is what bind needs. The view is added to the parent separately below.
        View root = inflater.inflate(R.layout.item_account_selectable, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. Otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectableItemBinding bind(View rootView) {
        // i tracks the ID being looked up, so a failed check leaves it naming the missing view.
        int i = R.id.iv_blocked;
        AppCompatImageView blockedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (blockedIcon != null) {
            i = R.id.iv_currency_icon;
            ShapeableImageView currencyIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
            if (currencyIcon != null) {
                i = R.id.iv_selected_filter;
                AppCompatImageView selectedFilterIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                if (selectedFilterIcon != null) {
                    // The amount LinearLayout is only checked for presence and is not stored in
                    // the binding.
                    i = R.id.ll_amount;
                    LinearLayout amount = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (amount != null) {
                        i = R.id.tv_count;
                        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (countText != null) {
                            i = R.id.tv_currency_with_decimal;
                            AppCompatTextView currencyDecimalText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                            if (currencyDecimalText != null) {
                                i = R.id.tv_name;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (nameText != null) {
                                    // Reached only after all seven lookups succeed. A root that is
                                    // not a LinearLayout throws ClassCastException here.
                                    return new SelectableItemBinding((LinearLayout) rootView, blockedIcon, currencyIcon, selectedFilterIcon, countText, currencyDecimalText, nameText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with tv_count absent the chain stops there. i is still R.id.tv_count, and
        // the message gives that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
