// Compile stand-in for the support-chat SDK's gallery click callback (the SDK is not served here;
// see io/intercom/android/sdk/Intercom.java): only what app/clicks/ClickDispatcher names.
package com.intercom.input.gallery.adapter;

public interface OnImageClickListener {
    void onImageClicked(ImageViewHolder holder);
}
