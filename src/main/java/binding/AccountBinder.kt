package binding

import android.widget.LinearLayout
import com.google.android.material.card.MaterialCardView
import databinding.TotalWithCurrencyBinding

/**
 * Views of layout_referral_accruals_statistic that ReferralAccrualsStatisticView fills: the
 * parts bar (card and row), the accrual type rows and the total.
 */
class AccountBinder(
    val root: LinearLayout,
    val partsCard: MaterialCardView,
    val partsLayout: LinearLayout,
    val typesInfoLayout: LinearLayout,
    val totalWithCurrency: TotalWithCurrencyBinding,
)
