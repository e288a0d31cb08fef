/*
 * Carries a result-receiver binder through a Parcel and rebuilds it on the reading side. Reading
 * asks the binder for a local interface under the IResultReceiver descriptor and uses a proxy when
 * none of the right type exists in this process. Writing creates a ResultStub on the first write
 * if no receiver is set, under the instance lock, so later writes send the same binder.
 */
package compat.os;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverParcel implements Parcelable {
    public ResultReceiverInterface receiver;
    public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new ResultReceiverParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new ResultReceiverParcel[i];
        }
    };

    public ResultReceiverParcel(Parcel parcel) {
        ResultReceiverInterface resolved;
        IBinder readStrongBinder = parcel.readStrongBinder();
        int i = ResultReceiverInterface.Stub.TRANSACTION_ID;
        // A null binder leaves receiver null, and the first writeToParcel then creates a stub.
        if (readStrongBinder == null) {
            resolved = null;
        } else {
            // Use the local object when the binder lives in this process, else talk to it through a proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ResultReceiverInterface)) {
                resolved = new ResultReceiverInterface.Stub.Proxy(readStrongBinder);
            } else {
                resolved = (ResultReceiverInterface) queryLocalInterface;
            }
        }
        this.receiver = resolved;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // The parcel holds only a binder and no file descriptors, so 0 is reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock keeps concurrent writes from each creating a different stub.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultStub();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    /**
     * Does nothing here. The method is public and not final, so subclasses can override it.
     */
    public void onReceiveResult(int i, Bundle bundle) {
    }

    public final class ResultStub extends ResultReceiverInterface.Stub {
        public ResultStub() {
        }
    }
}
