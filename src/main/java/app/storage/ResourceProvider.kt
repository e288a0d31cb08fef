/*
 * Wraps a Context to read colors, integers and strings; the string methods re-resolve through a
 * context rebuilt for Locale.getDefault() on every call and fall back to the base resources when
 * that context is null.
 */
package app.storage

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.content.ContextCompat
import java.util.Locale

class ResourceProvider(private val context: Context) {

    fun getColor(resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    /**
     * Copies the current configuration so the base context stays untouched; any exception yields
     * null, which the callers treat as a signal to use the base resources.
     */
    private fun getLocalizedContext(): Context? {
        return runCatching {
            val config =
                Configuration(context.resources.configuration)
                    .apply {
                        setLocale(Locale.getDefault())
                    }
            context.createConfigurationContext(config)
        }.getOrNull()
    }

    fun getResources(): Resources = context.resources

    fun getString(resId: Int): String {
        val localizedContext = getLocalizedContext()
        return localizedContext?.getString(resId) ?: getResources().getString(resId)
    }

    fun getInteger(resId: Int): Int {
        return context.resources.getInteger(resId)
    }

    fun getFormattedString(resId: Int, vararg args: Any?): String {
        val localizedContext = getLocalizedContext()
        return localizedContext?.getString(resId, *args) ?: getResources().getString(resId, *args)
    }

    fun getQuantityString(resId: Int, quantity: Int): String {
        val localizedContext = getLocalizedContext()
        // quantity is passed twice, once to pick the plural form and once as the format argument,
        // so quantity 3 both chooses the plural category and fills a %d with 3.
        return localizedContext?.resources
            ?.getQuantityString(resId, quantity, quantity)
                ?: getResources().getQuantityString(resId, quantity, quantity)
    }
}
