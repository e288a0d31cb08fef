/*
 * Reports a chosen period, which may be null, or a dismissal.
 */
package app.loan.filters

import androidx.fragment.app.FragmentManager
import com.landedor.entity.filters.Period

interface PeriodFilterListener {

    fun onPeriodSelected(fragmentManager: FragmentManager, period: Period?)

    fun onDismiss()

}
