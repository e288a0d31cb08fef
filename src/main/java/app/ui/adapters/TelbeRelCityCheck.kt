package app.ui.adapters

import com.landedor.entity.services.jets.TelbeRelCity

/**
 * True only for TelbeRelCity instances; null gives false.
 */
val TelbeRelCityCheck = { i: Any? -> i is TelbeRelCity }
