/*
 * Builds a context that uses the given locale. On API 24 and later it also sets the process-wide
 * default LocaleList. The locale is written into the resources' configuration, and the result is
 * wrapped in a LocaleContextWrapper.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            var context = context
            val res = context.resources
            val configuration = res.configuration
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
            } else {
                configuration.locale = newLocale
            }
            // From API 25 a new configuration context is created; on older versions the existing
            // resources are updated in place instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context = context.createConfigurationContext(configuration)
            } else {
                res.updateConfiguration(configuration, res.displayMetrics)
            }
            return LocaleContextWrapper(context)
        }
    }
}
