// Stand-in for the version-check library: where to ask for the version and which screen shows the result.
package com.allenliu.versionchecklib;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionParams implements Parcelable {

    String requestUrl;
    Class customDownloadActivityClass;

    public VersionParams setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public VersionParams setCustomDownloadActivityClass(Class customDownloadActivityClass) {
        this.customDownloadActivityClass = customDownloadActivityClass;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestUrl);
        dest.writeSerializable(customDownloadActivityClass);
    }

    public static final Creator<VersionParams> CREATOR = new Creator<VersionParams>() {
        @Override
        public VersionParams createFromParcel(Parcel in) {
            return new VersionParams().setRequestUrl(in.readString())
                    .setCustomDownloadActivityClass((Class) in.readSerializable());
        }

        @Override
        public VersionParams[] newArray(int size) {
            return new VersionParams[size];
        }
    };
}
