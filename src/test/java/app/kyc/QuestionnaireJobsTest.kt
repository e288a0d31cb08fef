/*
 * Robolectric tests of the questionnaire step in the verification flow. open() puts a
 * questionnaire definition on the stub service, signs a level-0 user in, follows the Verification
 * button to the SDK's host and waits until the first expected field is shown. Helpers find a field
 * by the start of its title in the questionnaire fragment's content container and then act on the
 * input inside it by id; next() presses the page's primary button. Tests check both the screen's
 * errors and what the stub recorded. submissions() counts questionnaire POSTs, and answers() reads
 * the applicant's stored questionnaires array.
 */
package app.kyc

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import android.view.ViewGroup
import landedor.com.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import testing.AppHost

/** KYC-11: the verification flow's questionnaire step, from the profile's Verification button. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireJobsTest {

    /**
     * A fresh stub backend per test instance; open() builds the user and the questionnaire on it.
     */
    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() {
        host.end()
        server.stop()
    }

    /**
     * Two sections, work and about. The employer item's condition "work.employed=yes" names a
     * section id, then an item id, then a value. The income rule's max is a parameter, so a test
     * can tighten the service's rule after the screen was built with the default.
     */
    private fun definition(incomeMax: Int = 1000000) = JsonParser.parseString("""
        {"id": "q-profile", "title": "Your profile", "desc": "A few questions about you",
         "sections": [
          {"id": "work", "title": "Work", "items": [
            {"id": "occupation", "title": "Occupation", "type": "text", "required": true},
            {"id": "employed", "title": "Are you employed?", "type": "radio", "required": true,
             "options": [{"value": "yes", "title": "Yes"}, {"value": "no", "title": "No"}]},
            {"id": "employer", "title": "Employer", "type": "text", "required": true, "condition": "work.employed=yes"},
            {"id": "income", "title": "Yearly income", "type": "text", "required": false, "format": "max_value:$incomeMax"}]},
          {"id": "about", "title": "About you", "items": [
            {"id": "sources", "title": "Sources of funds", "type": "checkboxGroup", "required": true,
             "options": [{"value": "salary", "title": "Salary"}, {"value": "savings", "title": "Savings"}, {"value": "gifts", "title": "Gifts"}]},
            {"id": "since", "title": "Working since", "type": "date", "required": true},
            {"id": "residence", "title": "Country of residence", "type": "select", "required": true,
             "options": [{"value": "DEU", "title": "Germany"}, {"value": "GBR", "title": "United Kingdom"}]},
            {"id": "call", "title": "Best time to call", "type": "dateTime", "required": false},
            {"id": "pep", "title": "I hold a public office", "type": "bool", "required": false},
            {"id": "notes", "title": "Anything else", "type": "textArea", "required": false}]}]}
    """).asJsonObject

    /** Ann (level 0) opens Verification; the SDK's host opens on the flow whose first step is the questionnaire, at its [first] item. */
    private fun open(questionnaire: JsonObject = definition(), first: String = "Occupation"): SNSAppActivity {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.setKycLevel("ann@mail.example", 0)
        // Set before the flow opens, so the SDK builds its screen from this definition.
        server.sns.setQuestionnaire(questionnaire)
        host.app.getSharedPreferences("sns_sdk", 0).edit().putString("sns_api_url", server.url()).commit()
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("avatar")
        host.click("btn_verification")
        val shadow = shadowOf(host.activity)
        var intent: android.content.Intent? = null
        assertTrue(host.settleUntil { intent = intent ?: shadow.nextStartedActivity; intent != null })
        val language = intent!!.getParcelableExtra<SNSSession>("sns_extra_session")!!.locale.language
        // Gives the identity step an intro text, so its intro screen follows the questionnaire.
        // Tests wait for that screen to know the step was left.
        server.sns.putString(language, "sns_step_IDENTITY_scan_intro", "Take a photo of your passport")
        val sdk = host.start(SNSAppActivity::class.java, intent).get()
        // Waits for the field titled [first]. Definitions whose first item is not Occupation pass
        // their own title.
        assertTrue(host.settleUntil { field(sdk, first) != null })
        return sdk
    }

    /**
     * Null while the questionnaire fragment is not in the manager.
     */
    private fun screen(sdk: SNSAppActivity) =
        sdk.supportFragmentManager.findFragmentByTag("SNSQuestionnaireFragment") as SNSQuestionnaireFragment?

    /** The shown field whose title starts with [title]. */
    private fun field(sdk: SNSAppActivity, title: String): View? =
        screen(sdk)?.view?.findViewById<ViewGroup>(R.id.sns_content)?.children
            ?.firstOrNull { it.findViewById<TextView>(R.id.sns_title)?.text?.startsWith(title) == true }

    /**
     * False as well when the field is not found, since null visibility never equals VISIBLE.
     */
    private fun shown(sdk: SNSAppActivity, title: String) = field(sdk, title)?.visibility == View.VISIBLE

    /**
     * Text items are typed through the edit text of their sns_data_text layout.
     */
    private fun type(sdk: SNSAppActivity, title: String, text: String) =
        field(sdk, title)!!.findViewById<TextInputLayout>(R.id.sns_data_text).editText!!.setText(text)

    /**
     * An empty string when the layout has no error.
     */
    private fun error(sdk: SNSAppActivity, title: String) =
        field(sdk, title)!!.findViewById<TextInputLayout>(R.id.sns_data_text).error?.toString().orEmpty()

    /**
     * Clicks the radio button whose text is the option. first() throws if no option matches.
     */
    private fun choose(sdk: SNSAppActivity, title: String, option: String) =
        field(sdk, title)!!.findViewById<ViewGroup>(R.id.sns_radiogroup).children
            .first { (it as RadioButton).text == option }.performClick()

    /**
     * Toggles the checkbox with that text, so a second call on the same option unchecks it.
     */
    private fun check(sdk: SNSAppActivity, title: String, option: String) =
        field(sdk, title)!!.findViewById<ViewGroup>(R.id.sns_checkbox_multiselect).children
            .first { (it as CheckBox).text == option }.performClick()

    /**
     * Presses the current page's primary button, which checks the page and moves on.
     */
    private fun next(sdk: SNSAppActivity) = screen(sdk)!!.requireView().findViewById<Button>(R.id.sns_primary_button).performClick()

    /**
     * Only POSTs count; other requests to /questionnaires are left out.
     */
    private fun submissions() = server.receivedOperations().count { it.endsWith("/questionnaires") && it.startsWith("sns:POST") }

    /**
     * The questionnaires array the stub stored on the applicant.
     */
    private fun answers() = server.sns.applicantOf("ann@mail.example").getAsJsonArray("questionnaires")

    @Test
    fun theQuestionnaireIsFilledPageByPageAndSubmittedThenTheFlowGoesOn() {
        val sdk = open()
        assertEquals("Your profile", screen(sdk)!!.requireView().findViewById<TextView>(R.id.sns_title).text.toString())
        // Required items carry a " *" suffix, which is why field() matches by title prefix.
        assertEquals("Occupation *", field(sdk, "Occupation")!!.findViewById<TextView>(R.id.sns_title).text.toString())
        type(sdk, "Occupation", "Engineer")
        choose(sdk, "Are you employed?", "Yes")
        // Answering Yes makes the conditional Employer field visible.
        assertTrue(host.settleUntil { shown(sdk, "Employer") })
        type(sdk, "Employer", "Acme")
        type(sdk, "Yearly income", "50000")
        // Page one is valid, so the second page appears; its last item marks it as loaded.
        next(sdk)
        assertTrue(host.settleUntil { field(sdk, "Anything else") != null })
        assertFalse(server.sns.applicantOf("ann@mail.example").getAsJsonObject("requiredIdDocs").toString().isEmpty())
        field(sdk, "Anything else")!!.findViewById<TextInputLayout>(R.id.sns_data_textarea).editText!!.setText("Nothing")
        check(sdk, "Sources of funds", "Salary")
        check(sdk, "Sources of funds", "Savings")
        // The date is typed in the default locale's DateFormat, as a user would see it. It is sent
        // in ISO year-month-day form, with GregorianCalendar's zero-based month turned into the
        // usual month number.
        val since = java.text.DateFormat.getDateInstance().format(java.util.GregorianCalendar(2015, 2, 9).time)
        field(sdk, "Working since")!!.findViewById<TextInputLayout>(R.id.sns_data_date).editText!!.setText(since)
        val call = java.text.DateFormat.getDateTimeInstance().format(java.util.GregorianCalendar(2026, 11, 20, 9, 30).time)
        field(sdk, "Best time to call")!!.findViewById<TextInputLayout>(R.id.sns_data_datetime).editText!!.setText(call)
        // The bool item's first child is clicked; it is sent as "true".
        field(sdk, "I hold a public office")!!.findViewById<ViewGroup>(R.id.sns_data_bool).getChildAt(0).performClick()
        // A select's options are picked in its list.
        val select = field(sdk, "Country of residence")!!.findViewById<TextInputLayout>(R.id.sns_data_select_dropdown)
        // Clicking the select's edit text opens an AlertDialog list of its options.
        select.editText!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(host.settleUntil { picker.listView?.adapter?.count == 2 })
        // Position 1 is the second option, United Kingdom; its value GBR is what gets sent.
        picker.listView.performItemClick(null, 1, 1L)
        assertEquals("United Kingdom", select.editText!!.text.toString())
        next(sdk)
        // The flow goes on to the next step: the identity document's intro.
        assertTrue(host.settleUntil { sdk.supportFragmentManager.findFragmentByTag("SNSIntroScreenFragment")?.isAdded == true })
        // One submission per page, yet the stub keeps a single questionnaire entry holding both
        // sections.
        assertEquals(2, submissions())
        val work = answers().single().asJsonObject.getAsJsonObject("sections").getAsJsonObject("work").getAsJsonObject("items")
        assertEquals("Engineer", work.getAsJsonObject("occupation").get("value").asString)
        assertEquals("yes", work.getAsJsonObject("employed").get("value").asString)
        assertEquals("Acme", work.getAsJsonObject("employer").get("value").asString)
        val about = answers()[0].asJsonObject.getAsJsonObject("sections").getAsJsonObject("about").getAsJsonObject("items")
        assertEquals("Nothing", about.getAsJsonObject("notes").get("value").asString)
        // A checkbox group is sent as a "values" array, not a single "value".
        assertEquals("[\"salary\",\"savings\"]", about.getAsJsonObject("sources").get("values").toString())
        assertEquals("2015-03-09", about.getAsJsonObject("since").get("value").asString)
        assertEquals("GBR", about.getAsJsonObject("residence").get("value").asString)
        assertEquals("true", about.getAsJsonObject("pep").get("value").asString)
        // A dateTime is sent as an ISO local date-time without seconds.
        assertEquals("2026-12-20T09:30", about.getAsJsonObject("call").get("value").asString)
    }

    /** A required field left empty and an answer past its value rule keep the page; nothing is sent. */
    @Test
    fun aRequiredFieldAndAValueRuleStopThePage() {
        val sdk = open()
        // No hides Employer, so only Occupation and income are checked on this page.
        choose(sdk, "Are you employed?", "No")
        host.settle()
        // 2000000 is over the default max_value of 1000000.
        type(sdk, "Yearly income", "2000000")
        // Both errors show at once and the page stays.
        next(sdk)
        assertEquals("This field is required", error(sdk, "Occupation"))
        assertEquals("This field is not valid", error(sdk, "Yearly income"))
        // A corrected answer's error goes as it is typed.
        type(sdk, "Occupation", "Engineer")
        assertEquals("", error(sdk, "Occupation"))
        type(sdk, "Yearly income", "900000")
        assertEquals("", error(sdk, "Yearly income"))
        host.settle()
        // No invalid page has been sent.
        assertEquals(0, submissions())
        next(sdk)
        assertTrue(host.settleUntil { field(sdk, "Anything else") != null })
        // Page one went through, giving exactly one submission.
        assertEquals(1, submissions())
        // A required checkbox group needs a box checked.
        next(sdk)
        assertEquals("This field is required", field(sdk, "Sources of funds")!!.findViewById<TextView>(R.id.sns_error).text.toString())
        check(sdk, "Sources of funds", "Gifts")
        val select = field(sdk, "Country of residence")!!.findViewById<TextInputLayout>(R.id.sns_data_select_dropdown)
        assertEquals("This field is required", select.error.toString())
        select.editText!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(host.settleUntil { picker.listView?.adapter?.count == 2 })
        // Position 0 picks Germany, and the select's error clears at once.
        picker.listView.performItemClick(null, 0, 0L)
        assertEquals("", select.error?.toString().orEmpty())
        // So does a required date.
        assertEquals("This field is required", field(sdk, "Working since")!!.findViewById<TextInputLayout>(R.id.sns_data_date).error.toString())
        host.settle()
        // Page two was refused (its date is still empty), so the count stays at one.
        assertEquals(1, submissions())
    }

    /** The employer is asked for only while the answer to "employed" is yes. */
    @Test
    fun aConditionShowsAndHidesAnItem() {
        val sdk = open()
        // Hidden at first, because employed has no answer yet.
        assertFalse(shown(sdk, "Employer"))
        choose(sdk, "Are you employed?", "Yes")
        assertTrue(host.settleUntil { shown(sdk, "Employer") })
        choose(sdk, "Are you employed?", "No")
        assertTrue(host.settleUntil { !shown(sdk, "Employer") })
        // The hidden required item is not asked for: the page goes through without it.
        type(sdk, "Occupation", "Student")
        next(sdk)
        assertTrue(host.settleUntil { field(sdk, "Anything else") != null })
        val items = answers().single().asJsonObject.getAsJsonObject("sections").getAsJsonObject("work").getAsJsonObject("items")
        assertEquals("no", items.getAsJsonObject("employed").get("value").asString)
        // The hidden item is still sent, with an empty value.
        assertEquals("", items.getAsJsonObject("employer").get("value").asString)
    }

    /** A text item only shows; a required phone number is sent only once its country's mask (the first's, DEU "### #######") takes it. */
    @Test
    fun aPhoneNumberIsSentOnlyInItsCountrysMaskBesideATextWithoutAnswer() {
        val sdk = open(JsonParser.parseString("""
            {"id": "q-contact", "title": "Contact", "sections": [{"id": "contact", "title": "Contact", "items": [
              {"id": "note", "title": "Before you start", "desc": "We call on working days only", "type": "description"},
              {"id": "phone", "title": "Phone number", "type": "phone", "required": true}]}]}
        """).asJsonObject, "Phone number")
        // A description item shows its desc text and takes no answer.
        assertEquals("We call on working days only", field(sdk, "Before you start")!!.findViewById<TextView>(R.id.sns_description).text.toString())
        val phone = field(sdk, "Phone number")!!.findViewById<TextInputLayout>(R.id.sns_phone)
        // Empty required phone gives the required error.
        next(sdk)
        assertEquals("This field is required", phone.error.toString())
        // Digits are formatted into the first country's mask with its prefix: "30123" becomes "+49
        // 301 23".
        phone.editText!!.setText("30123")
        assertEquals("+49 301 23", phone.editText!!.text.toString())
        next(sdk)
        // A partly filled mask is not valid, and nothing is sent.
        assertEquals("This field is not valid", phone.error.toString())
        host.settle()
        assertEquals(0, submissions())
        // Ten digits fill the "### #######" mask. The number is sent as prefix plus digits without
        // spaces.
        phone.editText!!.setText("3012345678")
        next(sdk)
        assertTrue(host.settleUntil { submissions() == 1 })
        val items = answers().single().asJsonObject.getAsJsonObject("sections").getAsJsonObject("contact").getAsJsonObject("items")
        assertEquals("+493012345678", items.getAsJsonObject("phone").get("value").asString)
    }

    /**
     * The service's refusal text on the questionnaire screen; an empty string when there is none.
     */
    private fun refusal(sdk: SNSAppActivity) = screen(sdk)!!.requireView().findViewById<TextView>(R.id.sns_questionnaire_error).text.toString()

    /** The service refuses an answer its questionnaire does not take: the screen shows why and stays; a submission taken later clears the reason. */
    @Test
    fun aSubmissionTheServiceRefusesStaysOnThePageWithItsReason() {
        val sdk = open()
        // The service's questionnaire now takes a lower income than the screen's.
        server.sns.setQuestionnaire(definition(incomeMax = 100000))
        type(sdk, "Occupation", "Engineer")
        choose(sdk, "Are you employed?", "No")
        type(sdk, "Yearly income", "500000")
        host.settle()
        next(sdk)
        assertTrue(host.settleUntil { refusal(sdk).isNotEmpty() })
        // The refusal names the item by its title.
        assertEquals("The answer to \"Yearly income\" is not valid", refusal(sdk))
        assertTrue(field(sdk, "Occupation") != null)
        // The refused submission stored no answers, and the first page stays.
        assertEquals(0, answers().size())
        assertFalse(server.sns.applicantOf("ann@mail.example").toString().contains("QUESTIONNAIRE\":{"))
        // 90000 meets both rules; the next page loads and the refusal text is cleared.
        type(sdk, "Yearly income", "90000")
        next(sdk)
        assertTrue(host.settleUntil { field(sdk, "Anything else") != null })
        assertEquals("", refusal(sdk))
    }

    /**
     * "statements" allows between min and 3 files. single = true raises min from 1 to 2 and adds a
     * required one-file "contract" item; for example, false gives "between:1,3".
     */
    private fun documents(single: Boolean = false): com.google.gson.JsonObject {
        val contract = if (single) """, {"id": "contract", "title": "Work contract", "type": "fileAttachment", "required": true}""" else ""
        return JsonParser.parseString("""
        {"id": "q-docs", "title": "Your documents", "sections": [{"id": "docs", "title": "Documents", "items": [
          {"id": "citizenship", "title": "Citizenship", "type": "country", "required": true},
          {"id": "phone", "title": "Phone number", "type": "phone", "required": true},
          {"id": "statements", "title": "Bank statements", "type": "fileAttachments", "required": true, "format": "between:${if (single) 2 else 1},3"}$contract]}]}
    """).asJsonObject
    }

    /**
     * One row per attached file, with the add row ("Add file") last.
     */
    private fun rows(sdk: SNSAppActivity, title: String, container: Int = R.id.sns_data_multifile) =
        field(sdk, title)!!.findViewById<ViewGroup>(container).children.map { it as app.ui.input.BaseFileItemView }.toList()

    /** The file picker the field's add row opened hands back [count] files (small JPEGs in the app's files). */
    private fun pickFiles(sdk: SNSAppActivity, title: String, count: Int, container: Int = R.id.sns_data_multifile) {
        // The last row is the add row; clicking it starts the file picker for a result.
        rows(sdk, title, container).last().performClick()
        val picker = shadowOf(sdk).nextStartedActivityForResult.intent
        // Writes small 8x8 JPEGs into filesDir, named from the title and an index, and returns
        // their file URIs.
        val uris = (1..count).map { n ->
            val file = java.io.File(host.app.filesDir, "$title $n.jpg")
            file.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            android.net.Uri.fromFile(file)
        }
        // One file comes back as the intent's data; several come back as ClipData holding the
        // first URI plus one item per further URI.
        val data = if (count == 1) android.content.Intent().setData(uris[0])
            else android.content.Intent().apply { clipData = android.content.ClipData.newRawUri("", uris[0]).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } } }
        // Delivers the picker's OK result to the SDK activity, which then uploads the files.
        shadowOf(sdk).receiveResult(picker, android.app.Activity.RESULT_OK, data)
    }

    /**
     * Opens the country list and clicks the entry with the given display name. first() throws if
     * no entry matches.
     */
    private fun pickCountry(sdk: SNSAppActivity, title: String, name: String) {
        field(sdk, title)!!.findViewById<TextInputLayout>(R.id.sns_data_country).editText!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val index = (0 until picker.listView.adapter.count).first { picker.listView.adapter.getItem(it) == name }
        picker.listView.performItemClick(null, index, index.toLong())
    }

    /** A country is picked, a phone number typed, two files go up, one is deleted, and the answers sent hold the country's code, the number and the file left. */
    @Test
    fun aCountryAPhoneAndFilesAreAnsweredAFileIsDeletedAndTheAnswersAreSent() {
        val sdk = open(documents(), "Citizenship")
        pickCountry(sdk, "Citizenship", "United Kingdom")
        assertEquals("United Kingdom", field(sdk, "Citizenship")!!.findViewById<TextInputLayout>(R.id.sns_data_country).editText!!.text.toString())
        field(sdk, "Phone number")!!.findViewById<TextInputLayout>(R.id.sns_phone).editText!!.setText("3012345678")
        // With no files yet, only the add row is shown.
        assertEquals(listOf("Add file"), rows(sdk, "Bank statements").map { it.text.toString() })
        pickFiles(sdk, "Bank statements", 2)
        // Both files reach the stub and appear as rows above the add row, 3 in all.
        assertTrue(host.settleUntil { server.sns.questionnaireFiles("ann@mail.example").size == 2 && rows(sdk, "Bank statements").size == 3 })
        val ids = server.sns.questionnaireFiles("ann@mail.example")
        // File rows show the service's file ids in the order the stub lists them.
        assertEquals(ids + "Add file", rows(sdk, "Bank statements").map { it.text.toString() })
        // The upload saves the answers so far; the page stays.
        assertTrue(host.settleUntil { submissions() == 1 })
        host.settle()
        assertTrue(screen(sdk)!!.isResumed)
        // The first file's delete icon (the row's end icon).
        (rows(sdk, "Bank statements")[0].getChildAt(2)).performClick()
        // Deleting removes the first id from the service and its row from the list.
        assertTrue(host.settleUntil { server.sns.questionnaireFiles("ann@mail.example") == ids.drop(1) && rows(sdk, "Bank statements").size == 2 })
        assertEquals(listOf(ids[1], "Add file"), rows(sdk, "Bank statements").map { it.text.toString() })
        next(sdk)
        assertTrue(host.settleUntil { sdk.supportFragmentManager.findFragmentByTag("SNSIntroScreenFragment")?.isAdded == true })
        val items = answers().single().asJsonObject.getAsJsonObject("sections").getAsJsonObject("docs").getAsJsonObject("items")
        // The country is sent as its code, GBR.
        assertEquals("GBR", items.getAsJsonObject("citizenship").get("value").asString)
        assertEquals("+493012345678", items.getAsJsonObject("phone").get("value").asString)
        // Only the file left after the delete is sent.
        assertEquals("[\"${ids[1]}\"]", items.getAsJsonObject("statements").get("values").toString())
    }

    /** A country, files or a file missing show each field's error and nothing is sent; a file picked for the one-file item is sent. */
    @Test
    fun missingCountryAndFilesStopThePageAndAOneFileItemSendsItsFile() {
        val sdk = open(documents(single = true), "Citizenship")
        // Next on the empty page shows errors for the country and both file items.
        next(sdk)
        assertEquals("This field is required", field(sdk, "Citizenship")!!.findViewById<TextInputLayout>(R.id.sns_data_country).error.toString())
        assertEquals("This field is required", field(sdk, "Bank statements")!!.findViewById<TextView>(R.id.sns_error).text.toString())
        assertEquals("This field is required", field(sdk, "Work contract")!!.findViewById<TextView>(R.id.sns_error).text.toString())
        host.settle()
        assertEquals(0, submissions())
        pickCountry(sdk, "Citizenship", "Germany")
        field(sdk, "Phone number")!!.findViewById<TextInputLayout>(R.id.sns_phone).editText!!.setText("3012345678")
        // One statement is below this definition's minimum of 2.
        pickFiles(sdk, "Bank statements", 1)
        assertTrue(host.settleUntil { rows(sdk, "Bank statements").size == 2 })
        // The upload's save is taken while the work contract is still without an answer and one statement short.
        assertTrue(host.settleUntil { answers().size() == 1 })
        assertEquals("", refusal(sdk))
        // The one-file item uses the sns_data_file container. Its single row turns into the file
        // once uploaded.
        pickFiles(sdk, "Work contract", 1, R.id.sns_data_file)
        assertTrue(host.settleUntil { server.sns.questionnaireFiles("ann@mail.example").size == 2 && rows(sdk, "Work contract", R.id.sns_data_file)[0].text != "Add file" })
        // The contract's id is the second file the stub holds.
        val contract = server.sns.questionnaireFiles("ann@mail.example")[1]
        assertEquals(listOf(contract), rows(sdk, "Work contract", R.id.sns_data_file).map { it.text.toString() })
        // Attaching the contract clears its error.
        assertEquals("", field(sdk, "Work contract")!!.findViewById<TextView>(R.id.sns_error).text.toString())
        // A second statement meets the minimum of 2, giving 3 rows with the add row.
        pickFiles(sdk, "Bank statements", 1)
        assertTrue(host.settleUntil { rows(sdk, "Bank statements").size == 3 })
        next(sdk)
        assertTrue(host.settleUntil { sdk.supportFragmentManager.findFragmentByTag("SNSIntroScreenFragment")?.isAdded == true })
        val items = answers().single().asJsonObject.getAsJsonObject("sections").getAsJsonObject("docs").getAsJsonObject("items")
        assertEquals("DEU", items.getAsJsonObject("citizenship").get("value").asString)
        // A one-file item is sent as a single value, not a values array.
        assertEquals(contract, items.getAsJsonObject("contract").get("value").asString)
    }
}
