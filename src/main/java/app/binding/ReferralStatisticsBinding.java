/*
 * Pairs a card view with the referral accruals statistic widget for one layout and exposes both
 * through final fields.
 */
package app.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.landedor.profile.referral_program.ui.widget.ReferralAccrualsStatisticView;

import androidx.viewbinding.ViewBinding;

public final class ReferralStatisticsBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ReferralAccrualsStatisticView statisticView;
    
    public ReferralStatisticsBinding(MaterialCardView materialCardView, ReferralAccrualsStatisticView referralAccrualsStatisticView) {
        this.cardView = materialCardView;
        this.statisticView = referralAccrualsStatisticView;
    }
    
    @Override
    public View getRoot() {
        return this.cardView;
    }
}
