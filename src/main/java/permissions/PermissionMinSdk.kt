package permissions

/**
 * The SDK level each runtime permission first exists on; a permission the running SDK doesn't
 * know is not checked. Permissions missing here exist on every supported level.
 */
object PermissionMinSdk {

    @JvmField
    val minSdkVersions: Map<String, Int> = mapOf(
        "android.permission.ACCESS_BACKGROUND_LOCATION" to 29,
        "android.permission.ACTIVITY_RECOGNITION" to 29,
        "android.permission.BLUETOOTH_CONNECT" to 31,
        "android.permission.BLUETOOTH_SCAN" to 31,
        "android.permission.POST_NOTIFICATIONS" to 33,
        "android.permission.READ_MEDIA_IMAGES" to 33,
        "android.permission.READ_MEDIA_VIDEO" to 33,
    )
}
