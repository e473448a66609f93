/*
 * Models a price response that can travel through a Parcel. The outer object holds a success flag,
 * a Result string and a DatasBean, and DatasBean holds two amounts, BeforeAmount and OrderAmount,
 * as doubles. Both classes write their fields in writeToParcel and read them back in the same
 * order in a protected Parcel constructor that their CREATOR calls, so the outer write nests the
 * bean and the outer read rebuilds it.
 */
package com.sun.pinganchuxing.appliacation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 金额
 */

public class PricePojo implements Parcelable {

    private boolean Success;
    private DatasBean Datas;
    private String Result;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public DatasBean getDatas() {
        return Datas;
    }

    public void setDatas(DatasBean Datas) {
        this.Datas = Datas;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public static class DatasBean implements Parcelable {

        private double BeforeAmount;
        private double OrderAmount;

        public double getBeforeAmount() {
            return BeforeAmount;
        }

        public void setBeforeAmount(double BeforeAmount) {
            this.BeforeAmount = BeforeAmount;
        }

        public double getOrderAmount() {
            return OrderAmount;
        }

        public void setOrderAmount(double OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // BeforeAmount is written first and OrderAmount second; swapping these lines without
            // swapping the reads would exchange the two amounts after a round trip.
            dest.writeDouble(this.BeforeAmount);
            dest.writeDouble(this.OrderAmount);
        }

        public DatasBean() {
        }

        protected DatasBean(Parcel in) {
            this.BeforeAmount = in.readDouble();
            this.OrderAmount = in.readDouble();
        }

        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.Datas, flags);
        dest.writeString(this.Result);
    }

    /**
     * Needed beside the Parcel constructor, which removes the implicit no-argument one.
     */
    public PricePojo() {
    }

    protected PricePojo(Parcel in) {
        this.Success = in.readByte() != 0;
        // Returns null when Datas was null at write time; otherwise the class loader resolves the
        // stored class name to DatasBean and its CREATOR.
        this.Datas = in.readParcelable(DatasBean.class.getClassLoader());
        this.Result = in.readString();
    }

    public static final Creator<PricePojo> CREATOR = new Creator<PricePojo>() {
        @Override
        public PricePojo createFromParcel(Parcel source) {
            return new PricePojo(source);
        }

        @Override
        public PricePojo[] newArray(int size) {
            return new PricePojo[size];
        }
    };
}
