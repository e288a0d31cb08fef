// Stand-in for the support-chat SDK's status callback (see Intercom.java).
package io.intercom.android.sdk;

public interface IntercomStatusCallback {
    void onSuccess();

    void onFailure(Throwable error);
}
