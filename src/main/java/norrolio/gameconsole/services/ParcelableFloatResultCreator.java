/*
 * Parcelable.Creator that rebuilds ParcelableFloatResult objects from a Parcel through their
 * Parcel constructor, and makes typed arrays of a given size.
 */
package norrolio.gameconsole.services;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableFloatResultCreator
implements Parcelable.Creator<ParcelableFloatResult>
{
  @Override
  public ParcelableFloatResult createFromParcel(Parcel parcel)
  {
    return new ParcelableFloatResult(parcel);
  }

  @Override
  public ParcelableFloatResult[] newArray(int size)
  {
    return new ParcelableFloatResult[size];
  }
}
