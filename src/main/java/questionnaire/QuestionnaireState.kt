/*
 * Wraps one form item together with a key, using one subclass per kind of field so that callers
 * can branch on the kind with a when over the sealed type. Each subclass only passes its field and
 * key to the base, and only the two file variants add data, an optional CountriesData. The key can
 * be reassigned, but the field is fixed.
 */
package questionnaire

import app.form.FormItem

public sealed class QuestionnaireState(
    public var key: String?,
    public val field: FormItem
) {
    /**
     * True only when the field's required flag is exactly true, and false when it is false or
     * null, so it reflects the requirement and not any value the user entered.
     */
    val isFilled: Boolean
        get() = this.field.required == true

    public class QuestionnaireStateInput(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateText(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateEmail(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStatePhone(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateNumber(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateCheckbox(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateFile(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateList(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateDate(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateAddress(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateGroup(field: FormItem, key: String) :
        QuestionnaireState(field = field, key = key)

    /**
     * The optional countries data is carried alongside the field for file-based questions and may
     * be null.
     */
    public class QuestionnaireStateWithFile(key: String, field: FormItem, val countriesData: CountriesData?) :
        QuestionnaireState(field = field, key = key)

    public class QuestionnaireStateWithFileList(key: String, field: FormItem, val countriesData: CountriesData?) :
        QuestionnaireState(field = field, key = key)
}
