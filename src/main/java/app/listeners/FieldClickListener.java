package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.binding.WithdrawBinding;
import ay.a0_2;

import com.google.android.material.textfield.TextInputLayout;
import com.landedor.entity.withdrawal.WithdrawWayField;
import com.landedor.global.widgets.WithdrawFields;

import gb.j6_2;

import io.intercom.android.sdk.blocks.VideoFile;

/**
 * Forwards a VideoFile, ImageView and String with the clicked view (kind 0, WithdrawFields'
 * address error, is AddressErrorClickListener now). A wrong type throws ClassCastException.
 */
public final class FieldClickListener implements View.OnClickListener {
    public final int kind;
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
            default:
                VideoFile.a((VideoFile) this.fields, (ImageView) this.binding, (String) this.extraField, view);
                return;
        }
    }
}
