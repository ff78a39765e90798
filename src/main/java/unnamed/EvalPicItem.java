package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A cell of the evaluation's picture grid: a local picture (type 1) or the "add" cell (type 3). */
public class EvalPicItem implements Parcelable {
    public int type;
    // the local picture's id in the media store
    public long id;
    // upload progress in percent; 100 once uploaded
    public int progress;
    // not 0: the cell offers its delete button
    public int deletable;

    public EvalPicItem(int type, long id) {
        this.type = type;
        this.id = id;
        this.deletable = type == 1 ? 1 : 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeLong(id);
        out.writeInt(progress);
        out.writeInt(deletable);
    }

    public static final Parcelable.Creator<EvalPicItem> CREATOR = new Parcelable.Creator<EvalPicItem>() {
        public EvalPicItem createFromParcel(Parcel in) {
            EvalPicItem item = new EvalPicItem(in.readInt(), in.readLong());
            item.progress = in.readInt();
            item.deletable = in.readInt();
            return item;
        }

        public EvalPicItem[] newArray(int size) {
            return new EvalPicItem[size];
        }
    };
}
