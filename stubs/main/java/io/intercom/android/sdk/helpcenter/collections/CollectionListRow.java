// Compile stand-in for the support-chat SDK's help-center collection rows (the SDK is not served here;
// see ../../Intercom.java): only the type app/clicks/ClickDispatcher names.
package io.intercom.android.sdk.helpcenter.collections;

public abstract class CollectionListRow {
    public static final class CollectionRow extends CollectionListRow {
    }
}
