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
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The float is written before the int, and the Parcel constructor reads them in the same
    // order. Both must change together.
    paramParcel.writeFloat((Float) this.value.getFloat());
    paramParcel.writeInt((Integer) this.value.getInt());
  }

  public ParcelableFloatResult(Parcel paramParcel)
  {
    float f1 = paramParcel.readFloat();
    int j = paramParcel.readInt();
    FloatIntPair localFloatIntPair = new FloatIntPair(f1, j);
    this.value = localFloatIntPair;
  }

  public static final Parcelable.Creator CREATOR = new norrolio.gameconsole.services.ParcelableFloatResultCreator();
}
