/*
 * Builds a form of withdrawal requisite inputs from a list of WithdrawWayField, then validates the
 * inputs and reads them back. bind() stores the list and creates one row per field, with a
 * checkbox row's condition fields added hidden right after it. Each row is tagged with the bare
 * field name, and its inner control with a "checkbox_", "input_" or "select_" prefix. The find*
 * lookups, collectFieldValues(), getData(), getPrettyData() and validate() all locate controls
 * through these tags. bind() must therefore run before any of them; until then `fields` is empty,
 * so validate() reports true and the readers return empty results.
 */
package com.landedor.global.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.children
import androidx.core.view.isVisible

import app.ui.getTrimmedText

import ui.binding.AcceptClickListener
import app.clicks.ClickDispatcher
import app.listeners.FieldClickListener

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.landedor.entity.withdrawal.FieldTypes
import com.landedor.entity.withdrawal.SavedRequisites
import com.landedor.entity.withdrawal.WithdrawWayField

import app.listeners.BlackColorProvider
import app.listeners.BooleanConsumer
import app.listeners.BooleanSink
import app.listeners.CheckedViewToggleListener
import app.listeners.EightDpProvider
import app.listeners.EmptyAction
import app.listeners.EventConsumer
import app.listeners.FocusKeyboardListener
import app.listeners.InfoIconProvider
import app.listeners.NoOpStringConsumer
import app.listeners.OffchainCheckListener
import app.listeners.QrIconProvider
import app.listeners.SecondaryColorProvider
import app.listeners.WithdrawFieldsTextWatcher

import kotlin.random.Random

import app.account.model.AccountType

import app.ui.binding.WithdrawBinding

import landedor.com.R

import app.common.ui.AutoCompleteAdapter

import com.redmadrobot.inputmask.MaskedTextChangedListener as MaskedTextWatcher

import ui.documents.ArticleClickAction

import normelin.IndexedClickListener

