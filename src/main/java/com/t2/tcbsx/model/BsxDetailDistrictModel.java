/*
 * Holds one district record: a long id, a bsx code, a district code and a district name.
 * BsxDetailDistrictModelDao stores and reads it as its entity, and it can be written to and
 * rebuilt from a Parcel.
 */
package com.t2.tcbsx.model;

import android.os.Parcel;
import android.os.Parcelable;

// Dữ liệu Chi tiết Quận
public class BsxDetailDistrictModel implements Parcelable {

    private long id;
    private String codeBsx;
    private String codeDistrict;
    private String district;

    public BsxDetailDistrictModel() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCodeBsx() {
        return this.codeBsx;
    }

    public void setCodeBsx(String codeBsx) {
        this.codeBsx = codeBsx;
    }

    public String getCodeDistrict() {
        return this.codeDistrict;
    }

    public void setCodeDistrict(String codeDistrict) {
        this.codeDistrict = codeDistrict;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public static final Parcelable.Creator<BsxDetailDistrictModel> CREATOR = new Parcelable.Creator<BsxDetailDistrictModel>() {
        @Override
        public BsxDetailDistrictModel createFromParcel(Parcel in) {
            return new BsxDetailDistrictModel(in);
        }

        @Override
        public BsxDetailDistrictModel[] newArray(int size) {
            return new BsxDetailDistrictModel[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them: id, codeBsx, codeDistrict, district.
     * Changing one order without the other mixes up the restored fields.
     */
    protected BsxDetailDistrictModel(Parcel in) {
        id = in.readLong();
        codeBsx = in.readString();
        codeDistrict = in.readString();
        district = in.readString();
    }

    /**
     * Called by the DAO's readEntity with the values from one cursor row.
     */
    public BsxDetailDistrictModel(long id, String codeBsx, String codeDistrict, String district) {
        this.id = id;
        this.codeBsx = codeBsx;
        this.codeDistrict = codeDistrict;
        this.district = district;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(codeBsx);
        dest.writeString(codeDistrict);
        dest.writeString(district);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }
}
