// Compile stand-in for the support-chat SDK's gallery image row (the SDK is not served here;
// see io/intercom/android/sdk/Intercom.java): only the click member app/clicks/ClickDispatcher names.
package com.intercom.input.gallery.adapter;

import android.view.View;

public class ImageViewHolder {
    /** The row's click: hands the row to the gallery's listener. */
    public static void a(OnImageClickListener listener, ImageViewHolder holder, View view) {
        listener.onImageClicked(holder);
    }
}
