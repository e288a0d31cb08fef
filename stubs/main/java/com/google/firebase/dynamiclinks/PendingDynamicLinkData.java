// Stand-in for the dynamic-links SDK's resolved link (see FirebaseDynamicLinks.java).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
