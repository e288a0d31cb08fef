/*
 * Payment actions that are parcelled by constant name and map each action to an ordered array of
 * destinations taken from an AccountPresenter. Every array ends with a filter destination in
 * CREATE mode. SERVICES opens the services section, while the other actions open the default
 * section and add one action-specific destination in between.
 */
package app.common.ui

import android.os.Parcel
import android.os.Parcelable
import app.account.model.AccountPresenter
import app.nav.Destination

enum class PaymentAction : Parcelable {

    SERVICES,
    WITHDRAW,
    REPAY_LANDEDOR,
    REPLENISH;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    fun buildItems(c: AccountPresenter): Array<Destination> {
        val formMode = FormMode.CREATE
        return when (this) {
            SERVICES -> arrayOf(c.loadSection(HomeTab.SERVICES), c.loadFilter(formMode))
            WITHDRAW -> arrayOf(c.loadSection(), c.loadQrLink(), c.loadFilter(formMode))
            REPAY_LANDEDOR -> arrayOf(c.loadSection(), c.loadLinks(), c.loadFilter(formMode))
            REPLENISH -> arrayOf(c.loadSection(), c.loadByQuery(), c.loadFilter(formMode))
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAction> = ActionParcelCreator()
    }

    class ActionParcelCreator : Parcelable.Creator<PaymentAction> {

        /**
         * A null or unknown name throws.
         */
        override fun createFromParcel(source: Parcel) = PaymentAction.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<PaymentAction?> = arrayOfNulls(size)
    }
}
