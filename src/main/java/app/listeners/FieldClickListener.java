/*
 * One click listener class with two uses, chosen by kind. Kind 0 reads the first withdrawal field
 * of a WithdrawFields widget. If that field is marked crypto, it takes the text typed into the
 * first child of the binding's llFields container and passes it to the callback. Any other kind
 * casts its three stored objects to VideoFile, ImageView and String and passes them, with the
 * clicked view, to VideoFile.a.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.binding.WithdrawBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.landedor.entity.withdrawal.WithdrawWayField;
import com.landedor.global.widgets.WithdrawFields;

import io.intercom.android.sdk.blocks.VideoFile;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FieldClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The three fields are typed Object because their meaning depends on kind.
     */
    public final Object binding;
    public final Object extraField;
    public final Object fields;

    public FieldClickListener(Object fields, Object binding, Object extraField, int kind) {
        this.kind = kind;
        this.fields = fields;
        this.binding = binding;
        this.extraField = extraField;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WithdrawFields withdrawFields = (WithdrawFields) this.fields;
                WithdrawBinding binding = (WithdrawBinding) this.binding;
                Function1 callback = (Function1) this.extraField;
                // An empty field list yields null, and the check below treats null as not crypto.
                // The comparison with Boolean.TRUE also treats a null isCrypto as not crypto, so
                // nothing is sent.
                WithdrawWayField firstField = CollectionsKt.firstOrNull(withdrawFields.getFields());
                // Only crypto withdrawals pass the entered address on.
                if (firstField == null ? false : Intrinsics.areEqual(firstField.isCrypto(), Boolean.TRUE)) {
                    View childAt = binding.llFields.getChildAt(0);
                    EditText editText = null;
                    // If llFields has no children, or its first child is not a TextInputLayout,
                    // editText stays null and the click does nothing.
                    TextInputLayout textInputLayout = childAt instanceof TextInputLayout ? (TextInputLayout) childAt : null;
                    if (textInputLayout != null) {
                        editText = textInputLayout.getEditText();
                    }
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            String address = text.toString();
                            if (address != null) {
                                // The callback receives the raw text, which may be empty; no
                                // trimming or validation happens here.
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
            default:
                VideoFile.a((VideoFile) this.fields, (ImageView) this.binding, (String) this.extraField, view);
                return;
        }
    }
}
