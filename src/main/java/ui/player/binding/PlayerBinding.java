/*
 * Holds the views of a player screen layout, a root ConstraintLayout, two MaterialButtons and an
 * ExoPlayer PlayerView, and returns the root from getRoot.
 */
package ui.player.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

public final class PlayerBinding implements ViewBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout rootView;
    public final PlayerView playerView;

    /**
     * Buttons are stored by position: the first button argument becomes primaryButton and the
     * second secondaryButton, whatever their parameter names.
     */
    public PlayerBinding(ConstraintLayout rootView2, MaterialButton btnError, MaterialButton primaryButton2, PlayerView playerView2) {
        this.rootView = rootView2;
        this.primaryButton = btnError;
        this.secondaryButton = primaryButton2;
        this.playerView = playerView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
