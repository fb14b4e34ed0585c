/*
 * Parcelable creator for FragmentTabHost.SavedState. Its untyped interface methods delegate to
 * typed helpers that build one state from a parcel, or an array of the requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost;

/** Creates FragmentTabHost saved states from parcels. */
public final class SavedStateCreator implements
        Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createState(parcel);
    }
    
    @Override
    public Object[] newArray(int length)
    {
        return createArray(length);
    }
    
    public FragmentTabHost.SavedState createState(Parcel parcel)
    {
        return new FragmentTabHost.SavedState(parcel, null);
    }
    
    public FragmentTabHost.SavedState[] createArray(int length)
    {
        // The returned array holds only nulls until the caller fills it.
        return new FragmentTabHost.SavedState[length];
    }
}
