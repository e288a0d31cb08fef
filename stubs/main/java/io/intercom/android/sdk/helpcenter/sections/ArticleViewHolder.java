// Compile stand-in for the support-chat SDK's help-center article row (the SDK is not served here;
// see ../../Intercom.java): only the click member app/clicks/ClickDispatcher names.
package io.intercom.android.sdk.helpcenter.sections;

import android.view.View;

import io.intercom.android.sdk.helpcenter.collections.ArticleSectionRow;

import kotlin.jvm.functions.Function1;

public class ArticleViewHolder {
    private final Function1<ArticleSectionRow.ArticleRow, ?> onClick;

    public ArticleViewHolder(Function1<ArticleSectionRow.ArticleRow, ?> onClick) {
        this.onClick = onClick;
    }

    /** The row's click: hands its article to the screen. */
    public static void a(ArticleViewHolder holder, ArticleSectionRow.ArticleRow row, View view) {
        holder.onClick.invoke(row);
    }
}
