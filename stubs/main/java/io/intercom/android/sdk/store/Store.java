// Compile stand-in for a support-chat SDK internal (the SDK is not served here; see ../Intercom.java):
// only what app/navigation/FilterFactory names (its selector, which no app code uses).
package io.intercom.android.sdk.store;

public final class Store {
    public interface Selector<S, T> {
        T transform(S state);
    }
}
