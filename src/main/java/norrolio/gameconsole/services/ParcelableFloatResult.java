/*
 * Carries a FloatIntPair across an Android Parcel. writeToParcel writes the float and then the
 * int, and the Parcel constructor reads them back in that same order, which the two sides must
 * keep in step. CREATOR is the factory Android uses to rebuild instances.
 */
package norrolio.gameconsole.services;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFloatResult
implements Parcelable
{
  private norrolio.gameconsole.services.FloatIntPair value = null;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeFloat(this.value.getFloat());
    parcel.writeInt(this.value.getInt());
  }

  public ParcelableFloatResult(Parcel parcel)
  {
    float floatValue = parcel.readFloat();
    int intValue = parcel.readInt();
    this.value = new FloatIntPair(floatValue, intValue);
  }

  public static final Parcelable.Creator CREATOR = new norrolio.gameconsole.services.ParcelableFloatResultCreator();
}
