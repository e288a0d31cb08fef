/*
 * Bundles an app configuration with a document result so that both can travel together through a
 * Parcel, for example inside a Bundle or Intent. writeToParcel and CREATOR must stay in step,
 * because they write and read the same two values in the same order.
 */
package questionnaire

import android.os.Parcel
import android.os.Parcelable
import app.domain.DocumentResult
import app.identity2.AppConfig

public data class CountriesData(
    val appConfig: AppConfig,
    val countriesData: DocumentResult
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeParcelable(appConfig, flag)
        parcel.writeParcelable(countriesData, flag)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CountriesData> = object : Parcelable.Creator<CountriesData> {
            // Reads the values back in the order they were written, appConfig first and then
            // countriesData; if either read returns null, the non-null assertion throws.
            override fun createFromParcel(parcel: Parcel): CountriesData =
                CountriesData(
                    appConfig = parcel.readParcelable(CountriesData::class.java.classLoader)!!,
                    countriesData = parcel.readParcelable(CountriesData::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<CountriesData?> = arrayOfNulls(size)
        }
    }
}
