/*
 * Wraps an IBinder in a Messenger so it can be written to a Parcel. Equality and hashing go by the
 * underlying binder, so two wrappers around one binder compare equal.
 */
package app.runner;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerParcelable implements Parcelable {

    /** The messenger wrapping the binder. */
    public final Messenger messenger;

    /** A creator for the parcelable messenger object. */
    public static final Parcelable.Creator<MessengerParcelable> CREATOR = new ParcelCreator(1);

    public MessengerParcelable(IBinder target) {
        this.messenger = new Messenger(target);
    }

    @Override
    public final int describeContents() {
        // 0 signals that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        try {
            // Returns false for null and, through the caught ClassCastException, for any object
            // that is not a MessengerParcelable.
            return (obj != null && this.messenger.getBinder().equals((
                    (MessengerParcelable) obj).messenger.getBinder()));
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same binder that equals compares, so equal instances always give equal hash
        // codes.
        return this.messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Only the binder goes into the parcel, so any state beyond it does not survive a round
        // trip.
        out.writeStrongBinder(this.messenger.getBinder());
    }
}
