package app.loan.tabs

import kotlin.reflect.KProperty1
import com.landedor.entity.MaxMinString

/**
 * Reference to State.currentLimits.
 */
internal val CurrentLimitsProperty: KProperty1<State, MaxMinString?> = State::currentLimits
