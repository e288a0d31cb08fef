// Stand-in for the identity-verification SDK's document selector (the SDK is a third-party
// verification service that no package registry serves): opened with the applicant and a document
// set, it loads the countries the session's flow knows (its model, as the selector's observers read
// it), lets the user choose the country from the SDK's list sheet (the selector is wired by the SDK's
// merged observer once the countries are in) and then one of the set's ID document types, and
// answers with both; leaving it answers nothing.
package com.ixrevan.sns.camera.photo.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.domain.DocumentProvider
import app.identity2.Applicant
import app.identity2.IdentityType
import app.ui2.localizedString
import app.click.ObserverDispatcher
import app.view.clicks.DocumentSelectorCallbacks
import app.view.clicks.DocumentSelectorViewModel
import com.ixrevan.sns.core.data.model.DocumentType
import images.ImageLoader
import kotlinx.coroutines.launch
import landedor.com.R
import logging.Logger
import media.CountryCatalog
import ui.ImageAssets

open class SNSDocumentSelectorActivity : AppCompatActivity() {

    /** The selector's intent keys: what it is opened with and what it answers. */
    open class a_2 {
        val extraApplicant = "extra_applicant"
        val extraDocumentType = "extra_document_type"
        val resultCountry = "result_selected_country"
        val resultIdDocType = "result_selected_id_doc_type"
    }

    companion object d : a_2()

    private val model by lazy { ViewModelProvider(this)[DocumentSelectorViewModel::class.java] }

    fun getViewModel(): DocumentSelectorViewModel = model

    fun w(): DocumentSelectorViewModel = model

    /** The chosen country. */
    private var country: ImageLoader.Header? = null

    private var countryView: TextView? = null
    private var listView: LinearLayout? = null

    /** The country selector (null before the screen is made). */
    fun A(): View? = countryView

    /** A country matched for the selector: it becomes the chosen one. */
    fun F(item: CountryCatalog.Item?) {
        if (item != null) updateHeader(item)
    }

    /** The chosen country: shown in the selector, and the set's ID document types are offered. */
    fun updateHeader(header: ImageLoader.Header) {
        country = header
        countryView?.text = header.title
        val list = listView ?: return
        list.removeAllViews()
        val applicant = intent.getParcelableExtra<Applicant>(extraApplicant) ?: return
        val set = intent.getStringExtra(extraDocumentType) ?: return
        applicant.getDocSetDocuments(DocumentType(set)).forEach { type ->
            list.addView(Button(this).apply {
                text = IdentityType.localizedTitle(type.value, this@SNSDocumentSelectorActivity)
                setOnClickListener { choose(type.value) }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selector = TextView(this).apply { text = localizedString(R.string.sns_document_selector_country) }
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        countryView = selector
        listView = list
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(selector)
            addView(list)
        })
        // Once the countries are in, the selector opens their list (ObserverDispatcher kind 1).
        model.countries.observe(this, ObserverDispatcher(this, 1))
        val locator = ImageAssets.serviceLocator ?: return finish()
        lifecycleScope.launch {
            model.loadingFlow.value = true
            DocumentProvider(locator.sdkRepository, locator.remoteDataSource, locator.settings).provide()
                .onSuccess { model.countries.value = it }
                .onFailure { Logger.logError(it) }
            model.loadingFlow.value = false
        }
    }

    /** The country selector's tap (AcceptClickListener kind 2): the countries' list. */
    fun pickCountry() {
        ImageAssets.imageLoader.load(this, model.getCountryItems(), DocumentSelectorCallbacks(this))
    }

    private fun choose(idDocType: String) {
        val code = country?.key ?: return
        setResult(RESULT_OK, Intent().putExtra(resultCountry, code).putExtra(resultIdDocType, idDocType))
        finish()
    }
}
