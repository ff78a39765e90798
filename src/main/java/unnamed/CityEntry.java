/*
 * A region's name and code that can be passed both as a Parcelable and as a Serializable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A region (province, city or district): its name and code. */
public class CityEntry implements Parcelable, Serializable {
    public String name = "";
    public int code;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // writeToParcel and createFromParcel must keep the same order, name then code; changing
        // the order on one side only mixes up the fields.
        out.writeString(name);
        out.writeInt(code);
    }

    public static final Parcelable.Creator<CityEntry> CREATOR = new Parcelable.Creator<CityEntry>() {
        public CityEntry createFromParcel(Parcel in) {
            CityEntry city = new CityEntry();
            city.name = in.readString();
            city.code = in.readInt();
            return city;
        }

        public CityEntry[] newArray(int size) {
            return new CityEntry[size];
        }
    };
}
