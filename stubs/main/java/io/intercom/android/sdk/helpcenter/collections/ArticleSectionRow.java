// Compile stand-in for the support-chat SDK's help-center article rows (the SDK is not served here;
// see ../../Intercom.java): only the type app/clicks/ClickDispatcher names.
package io.intercom.android.sdk.helpcenter.collections;

public abstract class ArticleSectionRow {
    public static final class ArticleRow extends ArticleSectionRow {
    }
}
