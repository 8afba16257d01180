/*
 * Holds a dataOffline string tied to an int idBsx, with its own long id. BsxDetailModelDao stores
 * it as its entity, and it can be written to and rebuilt from a Parcel.
 */
package com.t2.tcbsx.model;

import android.os.Parcel;
import android.os.Parcelable;

// Thực hiện lưu dữ liệu Offline Bsx
public class BsxDetailModel implements Parcelable {

    private long id;
    private int idBsx;
    private String dataOffline;

    /**
     * The field order (id, idBsx, dataOffline) must match writeToParcel exactly, or restored
     * values land in the wrong fields.
     */
    protected BsxDetailModel(Parcel in) {
        id = in.readLong();
        idBsx = in.readInt();
        dataOffline = in.readString();
    }

    /**
     * Called by the DAO's readEntity with the values of one cursor row.
     */
    public BsxDetailModel(long id, int idBsx, String dataOffline) {
        this.id = id;
        this.idBsx = idBsx;
        this.dataOffline = dataOffline;
    }

    public BsxDetailModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(idBsx);
        dest.writeString(dataOffline);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIdBsx() {
        return this.idBsx;
    }

    public void setIdBsx(int idBsx) {
        this.idBsx = idBsx;
    }

    public static final Parcelable.Creator<BsxDetailModel> CREATOR = new Parcelable.Creator<BsxDetailModel>() {
        @Override
        public BsxDetailModel createFromParcel(Parcel in) {
            return new BsxDetailModel(in);
        }

        @Override
        public BsxDetailModel[] newArray(int size) {
            return new BsxDetailModel[size];
        }
    };

    public String getDataOffline() {
        return this.dataOffline;
    }

    public void setDataOffline(String dataOffline) {
        this.dataOffline = dataOffline;
    }

}
