/*
 * Holds two MessageView widgets. getRoot returns the first, which stands for the whole layout, and
 * the second is reached only by its field.
 */
package app.databinding;

import android.view.View;

import com.landedor.global.widgets.MessageView;

public final class MessagePairBinding implements androidx.viewbinding.ViewBinding {
    public final MessageView first;
    public final MessageView second;
    @Override
    public final View getRoot() {
        return this.first;
    }

    public MessagePairBinding(MessageView first, MessageView second) {
        this.first = first;
        this.second = second;
    }
}
