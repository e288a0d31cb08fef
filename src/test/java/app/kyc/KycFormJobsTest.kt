/*
 * Tests the applicant data form's view model against a stub backend. Each test signs a user in,
 * opens Verification, starts the SDK activity from the intent that opens, and builds the model
 * through the form's own factory. The test then types values by field name, submits them through
 * submitApplicantData, and checks the model's errors and success event as well as what the stub
 * service stored for the applicant. Every wait polls host.settleUntil, so asynchronous work runs
 * before each assertion.
 */
package app.kyc

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.applicant.ApplicantDataViewModel
import app.applicant.ApplicantDataViewModel.ApplicantData
import app.applicant.ApplicantDataViewModelFactory
import app.applicant.submitApplicantData
import app.country.ImageLoader
import app.identity2.FormField
import app.identity2.FormUtils
import app.phone.MaskedPhoneInput
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import org.robolectric.shadows.ShadowDialog
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import landedor.com.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import testing.AppHost

/**
 * KYC-03: the applicant data form's model, built by the form's own factory in the SDK's host that
 * the profile's Verification opens (the form's screen waits for the SDK flow's dispatchers).
 */
@RunWith(RobolectricTestRunner::class)
class KycFormJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server and host.
     */
    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() {
        // The host ends first, while the server it talks to is still up.
        host.end()
        server.stop()
    }

    /**
     * Turns a JSON array literal into a Gson JsonArray for the stub's field setup; any other JSON
     * fails here.
     */
    private fun fields(json: String): JsonArray = JsonParser.parseString(json).asJsonArray

    /** Ann signs in and opens Verification; the service asks for the applicant data step first. */
    private fun openForm(): Pair<SNSAppActivity, ApplicantDataViewModel> {
        // The first array holds standard fields and the second holds custom ones; the model lists
        // them in this order, standard before custom.
        server.sns.setApplicantDataFields(
            fields("""[{"name":"firstName","required":true},{"name":"lastName","required":true},
                {"name":"dob","required":true},{"name":"email","required":false},
                {"name":"country","required":true},{"name":"town","required":false},
                {"name":"phone","required":false}]"""),
            fields("""[{"name":"occupation","required":true}]"""),
        )
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.setKycLevel("ann@mail.example", 0)
        // Points the SDK at the stub server; commit writes synchronously, so the URL is stored
        // before the SDK starts.
        host.app.getSharedPreferences("sns_sdk", 0).edit().putString("sns_api_url", server.url()).commit()
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("avatar")
        host.click("btn_verification")
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the elvis keeps the first intent
        // found across polls instead of losing it on the next poll.
        assertTrue(host.settleUntil { intent = intent ?: shadowOf(host.activity).nextStartedActivity; intent != null })
        val sdk = host.start(SNSAppActivity::class.java, intent).get()
        // The model is built only after the SDK activity knows the applicant.
        assertTrue(host.settleUntil { sdk.applicant != null })
        val factory = ApplicantDataViewModelFactory(sdk, sdk.serviceLocator, bundleOf("arg_document" to DocumentType("APPLICANT_DATA")))
        // The provider is scoped to the SDK activity, so asking again for this class returns the
        // same model.
        val model = ViewModelProvider(sdk, factory)[ApplicantDataViewModel::class.java]
        // The form's fields are read from applicantData only after loaded turns true.
        assertTrue(host.settleUntil { model.loaded.value == true })
        return sdk to model
    }

    /**
     * Today moved by the given years, in the default date format: date(1) is a year ahead and
     * date(-30) is thirty years back.
     */
    private fun date(years: Int): String =
        DateFormat.getDateInstance().format(Calendar.getInstance().apply { add(Calendar.YEAR, years) }.time)

    /** The form's values as the user typed them, by field name. */
    private fun entered(model: ApplicantDataViewModel, values: Map<String, String>) = model.applicantData.value!!.map {
        // A form field is either a FieldType or a FieldKind, and both carry the name the values
        // map is keyed by.
        val name = when (val field = it.field) {
            is FormField.FieldType -> field.name
            is FormField.FieldKind -> field.name
        }
        ApplicantData(it.field, values[name] ?: it.value)
    }

    private fun submit(model: ApplicantDataViewModel, values: Map<String, String>) {
        // Clears submitted so the wait below sees this submission and not an earlier one.
        model.submitted.value = false
        val data = entered(model, values)
        model.viewModelScope.launch { submitApplicantData(model, data.asSequence()) }
        // submitted turns true even when validation fails, which is why the error test can wait
        // here and then read errors.
        assertTrue(host.settleUntil { model.submitted.value == true })
    }

    @Test
    fun theApplicantsDataIsSentAndTheServiceKeepsIt() {
        val (sdk, model) = openForm()
        // The fields the service asks for, standard before custom, with the applicant's values.
        assertEquals(listOf("firstName", "lastName", "dob", "email", "country", "town", "phone", "occupation"), model.applicantData.value!!.map {
            (it.field as? FormField.FieldType)?.name ?: (it.field as FormField.FieldKind).name
        })
        // Index 3 is email, prefilled from the signed-in account before anything is typed.
        assertEquals("ann@mail.example", model.applicantData.value!![3].value)
        // The form shows the date in the default format, and the service is expected to store it
        // as yyyy-MM-dd.
        val dob = DateFormat.getDateInstance().format(java.text.SimpleDateFormat("yyyy-MM-dd").parse("1990-05-17")!!)
        submit(model, mapOf("firstName" to "Ann", "lastName" to "Lee", "dob" to dob, "email" to "ann.lee@mail.example",
            "country" to "DEU", "town" to "Berlin", "occupation" to "Pilot"))
        // The phone is omitted and stays empty; it is optional, so it gives no error.
        assertEquals(null, model.errors.value)
        assertTrue(host.settleUntil { model.successEvent.value != null })
        val applicant = server.sns.applicantOf("ann@mail.example")
        val info = applicant.getAsJsonObject("info")
        assertEquals("Ann", info.get("firstName").asString)
        assertEquals("1990-05-17", info.get("dob").asString)
        assertEquals("DEU", info.get("country").asString)
        assertEquals("Berlin", info.getAsJsonArray("addresses")[0].asJsonObject.get("town").asString)
        assertEquals("ann.lee@mail.example", applicant.get("email").asString)
        assertEquals("Pilot", applicant.getAsJsonArray("metadata")[0].asJsonObject.get("value").asString)
        assertTrue(server.receivedOperations().contains("sns:PATCH /resources/applicants"))
        // A new form reads them back from the service (applicants/{id}/one).
        runBlocking { sdk.repository.getApplicant(sdk.applicant!!.id, true) }
        // Reset so the wait below waits for this reload.
        model.loaded.value = false
        model.loadConfig()
        assertTrue(host.settleUntil { model.loaded.value == true })
        // The phone was never given, so it reads back as "".
        assertEquals(listOf("Ann", "Lee", dob, "ann.lee@mail.example", "DEU", "Berlin", "", "Pilot"), model.applicantData.value!!.map { it.value })
    }

    @Test
    fun requiredFieldsAndDatesAreCheckedBeforeAnythingIsSent() {
        val (sdk, model) = openForm()
        // firstName is empty and occupation is a lone space, and both are required; dob is a year
        // in the future and email has no @; town and phone are left empty.
        submit(model, mapOf("firstName" to "", "lastName" to "Lee", "dob" to date(1), "email" to "ann-at-mail",
            "country" to "DEU", "occupation" to " "))
        val required = R.string.sns_data_error_fieldIsRequired
        val malformed = R.string.sns_data_error_fieldIsMalformed
        // Errors come in form field order, each paired with a string resource id.
        assertEquals(
            listOf("firstName" to required, "dob" to malformed, "email" to malformed, "occupation" to required),
            model.errors.value!!.map { ((it.field as? FormField.FieldType)?.name ?: (it.field as FormField.FieldKind).name) to it.error },
        )
        assertEquals("This value is not valid", sdk.getString(malformed))
        // A date that is no date is malformed too; an empty optional field is no error.
        submit(model, mapOf("firstName" to "Ann", "lastName" to "Lee", "dob" to "17/05/1990", "email" to "",
            "country" to "DEU", "occupation" to "Pilot"))
        assertEquals(listOf("dob" to malformed), model.errors.value!!.map { (it.field as FormField.FieldType).name to it.error })
        // Validation failures leave the stored info empty.
        assertEquals(0, server.sns.applicantOf("ann@mail.example").getAsJsonObject("info").size())
        // Neither failed submit reaches the service.
        assertTrue(server.receivedOperations().none { it.startsWith("sns:PATCH /resources/applicants/") })
    }

    @Test
    fun emptyingAStoredOptionalFieldUnsetsIt() {
        val (_, model) = openForm()
        val dob = date(-30)
        submit(model, mapOf("firstName" to "Ann", "lastName" to "Lee", "dob" to dob, "country" to "DEU",
            "town" to "Berlin", "occupation" to "Pilot"))
        assertTrue(host.settleUntil { model.successEvent.value != null })
        // Cleared so the next wait sees the second submission's event.
        model.successEvent.value = null
        submit(model, mapOf("firstName" to "Ann", "lastName" to "Lee", "dob" to dob, "email" to "", "country" to "DEU",
            "town" to "Berlin", "occupation" to "Pilot"))
        assertTrue(host.settleUntil { model.successEvent.value != null })
        // Sending "" for a field that was stored stores an empty string.
        assertEquals("", server.sns.applicantOf("ann@mail.example").get("email").asString)
    }

    @Test
    fun aSecondSubmitKeepsOneAddressAndANewOneGoesAheadOfIt() {
        val (_, model) = openForm()
        val form = mapOf("firstName" to "Ann", "lastName" to "Lee", "dob" to date(-30), "country" to "DEU",
            "town" to "Berlin", "occupation" to "Pilot")
        // Clears the success event, submits, waits for the new event, and returns the stored info.
        fun send(values: Map<String, String>): com.google.gson.JsonObject {
            model.successEvent.value = null
            submit(model, values)
            assertTrue(host.settleUntil { model.successEvent.value != null })
            return server.sns.applicantOf("ann@mail.example").getAsJsonObject("info")
        }
        send(form)
        val info = send(form)
        // The address is held once, in the applicant's addresses; its parts are not the info's.
        assertEquals("""[{"town":"Berlin","country":"DEU"}]""", info.getAsJsonArray("addresses").toString())
        assertEquals(null, info.get("town"))
        assertEquals("DEU", info.get("country").asString)
        // Another address goes ahead of the one held.
        assertEquals("""[{"town":"Hamburg","country":"DEU"},{"town":"Berlin","country":"DEU"}]""",
            send(form + ("town" to "Hamburg")).getAsJsonArray("addresses").toString())
    }

    @Test
    fun thePhoneFollowsTheCountrysMaskAndOnlyAWholeNumberIsSent() {
        val (sdk, model) = openForm()
        val config = model.appConfig!!
        // Countries come from the config's labels, keyed by code.
        val countries = FormUtils.labels(config)!!.map { ImageLoader.Country(it.key, it.value) }
        val layout = SNSFlaggedInputLayout(sdk)
        // The layout is attached under the SDK's container before the input binds to it.
        sdk.findViewById<ViewGroup>(R.id.sns_container).addView(layout)
        // The callback reports whether the number is complete; the test keeps it in
        // model.dontShowAgain to read it back.
        MaskedPhoneInput(config) { model.dontShowAgain = it }.bind(layout, countries, countries.first { it.code == "DEU" })
        val input = layout.editText!!
        // Binding with Germany fills in its code as a prefix.
        assertEquals("+49 ", input.text.toString())
        input.setText("+49 151234")
        // The mask groups the digits after the code into 151 234; the number is still short, so
        // the callback reports false.
        assertEquals("+49 151 234", input.text.toString())
        assertEquals(false, model.dontShowAgain)
        val form = mapOf("firstName" to "Ann", "lastName" to "Lee", "dob" to date(-30), "country" to "DEU", "occupation" to "Pilot")
        submit(model, form + ("phone" to input.text.toString()))
        // A partly typed number fails validation as malformed, so it is not sent.
        assertEquals(listOf("phone" to R.string.sns_data_error_fieldIsMalformed),
            model.errors.value!!.map { (it.field as FormField.FieldType).name to it.error })
        input.setText("+49 1512345678")
        // With ten digits the mask gives 151 2345678, and the callback turns true.
        assertEquals("+49 151 2345678", input.text.toString())
        assertEquals(true, model.dontShowAgain)
        // Another country from the flag: its code and mask.
        layout.flagView.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Picking the USA row replaces the prefix with "+1 " and resets completeness to false.
        picker.listView.performItemClick(null, countries.indexOfFirst { it.code == "USA" }, 0)
        assertEquals("+1 ", input.text.toString())
        assertEquals(false, model.dontShowAgain)
        input.setText("+1 2025550143")
        // The US mask groups ten digits as 3, 3 and 4.
        assertEquals("+1 202 555 0143", input.text.toString())
        assertEquals(true, model.dontShowAgain)
        // Cleared so the check after this submit reflects only this submit.
        model.errors.value = null
        submit(model, form + ("phone" to input.text.toString()))
        assertTrue(host.settleUntil { model.successEvent.value != null })
        assertEquals(null, model.errors.value)
        // The stored phone keeps the mask's spacing.
        assertEquals("+1 202 555 0143", server.sns.applicantOf("ann@mail.example").get("phone").asString)
    }
}
