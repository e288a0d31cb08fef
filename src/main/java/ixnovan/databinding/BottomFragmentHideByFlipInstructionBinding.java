/*
 * Binds the instruction sheet's layout: a media PlayerView and two buttons. The one-argument
 * inflate delegates with a null parent and no attaching. The three-argument inflate inflates the
 * layout and calls bind, which checks each required view in turn and throws on the first one
 * missing.
 */
package ixnovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * Binding of bottom_fragment_ixnovan.
 */
public final class BottomFragmentHideByFlipInstructionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final Button btnUnderstandably;

    @NonNull
    public final Button btnDontShowMore;

    private BottomFragmentHideByFlipInstructionBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView, @NonNull Button btnUnderstandably, @NonNull Button btnDontShowMore) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.btnUnderstandably = btnUnderstandably;
        this.btnDontShowMore = btnDontShowMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentHideByFlipInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentHideByFlipInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind always gets the
        // inflated root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.bottom_fragment_ixnovan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomFragmentHideByFlipInstructionBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the shared throw, with id still
        // holding the ID that failed. The return inside is reached only when all three views
        // exist.
        missingId: {
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.btn_understandably;
            Button btnUnderstandably = ViewBindings.findChildViewById(rootView, id);
            if (btnUnderstandably == null) {
                break missingId;
            }
            id = R.id.btn_dont_show_more;
            Button btnDontShowMore = ViewBindings.findChildViewById(rootView, id);
            if (btnDontShowMore == null) {
                break missingId;
            }
            return new BottomFragmentHideByFlipInstructionBinding((LinearLayout) rootView, playerView, btnUnderstandably, btnDontShowMore);
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
