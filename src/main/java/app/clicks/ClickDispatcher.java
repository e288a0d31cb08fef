package app.clicks;

import android.view.View;
import android.widget.TextView;

import app.databinding.ArticleImageBinding;

import app.inject.screen.ChangeBiometricFragment;

import com.google.android.material.button.MaterialButton;
import com.landedor.entity.CardLimitPresentation;
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation;
import com.landedor.entity.withdrawal.WithdrawWayField;
import com.landedor.global.widgets.AccountActionView;
import com.landedor.global.widgets.WithdrawFields;



import kotlin.jvm.functions.Function1;


import java.util.Collections;




import ui.sheet.BaseBottomSheetDialog;

import app.ui.AppUtils;
import app.ui.ViewUtils;

import landedor.com.R;

import app.viewer.ViewerUtils;

import withdrawal.WithdrawalFragment;

/**
 * One click listener shared by many views. kind picks the action and fixes the types that target
 * and argument must have, since each branch casts them.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4 -> {
                CardLimitPresentation presentation = (CardLimitPresentation) target;
                Function1 callback = (Function1) this.argument;
                // Only editable limits reach the callback; other taps are ignored.
                if (presentation.isEditable()) {
                    callback.invoke(presentation);
                }
            }
            case 5 -> {
                ArticleImageBinding holder = (ArticleImageBinding) target;
                ArticleBlockDataPresentation.Image image = (ArticleBlockDataPresentation.Image) this.argument;
                // Opens the image viewer on a list holding only this block's file.
                ViewerUtils.showImageViewer(holder.root, Collections.singletonList(image.getFile()), null, null, 0, R.color.black, true, 110);
            }
            case 6 -> {
                ChangeBiometricFragment fragment = (ChangeBiometricFragment) target;
                TextView textView = (TextView) this.argument;
                // Caps the passcode at four symbols. Taps beyond that add nothing and do not
                // vibrate.
                if (fragment.passcodeInput.length() < 4) {
                    fragment.passcodeInput.append(textView.getText());
                    fragment.updateSymbolsCounter();
                    AppUtils.vibrateBriefly(fragment.requireContext());
                }
            }
            case 8 -> {
                WithdrawalFragment fragment = (WithdrawalFragment) target;
                String message = (String) this.argument;
                WithdrawalFragment.Companion companion = WithdrawalFragment.Companion;
                fragment.showErrorDialog(message);
            }
        }
    }
}
