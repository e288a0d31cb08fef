/*
 * Formats and validates a phone number typed into a flagged input layout. bind attaches the text
 * watcher and the flag popup, then applies the initial country, while setCountry swaps the flag
 * and clears the text. Every text change makes the watcher pick the current country's mask from
 * the config and reformat the text with separators, a leading plus and the country code. It then
 * reports validity to the optional callback.
 */
package app.phone

import android.text.InputFilter
import android.text.InputType
import app.country.ImageLoader
import app.country.flagDrawable
import app.identity2.AppConfig
import app.text.SimpleTextWatcher
import com.ixrevan.sns.core.data.model.remote.Mask
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout

class MaskedPhoneInput(
    val config: AppConfig,
    private val onValidityChanged: ((Boolean) -> Unit)? = null
) {

    private var country: ImageLoader.Country? = null

    private var inputLayout: SNSFlaggedInputLayout? = null

    internal var mask: Mask? = null

    /**
     * Returns false when no layout is bound or no mask has been chosen yet, since only the watcher
     * sets the mask.
     */
    fun isValid(): Boolean = inputText?.let { mask?.validate(it.toString()) } == true

    fun bind(
        inputLayout: SNSFlaggedInputLayout,
        countries: List<ImageLoader.Country>,
        country: ImageLoader.Country?
    ) {
        this.inputLayout = inputLayout

        inputLayout.editText?.inputType = InputType.TYPE_CLASS_PHONE
        inputLayout.editText?.addTextChangedListener(watcher)
        inputLayout.isStartIconVisible = false
        inputLayout.isStartIconCheckable = false
        inputLayout.setStartIconTintList(null)

        inputLayout.flagView.setOnClickListener {
            FlagPickerPopup.show(
                context = it.context,
                anchor = inputLayout.flagView,
                countries = countries,
                flagListener = FlagListener(controller = this@MaskedPhoneInput)
            )

        }
        // Runs after the layout is stored, because setCountry needs the edit text for its context.
        setCountry(country)
    }


    fun setCountry(newCountry: ImageLoader.Country?) {
        newCountry ?: return
        this.country = newCountry
        // The country is stored before this check, so a later watcher pass still uses it even when
        // no layout is bound.
        val context = inputLayout?.editText?.context ?: return

        // flag
        inputLayout?.flagView?.setImageDrawable(flagDrawable(country!!, context))
        // Clearing the text fires the watcher, which picks the new country's mask and writes the
        // prefix back.
        inputLayout?.editText?.setText("")
    }


    val inputText
        get() = inputLayout?.editText?.text

    inner class MaskTextWatcher : SimpleTextWatcher() {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // the "#" tag marks text that is being set by this watcher itself
            if (inputLayout?.tag != "#") {

                // Fallback used when the config has no masks or none for this country code: no
                // country code and one fifteen-character pattern.
                var mask = Mask("", listOf("###############"))
                val phoneCountryCodeWithMasks = config.phoneCountryCodeWithMasks
                    ?.mapValues { entry -> entry.value.preparedMask() }
                if (phoneCountryCodeWithMasks != null) {
                    mask = phoneCountryCodeWithMasks[country?.code] ?: mask
                }

                this@MaskedPhoneInput.mask = mask

                // Caps input at the mask's maximum length, or fifteen characters when that is
                // null.
                inputLayout?.editText?.filters =
                    arrayOf(InputFilter.LengthFilter(this@MaskedPhoneInput.mask?.getMaxLength() ?: 15))

                // Ascending by length, so the search below finds the shortest fitting pattern.
                val masks = this@MaskedPhoneInput.mask?.masks?.sortedWith(LengthComparator())

                // Picks the shortest pattern longer than the current text, else the longest; the
                // current length includes separators already present.
                val s = masks?.firstOrNull { it.length > inputText?.length ?: 0 } ?: masks?.last()
                if (s != null) inputText?.let {
                    val phone: MutableList<Char> =
                        mask.getPureNumber(it.toString())?.toMutableList() ?: mutableListOf()

                    // Inserts a separator wherever the pattern has one and the character at that
                    // index differs, shifting later characters right; indexes past the end of
                    // phone are skipped. Example: pattern "## ##" with characters 1234 gives "12
                    // 34".
                    for (i in s.indices) {
                        if (phone.size > i) {
                            if (s[i] == ' ' && phone[i] != ' ')
                                phone.add(i, ' ')
                            else if (s[i] == '-' && phone[i] != '-')
                                phone.add(i, '-')
                            else if (s[i] == '(' && phone[i] != '(')
                                phone.add(i, '(')
                            else if (s[i] == ')' && phone[i] != ')')
                                phone.add(i, ')')
                            else if (s[i] == '+' && phone[i] != '+')
                                phone.add(i, '+')
                        }
                    }

                    // With country code "12" and "12 34" above, the list becomes "+12 12 34".
                    phone.add(0, '+')
                    mask.countryCode?.takeIf { it.isNotEmpty() }?.let { countryCode ->
                        phone.addAll(1, countryCode.toList())
                        phone.add(countryCode.length + 1, ' ')
                    }
                    // A lone plus, from empty text and no country code, is not written back.
                    if (phone.size > 1) {
                        val text = phone.joinToString("")
                        // The tag makes the nested onTextChanged call triggered by setText skip
                        // reformatting; it is cleared only after the cursor moves to the end.
                        inputLayout?.tag = "#"
                        inputLayout?.editText?.setText(text)
                        val length = inputLayout?.editText?.length()
                        inputLayout?.editText?.setSelection(length ?: 0)
                        inputLayout?.tag = null
                    }
                }
            }
            // Invoked on every change, including the nested one from setText.
            onValidityChanged?.invoke(this@MaskedPhoneInput.isValid())
        }

    }

    private val watcher = MaskTextWatcher()


}
