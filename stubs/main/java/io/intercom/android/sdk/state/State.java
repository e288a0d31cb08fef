// Compile stand-in for a support-chat SDK internal (the SDK is not served here; see ../Intercom.java):
// only what app/navigation/FilterFactory names (its selector, which no app code uses).
package io.intercom.android.sdk.state;

public abstract class State {
    public abstract Object programmaticCarouselState();
}
