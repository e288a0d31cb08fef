/*
 * Dialog click handler that asks the ExchangeFragment's router to show the ExchangeInfoDTO
 * captured at construction, whichever button was pressed, since the button index is ignored.
 */
package app.ui.exchange;

import android.content.DialogInterface;

import com.landedor.entity.exchange.ExchangeInfoDTO;

public final class ExchangeInfoClickListener implements DialogInterface.OnClickListener {
    public final ExchangeFragment fragment;
    public final ExchangeInfoDTO exchangeInfo;

    public ExchangeInfoClickListener(ExchangeFragment exchangeFragment, ExchangeInfoDTO exchangeInfoDTO) {
        this.fragment = exchangeFragment;
        this.exchangeInfo = exchangeInfoDTO;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ExchangeFragment exchangeFragment = this.fragment;
        ExchangeInfoDTO exchangeInfoDTO = this.exchangeInfo;
        ExchangeFragment.Companion companion = ExchangeFragment.Companion;
        // Passing the child fragment manager hosts whatever the router shows inside this fragment
        // rather than at activity level.
        exchangeFragment.getRouter().showExchangeInfo(exchangeFragment.getChildFragmentManager(), exchangeInfoDTO);
    }
}
