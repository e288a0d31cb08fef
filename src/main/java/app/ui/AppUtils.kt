/*
 * Hands work to the system: opening a URL in a browser, sharing text through a chooser, and
 * vibrating. shareFields formats label and value pairs and sends them through shareText, and both
 * vibrateBriefly forms end in vibrate with 15 ms.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.getSystemService
import landedor.com.R

object AppUtils {

    fun openInBrowser(ctx: Context, url: String) {
        // Any failure, such as no browser able to handle the selector intent, is swallowed and
        // nothing opens.
        runCatching {
            val intent = Intent
                .makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_BROWSER
                ).setData(Uri.parse(url))
            ctx.startActivity(intent)
        }
    }

    /**
     * Shares plain text through the system chooser.
     */
    fun shareText(activity: Activity, shareBody: String) {
        val sharingIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.packageName)
            putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            // Walks the ContextWrapper chain until an Activity is found, whose component name is
            // then added as the calling activity.
            var fragmentActivity: Activity? = null
            var context = activity as Context?
            while (context is ContextWrapper) {
                if (context is Activity) {
                    fragmentActivity = context
                    break
                }
                context = context.baseContext
            }

            fragmentActivity?.componentName?.let { currentActivity ->
                putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", currentActivity)
                putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", currentActivity)
            }
            type = "text/plain"
        }
        val shareSubject = activity.resources.getString(R.string.app_name)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody as CharSequence)
        sharingIntent.action = Intent.ACTION_SEND
        // Leaves only the text extra and no stream before starting a chooser titled with the app
        // name.
        sharingIntent.removeExtra(Intent.EXTRA_STREAM)

        activity.startActivity(Intent.createChooser(sharingIntent, shareSubject))
    }

    /**
     * Drops pairs with a blank label or value and joins the rest as label, newline, value blocks
     * each followed by a blank line; e.g. ("To","x") with ("Memo","") shares only the To block.
     */
    fun shareFields(activity: Activity,vararg fields:Pair<String,String>) {
        fields
            .filter { it.first.isNullOrBlank().not() && it.second.isNullOrBlank().not() }
            .joinToString(separator = "") { "${it.first}:\n${it.second}\n\n" }
            .trimIndent()
            .run { shareText(activity,this) }
    }

    @SuppressLint("MissingPermission")
    fun vibrate(context: Context, durationMs:Long) {
        val vibrator = context.getSystemService<Vibrator>()
        vibrator?.let {
            if (it.hasVibrator()) {
                when {
                    // API 26 and above use a one-shot effect at default amplitude; nothing happens
                    // without a vibrator service or hardware.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> it.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))

                    else -> it.vibrate(durationMs)
                }
            }
        }
    }

    /**
     * JvmStatic lets Java call it without going through the INSTANCE field.
     */
    @JvmStatic
    fun vibrateBriefly(context: Context) = vibrate(context,15L)
}

fun Any.describe():String = "${javaClass.simpleName}_${hashCode()}"

fun Context.vibrateBriefly() = AppUtils.vibrateBriefly(this)