class WithdrawFields(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    companion object {

        /**
         * View id assigned to the crypto address input.
         */
        @Deprecated("desc")
        val cryptoAddressId = Random.nextInt()
    }

    /**
     * Inflated with attachToParent = true, so the binding's views become children of this
     * FrameLayout.
     */
    private val views = WithdrawBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These delegates are resolved only on first access, through the given provider objects; the
     * icon and tint values are first read when a field's end icon is built.
     */
    private val marginPx: Int by lazy(EightDpProvider)
    private val qrCodeDrawable: Drawable? by lazy(QrIconProvider(context))
    private val qrCodeIconTint: ColorStateList by lazy(BlackColorProvider(context))
    private val infoDrawable: Drawable? by lazy(InfoIconProvider(context))
    private val infoIconTint: ColorStateList by lazy(SecondaryColorProvider(context))

    var onQrCodeClickListener: () -> Unit = EmptyAction
    /**
     * Receives the result of every validate() call; validate() itself returns nothing.
     */
    var validationListener: (Boolean) -> Unit = BooleanSink
    /**
     * Receives the crypto input's full text after each change, always after validate() has run for
     * that change.
     */
    var cryptoAddressListener: (String) -> Unit = NoOpStringConsumer
    var offchainCheckedListener: (Boolean) -> Unit = BooleanConsumer
    var transferSideChangedListener: (AccountType) -> Unit = EventConsumer
    /**
     * The description text is chosen from the switch's checked state at the moment of assignment,
     * and it is rewritten even when hiding.
     */
    var offchainVisible = false
        set(value) {
            views.flOffchainTransfer.isVisible = value
            views.llOffchainDescription.isVisible = value
            views.tvOffchainDescription.text = resources.getString(
                if (views.scOffchain.isChecked) {
                    R.string.offchain_description
                } else {
                    R.string.without_offchain_description
                }
            )
            field = value
        }
    /**
     * Replaced only by bind(); validate(), getData() and getPrettyData() all iterate this list.
     */
    var fields = emptyList<WithdrawWayField>()
        private set

    private val margin: Int get() = marginPx
    /**
     * Lists top-level names, each followed by its condition names, with duplicates removed. This
     * is the same order bind() adds rows in. For example, checkbox A with condition [B, C]
     * followed by D gives [A, B, C, D].
     */
    private val fieldNames: List<String> get() = fields.flatMap { listOf(it.name) + (it.condition?.map { nestedItem -> nestedItem.name }.orEmpty()) }.distinct()

    /**
     * Only the direct parent is checked: the view itself and any higher ancestors are ignored, and
     * a view whose parent is not a View counts as hidden.
     */
    private fun isShownInTree(view: View): Boolean {
        return ((view.parent as? View?)?.takeIf { it.isVisible } != null)
    }

    /**
     * Groups collected pairs by array name and drops null and "" values. For example, ("bank",
     * "name" to "X"), ("bank", "code" to null) and ("card", "receiver" to "") give {"bank":
     * {"name": "X"}, "card": {}}. A group can end up empty, and a repeated name in one array keeps
     * the last value. Checkbox values of false are kept.
     */
    fun getData(): Map<String, Map<String, Any?>> {
        val flattenFields = collectFieldValues(fields)
        return flattenFields
            .groupBy { it.first }                    // Group by array name
            .mapValues { group ->
                group.value
                    .map { it.second }             // Map to "name" to "value"
            }
            .mapValues { (_, nestedPairs) ->
                nestedPairs
                    .filter { it.second != null && it.second != "" } // Exclude nulls and empty strings
                    .toMap()
            }
    }

    /**
     * Builds title-to-text pairs for display. It reads the trimmed visible text, so a selector
     * contributes its shown name rather than its code, and it does not check visibility. Checkbox
     * rows themselves are never listed; only their STRING and SELECTOR condition fields are, and
     * only while the box is checked. Null and blank values are filtered out.
     */
    fun getPrettyData(): Array<Pair<String, String?>> {
        return fields.flatMap {
            when (it.type) {
                FieldTypes.CHECKBOX -> {
                    when (val nested = it.condition) {
                        null -> emptyList()
                        else -> {
                            when (findCheckBox(it.name)?.isChecked == true) {
                                true -> nested.map { nestedItem ->
                                    when (nestedItem.type) {
                                        FieldTypes.STRING -> {
                                            nestedItem.title to (findInputField(nestedItem.name)?.getTrimmedText() ?: "")
                                        }

                                        FieldTypes.SELECTOR -> {
                                            nestedItem.title to (findSelectField(nestedItem.name)?.getTrimmedText() ?: "")
                                        }

                                        else -> nestedItem.title to null
                                    }
                                }

                                false -> emptyList()
                            }
                        }
                    }
                }

                FieldTypes.STRING -> listOf(it.title to (findInputField(it.name)?.getTrimmedText() ?: ""))
                FieldTypes.SELECTOR -> listOf(it.title to (findSelectField(it.name)?.getTrimmedText() ?: ""))
                else -> emptyList()
            }
        }
            .filter { it.second?.isNotBlank() == true }
            .toTypedArray()
    }

    fun bind(
        fields: List<WithdrawWayField>,
        accountType: AccountType?,
        requisites: SavedRequisites?,
    ) {
        this.fields = fields
        views.btnTemplates.isVisible = requisites != null
        views.tlBankTypes.isVisible = accountType != null

        // Old listeners are cleared before the tab is selected, so restoring the position does not
        // call transferSideChangedListener. The new listener is added afterwards. A null
        // accountType selects tab 0 even though the tabs are hidden.
        views.tlBankTypes.clearOnTabSelectedListeners()
        views.tlBankTypes.getTabAt(accountType?.position ?: 0)?.select()
        views.tlBankTypes.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Maps the tab back to the AccountType whose position equals the tab index; if
                // none matches, nothing is reported.
                AccountType.values()
                    .firstOrNull { tab != null && it.position == tab.position }
                    ?.also { transferSideChangedListener(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        views.tvNetwork.apply {
            // Only the first field with a non-empty notice is used. The text is formatted even
            // when the view stays hidden.
            val notice = fields.firstOrNull { it.notice.isNotEmpty() }?.notice
            isVisible = (notice.isNullOrEmpty().not() && accountType == null)
            text = context.getString(R.string.network_only, notice)
            setOnClickListener(AcceptClickListener(this@WithdrawFields, 23))
        }

        views.scOffchain.setOnCheckedChangeListener(OffchainCheckListener(views, this))

        // The title depends only on the first field's isCrypto; later fields are not consulted.
        val usesWallet = fields.firstOrNull()?.isCrypto == true
        views.tvTitle.text = resources.getString(
            if (usesWallet) R.string.wallet_address else R.string.recipient_data
        )

        // A way without fields (a voucher) has all its requisites: no field is typed in to report so.
        if (fields.isEmpty()) validate()
        // Compares the existing rows' tags with fieldNames, skipping untagged children. On a match
        // the rows and their typed text are kept, and the method returns before the visibility and
        // row listener setup below. `fields` has still been replaced, and the tab, notice and
        // title setup above has still run.
        val tags = views.llFields.children.toList().mapNotNull { it.tag?.toString() }
        when (tags == fieldNames) {
            true -> return
            else -> Unit
        }

        // Reached with an empty list only when rows from an earlier bind exist. Those rows are
        // cleared, and the widget's own visibility is left unchanged.
        views.llFields.removeAllViews()
        if (fields.isEmpty()) {
            return
        }
        isVisible = true

        // Each row is added before its dependents are created, so the dependents see a non-zero
        // childCount and get the top margin.
        fields.forEach { field ->
            val fieldLayout = createFieldView(field, views.llFields)
            views.llFields.addView(fieldLayout)

            if (field.condition.isNullOrEmpty()) return@forEach

            // Dependent rows are built only for rows containing the R.id.cb checkbox. A condition
            // on any other row type is not rendered.
            val checkBox = fieldLayout.findViewById<MaterialCheckBox>(R.id.cb) ?: return@forEach
            // Dependents start hidden. Because collectFieldValues() skips views whose parent is
            // hidden, their values are only read after the checkbox listener shows them.
            val dependentView = field.condition?.map { createFieldView(it, views.llFields).apply { isVisible = false } }
            checkBox.setOnCheckedChangeListener(CheckedViewToggleListener(dependentView, this@WithdrawFields))

            dependentView?.onEach { dependentLayout ->
                views.llFields.addView(dependentLayout)
            }
        }
    }

    fun setAccount(account: String) {
        // Uses the field's list index as the child index in llFields. This matches only while no
        // dependent rows come before that field. With no crypto field the index is -1, getChildAt
        // returns null, and nothing is set.
        views.llFields.getChildAt(fields.indexOfFirst { it.isCrypto == true }).let { it as? TextInputLayout }?.editText?.setText(account)
    }

    fun setAddressErrorListener(listener: (String) -> Unit) {
        views.llCheckAddressError.setOnClickListener(FieldClickListener(this, views, listener, 0))
    }

    fun setAddressErrorVisible(isVisible: Boolean) {
        views.llCheckAddressError.isVisible = isVisible
    }

    fun setAddressLoading(isLoading: Boolean) {
        views.pbLoading.isVisible = isLoading
    }

    fun setAddressNotValidVisible(isVisible: Boolean) {
        views.msgWrongCryptoAddress.isVisible = isVisible
    }

    fun setBankMessageVisible(isVisible: Boolean) {
        views.msgBank.isVisible = isVisible
    }

    fun setHowItWorksVisible(isVisible: Boolean) {
        views.tvHowItWorks.isVisible = isVisible
    }

    /**
     * findViewWithTag searches the llFields subtree and returns the first match, so a repeated
     * field name resolves to its first control. The prefix keeps the inner control apart from its
     * row, which carries the bare name.
     */
    fun findCheckBox(name: String): MaterialCheckBox? {
        return views.llFields.findViewWithTag("checkbox_$name")
    }

    fun findInputField(name: String): TextInputEditText? {
        return views.llFields.findViewWithTag("input_$name")
    }

    fun findSelectField(name: String): EditText? {
        return views.llFields.findViewWithTag("select_$name")
    }

    fun getCryptoAddressField(): TextInputEditText? {
        // Searches the whole widget for the id that createFieldLayout gives the crypto input.
        return findViewById(cryptoAddressId)
    }

    fun setHowInstantWithdrawWorksListener(listener: (View) -> Unit) {
        views.tvHowItWorks.setOnClickListener(listener)
    }

    fun setOnSavedRequisitesClick(action: () -> Unit) {
        views.btnTemplates.setOnClickListener { action() }
    }

    /**
     * Produces (array, (name, value)) triples in field order. A checkbox yields true, false, or
     * null when missing or its parent is hidden. Its condition fields are collected recursively
     * after it, only while it is checked. A selector yields the code of the list item whose name
     * equals the trimmed text, or null when there is no list, the view is hidden or nothing
     * matches. A string field yields the untrimmed text. Other types add nothing.
     */
    fun collectFieldValues(fields: List<WithdrawWayField>): List<Pair<String, Pair<String, Any?>>> {
        val results = mutableListOf<Pair<String, Pair<String, Any?>>>()

        fields.forEach { field ->
            when (field.type) {
                FieldTypes.CHECKBOX -> {
                    val checkBox = findCheckBox(field.name)
                    val isChecked = checkBox?.takeIf(::isShownInTree)
                        ?.isChecked

                    val nestedResults = if (isChecked == true && field.condition.isNullOrEmpty().not())
                        collectFieldValues(field.condition.orEmpty())
                    else emptyList()

                    results.add(field.array to (field.name to isChecked))
                    results.addAll(nestedResults)
                }

                FieldTypes.SELECTOR -> {
                    val selectField = findSelectField(field.name)?.takeIf(::isShownInTree)
                    val selectedCode = if (field.list.isNullOrEmpty().not()) {
                        selectField
                            ?.let {
                                field.list
                                    ?.find { item ->
                                        item.name == it.getTrimmedText()
                                    }
                            }
                            ?.code
                    } else null

                    results.add(field.array to (field.name to selectedCode))
                }

                FieldTypes.STRING -> {
                    val textInputLayout = findInputField(field.name)?.takeIf(::isShownInTree)
                    results.add(field.array to (field.name to textInputLayout?.text?.toString()))
                }

                else -> Unit
            }
        }

        return results
    }

    fun createFieldView(
        field: WithdrawWayField,
        parent: LinearLayout,
    ): View = when {
        // A checkbox row carries the bare name, and its checkbox carries the prefixed tag that
        // findCheckBox() uses.
        field.type == FieldTypes.CHECKBOX -> LayoutInflater.from(context).inflate(R.layout.view_withdraw_checkbox, parent, false).apply {
            tag = field.name
            findViewById<MaterialCheckBox>(R.id.cb)
                .also { it.tag = "checkbox_${field.name}" }.text = field.title
            val btnInfo = findViewById<AppCompatImageButton>(R.id.btn_info)
            // The info button is shown, and gets a click listener, only for a non-blank notice.
            btnInfo.isVisible = field.notice.isNotBlank()
            if (field.notice.isNotBlank()) {
                btnInfo.setOnClickListener(ClickDispatcher(this, field, 2))
            }
        }

        field.type == FieldTypes.SELECTOR -> LayoutInflater.from(context).inflate(R.layout.layout_auto_complete, parent, false).apply {
            tag = field.name
            findViewById<AppCompatImageButton>(R.id.btn_auto_info).apply {
                // Visibility here tests isNotEmpty, and the click listener is set whether or not
                // the button is shown.
                isVisible = field.notice.isNotEmpty()
                setOnClickListener(ArticleClickAction(this, field, 2))
            }
            findViewById<TextInputLayout>(R.id.til).let {
                // Adds the required-star format only when required > 0 and fieldTitle is non-null;
                // otherwise the raw fieldTitle, possibly null, is used.
                it.hint = (field.fieldTitle?.takeIf { field.required > 0 }
                    ?.let { title -> it.context.resources.getString(R.string.required_star, title) }
                    ?: field.fieldTitle)
            }
            findViewById<AutoCompleteTextView>(R.id.tv_auto)
                .apply {
                    tag = "select_${field.name}"
                    onFocusChangeListener = FocusKeyboardListener.INSTANCE
                }
                .also { auto ->
                    field.list?.let {
                        // The dropdown shows item names; collectFieldValues() maps the chosen name
                        // back to its code.
                        val adapter = AutoCompleteAdapter(auto.context, it.map { item -> item.name })
                        auto.setAdapter(adapter)
                    }
                }
                .addTextChangedListener(WithdrawFieldsTextWatcher(this@WithdrawFields))
        }

        else -> createFieldLayout(field)
    }.apply {
        // These params replace the ones produced by inflation. The first child of the parent gets
        // no top margin and every later one gets `margin`.
        layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            setMargins(0, (if (parent.childCount == 0) 0 else margin), 0, 0)
        }
    }

    fun createFieldLayout(field: WithdrawWayField): TextInputLayout = TextInputLayout(context).apply {
        tag = field.name
        // A null isCrypto takes the else branch, like false.
        when (field.isCrypto) {
            true -> {
                endIconDrawable = qrCodeDrawable
                setEndIconTintList(qrCodeIconTint)
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                // The listener property is read at click time, so assigning onQrCodeClickListener
                // after bind() still takes effect.
                setEndIconOnClickListener { onQrCodeClickListener.invoke() }
            }

            else -> {
                if (field.notice.isNotEmpty()) {
                    endIconDrawable = infoDrawable
                    setEndIconTintList(infoIconTint)
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    setEndIconOnClickListener(IndexedClickListener(this, field, 3))
                }
            }
        }
        addView(
            TextInputEditText(context).apply {
                tag = "input_${field.name}"
                // Digit-only fields use a numeric input type, and their key listener accepts
                // digits, space, dash and dot. Other fields only request an ASCII keyboard.
                when (field.isKeyboardOnlyDigits) {
                    true -> {
                        inputType = InputType.TYPE_CLASS_NUMBER
                        keyListener = DigitsKeyListener.getInstance("0123456789 -.")
                    }

                    else -> imeOptions = EditorInfo.IME_FLAG_FORCE_ASCII
                }
                val fieldTitle = field.fieldTitle
                    ?: resources.getString(R.string.enter_wallet_number)
                // With no fieldTitle, the wallet-number string is used as the base hint, with a
                // star when required > 0.
                hint = if (field.required > 0) resources.getString(R.string.required_star, fieldTitle) else fieldTitle
                // Single line only when isCrypto is exactly false; true and null allow multiple
                // lines.
                setSingleLine(field.isCrypto == false)
                if (field.isCrypto == true) {
                    id = cryptoAddressId
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                        override fun afterTextChanged(s: Editable?) {
                            // Validation runs before the address is passed on, so listeners see an
                            // up-to-date validity state first.
                            validate()
                            cryptoAddressListener(s?.toString() ?: "")
                        }
                    })
                } else {
                    when (field.name) {
                        "receiver" -> {
                            // The mask groups input into six blocks of four digits. Every masked
                            // change re-runs validate(), and the same watcher also handles focus
                            // changes.
                            val textWatcher = MaskedTextWatcher("[0000] [0000] [0000] [0000] [0000] [0000]", this, object : MaskedTextWatcher.ValueListener {
                                override fun onTextChanged(complete: Boolean, maskedValue: String, unMaskedValue: String) = validate()
                            })
                            addTextChangedListener(textWatcher)
                            onFocusChangeListener = textWatcher
                        }

                        else -> {
                            addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                                override fun afterTextChanged(s: Editable?) = validate()
                            })
                        }
                    }
                }
            }
        )
    }

    /**
     * Evaluates every top-level field and reports the result through validationListener. For
     * example, a required STRING left blank plus an optional SELECTOR gives [false, true], which
     * reports false. An empty field list reports true. Visibility is not checked here, unlike in
     * collectFieldValues().
     */
    fun validate() {
        val isAllValid = fields.map { field ->
            when (field.type) {
                FieldTypes.CHECKBOX -> {
                    when (val dependents = field.condition) {
                        null -> true
                        else -> {
                            // A checked box requires each of its required STRING and SELECTOR
                            // condition fields to have non-blank text. An unchecked box, or one
                            // without a condition, always passes.
                            when (findCheckBox(field.name)?.isChecked == true) {
                                true -> {
                                    val isValidNestedFields = dependents.map { nestedItem ->
                                        when (nestedItem.type) {
                                            FieldTypes.STRING -> nestedItem.required <= 0 || findInputField(nestedItem.name)?.text?.toString()?.isNotBlank() == true
                                            FieldTypes.SELECTOR -> nestedItem.required <= 0 || findSelectField(nestedItem.name)?.text?.toString()?.isNotBlank() == true
                                            else -> true
                                        }
                                    }
                                    isValidNestedFields.all { it }
                                }

                                false -> true
                            }
                        }
                    }
                }

                FieldTypes.STRING -> {
                    if (field.required > 0) {
                        // A required field whose input cannot be found counts as invalid.
                        findInputField(field.name)?.text?.toString()?.isNotBlank() == true
                    } else {
                        true
                    }
                }

                FieldTypes.SELECTOR -> {
                    if (field.required > 0) {
                        findSelectField(field.name)?.text?.toString()?.isNotBlank() == true
                    } else {
                        true
                    }
                }

                else -> false
            }
        }.all { it }
        validationListener(isAllValid)
    }
}
