// Compile stand-in for the support-chat SDK's video block (the SDK is not served here;
// see ../Intercom.java): only the click member app/listeners/FieldClickListener names.
package io.intercom.android.sdk.blocks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

public class VideoFile {
    /** The video's thumbnail opens the video's address. */
    public static void a(VideoFile file, ImageView thumbnail, String url, View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
