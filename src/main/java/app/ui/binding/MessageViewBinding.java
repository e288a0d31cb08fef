/*
 * Inflates the message view layout and binds its icon, text and title. It checks every required
 * child and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import landedor.com.R;

public final class MessageViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView title;

    public MessageViewBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon, @NonNull TextView text, @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MessageViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, and the code attaches
        // it by hand when asked. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is updated before each lookup, so the exception names the view that was not found.
        // For example, a layout with iv_icon and tv_text but no tv_title reports tv_title.
        int id;
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_icon);
            if (icon != null) {
                // The root is cast to ConstraintLayout only after the icon lookup succeeds. A root
                // of another type throws ClassCastException at this point.
                ConstraintLayout layout = (ConstraintLayout) root;
                id = R.id.tv_text;
                TextView text = (TextView) ViewBindings.findChildViewById(root, R.id.tv_text);
                if (text != null) {
                    id = R.id.tv_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                    if (title != null) {
                        return new MessageViewBinding(layout, icon, text, title);
                    }
                }
            }
            // Only reached after a failed lookup. When all three views are found, the code returns
            // from inside the block.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
