/*
 * View binding for an action row whose root is either a LinearLayout or a FrameLayout. Each
 * constructor records which one it received in kind, so getRoot can cast the shared container back
 * to the matching type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActionRowBinding implements ViewBinding {
    /**
     * Kind 1 comes from the LinearLayout constructor and kind 0 from the FrameLayout one.
     */
    public final int kind;
    @NonNull
    public final ViewGroup container;

    /**
     * These fields are typed as View so they can hold a TextView in one layout and an ImageButton
     * in the other.
     */
    @NonNull
    public final View primaryAction;
    @NonNull
    public final View secondaryAction;
    @NonNull
    public final TextView label;

    public ActionRowBinding(@NonNull LinearLayout container, @NonNull TextView label, @NonNull TextView primaryAction, @NonNull View secondaryAction) {
        this.kind = 1;
        this.container = container;
        this.label = label;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The cast always matches the constructor that set kind, so it cannot fail for objects
        // built here.
        switch (this.kind) {
            case 0: {
                return (FrameLayout) this.container;
            }
            default: {
                return (LinearLayout) this.container;
            }
        }
    }

    public ActionRowBinding(@NonNull FrameLayout container, @NonNull ImageButton primaryAction, @NonNull ImageButton secondaryAction, @NonNull TextView label) {
        this.kind = 0;
        this.container = container;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.label = label;
    }
}
