/*
 * Routes clicks from many unrelated screens through one listener class: the `kind` value fixed at
 * construction picks a branch in `onClick`, and that branch casts `target` and `argument` to the
 * types it expects. Kinds 0 to 11 each have their own branch, and every other value falls to the
 * conversation-history handler. Some branches only pass the click on to a static handler of a
 * help-center or gallery view holder. The rest act directly: they open a dialog or viewer, send a
 * store action, copy text, or edit a passcode field.
 */
package app.clicks;

import android.view.View;
import android.widget.TextView;

import app.databinding.ArticleImageBinding;

import activitylog.ActivityLogDetailFragment;

import app.inject.screen.ChangeBiometricFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.intercom.input.gallery.adapter.ImageViewHolder;
import com.intercom.input.gallery.adapter.OnImageClickListener;
import com.landedor.jet_rental.databinding.FragmentFlightDetailsBinding;
import com.landedor.profile.databinding.BottomFragmentDetailActivityLogBinding;
import com.landedor.entity.CardLimitPresentation;
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation;
import com.landedor.entity.withdrawal.WithdrawWayField;
import com.landedor.global.widgets.AccountActionView;
import com.landedor.global.widgets.WithdrawFields;

import app.jets.detail.FlightDetailsFeature;
import app.jets.detail.FlightDetailsFragment;


import kotlin.jvm.functions.Function1;

import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;
import io.intercom.android.sdk.helpcenter.collections.ArticleSectionRow;
import io.intercom.android.sdk.helpcenter.collections.CollectionListRow;
import io.intercom.android.sdk.helpcenter.collections.CollectionViewHolder;
import io.intercom.android.sdk.helpcenter.component.TeammateHelpKt;
import io.intercom.android.sdk.helpcenter.sections.ArticleViewHolder;
import io.intercom.android.sdk.homescreen.ConversationHistoryViewHolder;
import io.intercom.android.sdk.models.Conversation;

import java.util.Collections;

import app.di6.DialogButtonListener;




import ui.sheet.BaseBottomSheetDialog;

import app.ui.AppUtils;
import app.ui.ViewUtilsKt;

import landedor.com.R;

import app.viewer.ViewerUtils;

import withdrawal.WithdrawalFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in `onClick`; any value outside 0 to 11, negatives included, takes the
     * default branch.
     */
    public final int kind;
    /**
     * What this holds depends on `kind`; it must be the exact type that branch casts to, or the
     * click throws `ClassCastException`.
     */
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
            // Passes the image click to the view holder's static handler together with the
            // listener and the clicked view.
            case 0 -> ImageViewHolder.a((OnImageClickListener) this.target, (ImageViewHolder) this.argument, view);
            case 1 -> {
                AccountActionView accountActionView = (AccountActionView) target;
                View.OnClickListener listener = (View.OnClickListener) this.argument;
                // A blocked action view swallows the click, and a null listener means the click
                // does nothing at all.
                if (!accountActionView.getBlocked() && listener != null) {
                    listener.onClick(view);
                }
            }
            case 2 -> {
                View anchor = (View) target;
                WithdrawWayField field = (WithdrawWayField) this.argument;
                // Theme override 0 keeps the theme taken from the anchor's context; the dialog
                // shows the field's notice with a single OK button wired to `RETRY`.
                new MaterialAlertDialogBuilder(anchor.getContext(), 0).setMessage(field.getNotice()).setPositiveButton(R.string.ok, DialogButtonListener.RETRY).show();
            }
            case 3 -> {
                FlightDetailsFragment fragment = (FlightDetailsFragment) target;
                FragmentFlightDetailsBinding tabs = (FragmentFlightDetailsBinding) argument;
                // Trims the request input's text and sends it to the fragment's store as a
                // `SendRequest` action, so surrounding whitespace never reaches the feature.
                fragment.getStore().accept(new FlightDetailsFeature.Action.SendRequest(ViewUtilsKt.getTrimmedText(tabs.requestInput)));
            }
            case 4 -> {
                CardLimitPresentation presentation = (CardLimitPresentation) target;
                Function1 callback = (Function1) this.argument;
                // Clicks on a limit that is not editable are ignored; an editable one is handed to
                // the callback as the presentation itself.
                if (presentation.isEditable()) {
                    callback.invoke(presentation);
                }
            }
            case 5 -> {
                ArticleImageBinding holder = (ArticleImageBinding) target;
                ArticleBlockDataPresentation.Image image = (ArticleBlockDataPresentation.Image) this.argument;
                // Opens the viewer from the binding's root view with a one-element list holding
                // only this block's image file.
                ViewerUtils.showImageViewer(holder.root, Collections.singletonList(image.getFile()), null, null, 0, R.color.black, true, 110);
            }
            case 6 -> {
                ChangeBiometricFragment fragment = (ChangeBiometricFragment) target;
                TextView textView = (TextView) this.argument;
                // Caps the passcode at four entries: each key press appends the key's text,
                // refreshes the symbol counter and vibrates briefly, and a fifth press changes
                // nothing.
                if (fragment.passcodeInput.length() < 4) {
                    fragment.passcodeInput.append(textView.getText());
                    fragment.updateSymbolsCounter();
                    AppUtils.vibrateBriefly(fragment.requireContext());
                }
            }
            case 7 -> {
                ActivityLogDetailFragment fragment = (ActivityLogDetailFragment) target;
                BottomFragmentDetailActivityLogBinding binding = (BottomFragmentDetailActivityLogBinding) this.argument;
                // Copies the trimmed operation text (the sheet's copy with its default label).
                fragment.copyToClipboard(ViewUtilsKt.getTrimmedText(binding.tvOperation), "copied text");
            }
            case 8 -> {
                WithdrawalFragment fragment = (WithdrawalFragment) target;
                String message = (String) this.argument;
                WithdrawalFragment.Companion companion = WithdrawalFragment.Companion;
                // Shows the error message that was captured when this listener was built, not one
                // read at click time.
                fragment.showErrorDialog(message);
            }
            // Help-center collection, article and teammate clicks go straight to the library's own
            // static handlers along with the clicked view.
            case 9 -> CollectionViewHolder.a((CollectionViewHolder) target, (CollectionListRow.CollectionRow) this.argument, view);
            case 10 -> TeammateHelpKt.a((ArticleViewState.TeamPresenceState) target, (MaterialButton) this.argument, view);
            case 11 -> ArticleViewHolder.a((ArticleViewHolder) target, (ArticleSectionRow.ArticleRow) this.argument, view);
            // Reached by any unlisted kind, so a wrong `kind` value shows up here as a cast
            // failure.
            default -> ConversationHistoryViewHolder.a((ConversationHistoryViewHolder) target, (Conversation) this.argument, view);
        }
    }
}
