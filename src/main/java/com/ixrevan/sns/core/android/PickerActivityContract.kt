/*
 * Adapts a callbacks object to the a_2 base type; both overrides only forward to the function
 * values held in contract.
 */
package com.ixrevan.sns.core.android

import android.content.Intent
import app.result.a_2

class PickerActivityContract(
    val contract: PickerLifecycleObserver.Callbacks<Any?, Any?>
) : a_2<Any?, Any?>() {

    override fun a(input: Any?): Intent {
        return contract.createIntent.invoke(input)
    }

    override fun c(resultCode: Int, intent: Intent?): Any? = contract.parseResult.invoke(resultCode, intent)

}
