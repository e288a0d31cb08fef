package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.ui.binding.WithdrawBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.landedor.entity.withdrawal.WithdrawWayField;
import com.landedor.global.widgets.WithdrawFields;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The address-check error row of WithdrawFields (moved out of app/listeners/FieldClickListener,
 * kind 0): hands the entered crypto address to the callback.
 */
public final class AddressErrorClickListener implements View.OnClickListener {
    public final Object binding;
    public final Object extraField;
    public final Object fields;

    public AddressErrorClickListener(Object fields, Object binding, Object extraField) {
        this.fields = fields;
        this.binding = binding;
        this.extraField = extraField;
    }

    @Override
    public final void onClick(View view) {
        WithdrawFields withdrawFields = (WithdrawFields) this.fields;
        WithdrawBinding binding = (WithdrawBinding) this.binding;
        Function1 callback = (Function1) this.extraField;
        // Only the first field decides. A missing first field counts as not crypto, and so
        // does an isCrypto() that isn't TRUE.
        WithdrawWayField firstField = CollectionsKt.firstOrNull(withdrawFields.getFields());
        // Only crypto withdrawals pass the entered address on.
        if (firstField == null ? false : Intrinsics.areEqual(firstField.isCrypto(), Boolean.TRUE)) {
            // The address comes only from the first child of llFields. It must be a
            // TextInputLayout that holds an EditText with text. If any piece is missing,
            // the method returns without calling the callback.
            View childAt = binding.llFields.getChildAt(0);
            EditText editText = null;
            TextInputLayout textInputLayout = childAt instanceof TextInputLayout ? (TextInputLayout) childAt : null;
            if (textInputLayout != null) {
                editText = textInputLayout.getEditText();
            }
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    String address = text.toString();
                    if (address != null) {
                        callback.invoke(address);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        return;
    }
}
