package com.landedor.global.widgets

import android.text.Editable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits 500 ms, then passes the trimmed text on
suspend fun CoroutineScope.AmountDebouncer(
    editable: Editable?,
    onSuccess: (String) -> Unit
) {
        // The delay can be cancelled, so cancelling the job within 500 ms drops this call. A null
        // editable passes nothing.
        delay(500)
        editable?.trim()?.let {
            onSuccess.invoke(it.toString())
       }
}
