package app.runner;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a MessengerParcelable back from the binder its writeToParcel wrote. */
public final class ParcelCreator implements Parcelable.Creator<MessengerParcelable> {

    /** Only mode 1 (MessengerParcelable) is used. */
    public ParcelCreator(int mode) {
    }

    @Override
    public final MessengerParcelable createFromParcel(Parcel in) {
        return new MessengerParcelable(in.readStrongBinder());
    }

    @Override
    public final MessengerParcelable[] newArray(int size) {
        return new MessengerParcelable[size];
    }
}
