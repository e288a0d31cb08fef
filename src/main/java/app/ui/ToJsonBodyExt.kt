package app.ui

import okhttp3.RequestBody

/** [CommonUtils.toJsonBody] for pairs given one by one; [authorized] is its second flag. */
fun toJsonBody(vararg items: Pair<String, Any?>, authorized: Boolean = false): RequestBody = CommonUtils.toJsonBody(items, authorized)

/** [CommonUtils.toJsonBody] called on the array of pairs; [autoLog] is its second flag. */
@JvmName("arrayToJsonBody")
fun Array<out Pair<String, Any?>>.toJsonBody(autoLog: Boolean = false): RequestBody = CommonUtils.toJsonBody(this, autoLog)
