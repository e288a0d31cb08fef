/*
 * Looks up the title, description and check-group views by id once; each reference is null if the
 * layout lacks that id.
 */
package questionnaire.ui

import android.view.View
import android.widget.TextView
import com.ixrevan.sns.core.widget.SNSCheckGroup
import landedor.com.R

class CheckGroupHolder(view: View) {
    var titleView: TextView? = view.findViewById(R.id.sns_title)
    var descriptionView: TextView? = view.findViewById(R.id.sns_description)
    var checkGroup: SNSCheckGroup? = view.findViewById(R.id.sns_data_bool)
}
