// Compile stand-in for the support-chat SDK's help-center collection row (the SDK is not served here;
// see ../../Intercom.java): only the click member app/clicks/ClickDispatcher names.
package io.intercom.android.sdk.helpcenter.collections;

import android.view.View;

import kotlin.jvm.functions.Function1;

public class CollectionViewHolder {
    private final Function1<CollectionListRow.CollectionRow, ?> onClick;

    public CollectionViewHolder(Function1<CollectionListRow.CollectionRow, ?> onClick) {
        this.onClick = onClick;
    }

    /** The row's click: hands its collection to the screen. */
    public static void a(CollectionViewHolder holder, CollectionListRow.CollectionRow row, View view) {
        holder.onClick.invoke(row);
    }
}
