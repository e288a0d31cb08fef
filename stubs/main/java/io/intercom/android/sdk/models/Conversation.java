// Compile stand-in for the support-chat SDK's conversation model (the SDK is not served here;
// see ../Intercom.java): only the type app/clicks/ClickDispatcher names.
package io.intercom.android.sdk.models;

public class Conversation {
}
