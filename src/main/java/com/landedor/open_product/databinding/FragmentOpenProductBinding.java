/*
 * Binds a layout rooted at a LinearLayout holding a Toolbar, a RecyclerView and four Buttons. bind
 * uses one nested if per lookup rather than a labeled block. Success at the innermost level
 * returns the binding, and any null falls out of every level to the single throw at the end.
 * inflate is the only entry point besides bind, and it always hands bind the freshly inflated
 * root.
 */
package com.landedor.open_product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * Binding of fragment_open_product: the toolbar, the card products and one button per other
 * product.
 */
public final class FragmentOpenProductBinding implements ViewBinding {
    /**
     * Public here, so callers can read the root either from this field or through getRoot.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only the view is bound; nothing here sets an adapter on it.
     */
    @NonNull
    public final RecyclerView rvCardProducts;

    /**
     * The four buttons are typed android.widget.Button, so the layout may declare any subclass of
     * Button, such as MaterialButton.
     */
    @NonNull
    public final Button btnNewAccount;

    @NonNull
    public final Button btnLandedorVoucher;

    @NonNull
    public final Button btnTakeALoan;

    @NonNull
    public final Button btnOpenASavingAccount;

    /**
     * Seven positional arguments, four of them Button, so argument order alone decides which field
     * gets which button.
     */
    public FragmentOpenProductBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull RecyclerView rvCardProducts,
            @NonNull Button btnNewAccount, @NonNull Button btnLandedorVoucher, @NonNull Button btnTakeALoan,
            @NonNull Button btnOpenASavingAccount) {
        this.root = root;
        this.toolbar = toolbar;
        this.rvCardProducts = rvCardProducts;
        this.btnNewAccount = btnNewAccount;
        this.btnLandedorVoucher = btnLandedorVoucher;
        this.btnTakeALoan = btnTakeALoan;
        this.btnOpenASavingAccount = btnOpenASavingAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent is not annotated, but attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static FragmentOpenProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, which bind needs;
        // attaching is done below.
        View root = inflater.inflate(R.layout.fragment_open_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOpenProductBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it holds the failing id.
        // For example, with the toolbar found and rv_card_products missing, id is rv_card_products
        // when control reaches the throw, and btn_new_account is never looked up.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.rv_card_products;
            RecyclerView rvCardProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvCardProducts != null) {
                id = R.id.btn_new_account;
                Button btnNewAccount = ViewBindings.findChildViewById(rootView, id);
                if (btnNewAccount != null) {
                    id = R.id.btn_landedor_voucher;
                    Button btnLandedorVoucher = ViewBindings.findChildViewById(rootView, id);
                    if (btnLandedorVoucher != null) {
                        id = R.id.btn_take_a_loan;
                        Button btnTakeALoan = ViewBindings.findChildViewById(rootView, id);
                        if (btnTakeALoan != null) {
                            id = R.id.btn_open_a_saving_account;
                            Button btnOpenASavingAccount = ViewBindings.findChildViewById(rootView, id);
                            if (btnOpenASavingAccount != null) {
                                // The cast throws ClassCastException if rootView is not a
                                // LinearLayout.
                                return new FragmentOpenProductBinding((LinearLayout) rootView, toolbar, rvCardProducts,
                                        btnNewAccount, btnLandedorVoucher, btnTakeALoan, btnOpenASavingAccount);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the success path returns from the
        // innermost if.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
