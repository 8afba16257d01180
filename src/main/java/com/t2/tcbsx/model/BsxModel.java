/*
 * Holds one bsx entry (its bsx text, dsc, dscSearch, urlRef, type and bsxCode) plus an optional
 * AdView reference. AutoCompleteAdapter filters these entries on bsx and shows bsx with dsc.
 * Parcel support covers the seven data fields but not adView, so an entry rebuilt from a Parcel
 * has a null adView.
 */
package com.t2.tcbsx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdView;

// Dữ liệu BSX
public class BsxModel implements Parcelable {

    private long id;
    private String bsx;
    private String dsc;
    private String dscSearch;
    private String urlRef;
    private String type;
    private String bsxCode; // Code Bsx tỉnh/Thành phố
    private AdView adView; // Return Ads

    /**
     * Takes every field except adView, which only setAdView sets.
     */
    public BsxModel(long id, String bsx, String dsc, String dscSearch, String urlRef, String type, String bsxCode) {
        this.id = id;
        this.bsx = bsx;
        this.dsc = dsc;
        this.dscSearch = dscSearch;
        this.urlRef = urlRef;
        this.type = type;
        this.bsxCode = bsxCode;
    }

    public BsxModel() {
    }

    /**
     * Reads id, bsx, dsc, bsxCode, dscSearch, urlRef, type. This is the order writeToParcel uses,
     * but not the constructor's argument order, so keep the two parcel methods matched with each
     * other.
     */
    protected BsxModel(Parcel in) {
        id = in.readLong();
        bsx = in.readString();
        dsc = in.readString();
        bsxCode = in.readString();
        dscSearch = in.readString();
        urlRef = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(bsx);
        dest.writeString(dsc);
        dest.writeString(bsxCode);
        dest.writeString(dscSearch);
        dest.writeString(urlRef);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no written field is a file descriptor.
        return 0;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * AutoCompleteAdapter lowercases this value when filtering, so it must not be null for entries
     * given to that adapter. It is also the text placed in the field when the entry is chosen.
     */
    public String getBsx() {
        return this.bsx;
    }

    public void setBsx(String bsx) {
        this.bsx = bsx;
    }

    public String getDsc() {
        return this.dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public static final Creator<BsxModel> CREATOR = new Creator<BsxModel>() {
        @Override
        public BsxModel createFromParcel(Parcel in) {
            return new BsxModel(in);
        }

        @Override
        public BsxModel[] newArray(int size) {
            return new BsxModel[size];
        }
    };

    public String getUrlRef() {
        return this.urlRef;
    }

    public void setUrlRef(String urlRef) {
        this.urlRef = urlRef;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDscSearch() {
        return this.dscSearch;
    }

    public void setDscSearch(String dscSearch) {
        this.dscSearch = dscSearch;
    }

    public String getBsxCode() {
        return this.bsxCode;
    }

    public void setBsxCode(String bsxCode) {
        this.bsxCode = bsxCode;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public AdView getAdView(){
        return adView;
    }
}
