package app.jets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.SelectCityFragment
import app.di4.JetsFragment
import app.jets.detail.FlightDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** JET-01..07: business jet rental from Services (search, cities, results, filters, details, request), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class JetJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> shown() = host.fragments().any { it is T && it.isAdded && it.isVisible }

    private fun text(id: String) = (host.view(id) as TextView).text.toString()

    /** Clicks the shown view whose text is [text] once it shows, or its nearest clickable parent. */
    private fun tap(text: String) {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val roots = listOf(host.activity.window.decorView) + host.fragments()
            .mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
        host.settleUntil { roots.firstNotNullOfOrNull { find(it) } != null }
        var v: View? = roots.firstNotNullOfOrNull { find(it) } ?: error("No \"$text\" in\n" + host.screen())
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        host.settle()
    }

    private fun openJetRental() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.launch().click("menu_services")
        tap("Business jet rental")
    }

    private fun pickCity(field: String, typed: String, city: String) {
        host.click(field)
        assertTrue(host.screen(), shown<SelectCityFragment>())
        host.type("et_city", typed)
        host.settle()
        tap(city)
        // The choice reaches the search screen through the shared search state.
        assertTrue(host.screen(), host.settleUntil { runCatching { text(field) }.getOrNull()?.startsWith(city) == true })
    }

    /** From the search screen: London to Geneva, then the results. */
    private fun searchLondonGeneva() {
        pickCity("tv_departure_city", "lon", "London")
        pickCity("tv_arrival_city", "Gen", "Geneva")
        host.click("btn_next")
        assertTrue(host.screen(), host.settleUntil { jetNames().isNotEmpty() })
    }

    /** The jets the results list holds (the host's list shows only its first rows). */
    private fun jetNames(): List<String> =
        host.fragments().filterIsInstance<JetsFragment>().firstOrNull()?.store?.getState()?.jets.orEmpty().filterIsInstance<com.landedor.entity.services.jets.JetPresentation>().map { it.name }

    @Test
    fun searchPicksCitiesFindsJetsAndSendsTheRequest() {
        openJetRental()
        pickCity("tv_departure_city", "lon", "London")
        assertEquals("London, United Kingdom", text("tv_departure_city"))
        val date = text("tv_date")
        pickCity("tv_arrival_city", "switz", "Geneva")
        // The departure chosen before stays on the rebuilt search screen.
        assertEquals(listOf("London, United Kingdom", "Geneva, Switzerland"), listOf(text("tv_departure_city"), text("tv_arrival_city")))
        host.click("btn_next")
        // 750 km at 740 km/h plus 30 minutes, at 3 200 EUR an hour.
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("~ 1:31", "~ EUR 4 853")) })
        assertEquals(listOf("London", "United Kingdom", "Geneva", "Switzerland"),
            listOf(text("tv_from_city"), text("tv_from_country"), text("tv_to_city"), text("tv_to_country")))
        assertEquals("Citation CJ3", jetNames().first())
        tap("Citation CJ3")
        assertTrue(host.screen(), host.settleUntil { shown<FlightDetailsFragment>() && runCatching { text("tv_jet_name") }.getOrNull() == "Citation CJ3" })
        val day = date.substringBefore(" ") + " " + date.split(" ")[1]
        assertTrue(text("tv_date_top") + " vs " + date, text("tv_date_top").startsWith(day) && text("tv_date_bottom").startsWith(day))
        host.click("ib_increase_passenger")
        assertTrue(host.settleUntil { text("tv_passengers") == "2 passengers" })
        host.type("request_input", "Vegan food")
        host.click("btn_send_request")
        assertTrue(host.settleUntil { server.jets.claims().isNotEmpty() && !shown<FlightDetailsFragment>() })
        val claim = server.jets.claims().single()
        assertEquals(listOf<Any>("ann@mail.example", 1, 3, 2, 1, "Vegan food"),
            listOf(claim.email, claim.cityFrom, claim.cityTo, claim.passengers, claim.jetId, claim.comment))
    }

    @Test
    fun popularFlightsListTheRequestedRouteAndOpenIt() {
        openJetRental()
        assertTrue(host.screen(), host.view("rv_popular_flights").let { it as RecyclerView }.adapter!!.itemCount == 0)
        searchLondonGeneva()
        tap("Citation CJ3")
        assertTrue(host.screen(), host.settleUntil { runCatching { text("tv_jet_name") }.isSuccess })
        host.click("btn_send_request")
        assertTrue(host.settleUntil { server.jets.claims().size == 1 && !shown<FlightDetailsFragment>() })
        // Back steps out through the rental's screens to Services.
        repeat(3) { if (!shown<jet.rental.TelbeRelFragment>()) return@repeat; host.activity.onBackPressed(); host.settle() }
        tap("Business jet rental")
        // The requested route now leads the popular flights; choosing it sets the cities.
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("London, United Kingdom", "Geneva, Switzerland", "~ EUR 4 853")) })
    }

    @Test
    fun filtersNarrowTheResultsByClassAndKeepTheHeader() {
        openJetRental()
        searchLondonGeneva()
        // The button stays disabled, spinning, while the classes and producers load.
        assertTrue(host.settleUntil { host.view("btn_filters").isEnabled })
        host.click("btn_filters")
        host.click("cl_class")
        tap("Heavy")
        host.click("btn_close")
        assertEquals("Heavy", text("tv_class"))
        host.click("btn_apply")
        assertEquals(listOf("London", "Geneva"), listOf(text("tv_from_city"), text("tv_to_city")))
        assertTrue(jetNames().toString() + server.receivedOperations().last(), host.settleUntil { jetNames() == listOf("Global 6000", "G650") })
        // The filters' back closes them and keeps the applied filter.
        host.click("btn_filters")
        host.click("btn_back")
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<app.fragment.click.JetFiltersFragment>() && jetNames() == listOf("Global 6000", "G650") })
    }

    @Test
    fun theDetailsDateRowPicksAnotherFlightDate() {
        openJetRental()
        searchLondonGeneva()
        tap("Citation CJ3")
        assertTrue(host.settleUntil { shown<FlightDetailsFragment>() })
        // The date row opens the picker (FragmentClickListener kind 1); tomorrow is picked and confirmed.
        host.click("ll_flight_date")
        val picker = host.fragments().filterIsInstance<com.google.android.material.datepicker.MaterialDatePicker<*>>().single()
        val day = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply {
            add(java.util.Calendar.DAY_OF_MONTH, 1)
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        fun grids(v: View): List<android.widget.GridView> = (if (v is android.widget.GridView) listOf(v) else emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { grids(g.getChildAt(it)) } } ?: emptyList())
        fun pick(): Boolean = grids(picker.dialog!!.window!!.decorView).any { grid ->
            val at = (0 until grid.adapter.count).firstOrNull { grid.adapter.getItem(it) == day } ?: return@any false
            grid.performItemClick(null, at, grid.adapter.getItemId(at))
        }
        if (!pick()) { host.click("month_navigation_next"); assertTrue(pick()) }
        host.settle()
        host.click("confirm_button")
        val shownDate = java.text.SimpleDateFormat("dd MMMM, EEEE", java.util.Locale.getDefault()).format(java.util.Date(day))
        assertTrue(host.screen(), host.settleUntil { text("tv_date_top") == shownDate && text("tv_date_bottom") == shownDate })
    }

    @Test
    fun filtersByProducerAndResetClearsThePicks() {
        openJetRental()
        searchLondonGeneva()
        assertTrue(host.settleUntil { host.view("btn_filters").isEnabled })
        host.click("btn_filters")
        // The producer row is FragmentClickListener kind 0: the chooser lists every producer.
        host.click("cl_producer")
        assertTrue(host.screen(), host.texts().containsAll(listOf("Jet producer", "Cessna", "Embraer", "Bombardier", "Gulfstream")))
        tap("Bombardier")
        host.click("btn_close")
        assertEquals("Bombardier", text("tv_producer"))
        // Reset (ClickRouter kind 1) clears the picks before anything is applied.
        host.click("tv_reset")
        assertEquals(listOf("All", "All"), listOf(text("tv_class"), text("tv_producer")))
        host.click("cl_producer")
        tap("Bombardier")
        host.click("btn_close")
        host.click("btn_apply")
        assertTrue(jetNames().toString(), host.settleUntil { jetNames().sorted() == listOf("Challenger 350", "Global 6000") })
    }

    @Test
    fun jetDetailsOpenTheSpecificationsTab() {
        openJetRental()
        searchLondonGeneva()
        tap("Citation CJ3")
        tap("Additionally")
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("Specifications", "Cessna", "3800 km", "740 km/h")) })
        // The second tab lists the jet's specifications the detail sent.
        tap("Specifications")
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("Maximum flight altitude", "13 700 m", "Crew", "Engine producer", "Williams International")) })
        // The toolbar's up arrow goes back to the flight details.
        host.toolbarBack(host.fragments().filterIsInstance<app.telberel.flightdetails.AdditionalJetPropertiesFragment>().single())
        assertTrue(host.fragments().toString(), host.settleUntil { shown<FlightDetailsFragment>() && !shown<app.telberel.flightdetails.AdditionalJetPropertiesFragment>() })
        // A detail load then covers the jet name on the view rebuilt on the way back.
        val details = host.fragments().filterIsInstance<FlightDetailsFragment>().single()
        details.renderState(details.store.getState().copy(isJetDetailsLoading = true))
        assertTrue(host.screen(), details.viewBinding.tvJetName.parent == null)
    }

    @Test
    fun backStepsInsideTheRentalAndCloseLeavesItForServices() {
        openJetRental()
        host.click("tv_departure_city")
        assertTrue(host.screen(), shown<SelectCityFragment>())
        // Back on the city screen returns to the search, inside the rental.
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<SelectCityFragment>() && shown<app.screen.TelbeRelFragment>() })
        searchLondonGeneva()
        tap("Citation CJ3")
        tap("Additionally")
        assertTrue(host.fragments().toString(), shown<app.telberel.flightdetails.AdditionalJetPropertiesFragment>())
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<FlightDetailsFragment>() && !shown<app.telberel.flightdetails.AdditionalJetPropertiesFragment>() })
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<JetsFragment>() && !shown<FlightDetailsFragment>() })
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.screen.TelbeRelFragment>() && !shown<JetsFragment>() })
        // Close on the search leaves the rental for the Services tab; the app stays open.
        host.click("ib_close")
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<jet.rental.TelbeRelFragment>() && host.texts().contains("Business jet rental") })
        assertTrue(!host.activity.isFinishing)
    }

    @Test
    fun everyJetOfARouteLoadsPageByPage() {
        openJetRental()
        pickCity("tv_departure_city", "Par", "Paris")
        pickCity("tv_arrival_city", "Dub", "Dubai")
        host.click("btn_next")
        // The first page holds 5 of the 6 jets; scrolling to its end asks for the next page.
        assertTrue(host.screen(), host.settleUntil { jetNames().size == 5 })
        for (row in 1..4) {
            (host.view("rv_jets") as RecyclerView).scrollToPosition(row)
            host.settle(300)
        }
        assertTrue(jetNames().toString(), host.settleUntil { jetNames().size == 6 })
        assertEquals(6, jetNames().distinct().size)
    }

    @Test
    fun cabinHeightNarrowsTheResults() {
        openJetRental()
        searchLondonGeneva()
        assertTrue(host.settleUntil { host.view("btn_filters").isEnabled })
        host.click("btn_filters")
        // The slider holds metres; the request carries tenths (1.5 m goes as 15), so the 1.45 m cabin drops out.
        (host.view("slider_cabin_height") as com.google.android.material.slider.RangeSlider).values = listOf(1.5f, 3f)
        host.click("btn_apply")
        assertTrue(jetNames().toString(), host.settleUntil {
            jetNames() == listOf("Phenom 300", "Citation Latitude", "Challenger 350", "Global 6000", "G650")
        })
    }

    @Test
    fun errorScreensOnSearchAndResultsSayCouldNotLoadAndRefresh() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.launch().click("menu_services")
        // Search: the chat user id can't be had, so the error screen covers the search; Refresh asks again.
        server.setReachable(false)
        tap("Business jet rental")
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("Could not load", "Refresh")) })
        server.setReachable(true)
        tap("Refresh")
        assertTrue(host.screen(), host.settleUntil { !host.texts().contains("Could not load") })
        pickCity("tv_departure_city", "lon", "London")
        pickCity("tv_arrival_city", "Gen", "Geneva")
        // Results: neither the filters nor the first page load; the error screen's Refresh loads the
        // filters, the list's error row loads the page.
        server.setReachable(false)
        host.click("btn_next")
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("Could not load", "Refresh")) })
        server.setReachable(true)
        tap("Refresh")
        assertTrue(host.screen(), host.settleUntil { host.view("btn_filters").isEnabled })
        tap("Could not load. Tap to retry")
        assertTrue(host.screen(), host.settleUntil { jetNames().firstOrNull() == "Citation CJ3" })
    }
}
