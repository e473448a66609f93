/*
 * Carries a paged list of cars between Android components through Parcel. The outer object holds a
 * Success flag, a Result string and one DatasBean page; the page holds paging counters and a list
 * of DataListBean cars. Each of the three levels writes itself in writeToParcel and rebuilds
 * itself in a protected Parcel constructor reached through its CREATOR. The outer level nests the
 * page through writeParcelable, and the page nests the cars through writeList. At each level the
 * field order in writeToParcel must match the read order in the constructor exactly.
 */
package com.sun.pinganchuxing.appliacation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarListPojo implements Parcelable {

    private boolean Success;
    /**
     * Null until set. writeParcelable accepts a null page, and readParcelable gives null back for
     * it.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Success first, then the page, then Result, and the Parcel constructor reads them
        // in this same order. Swapping the order on one side only would read the page bytes as the
        // wrong types. Success goes out as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        // Passes flags on so the page's writeToParcel sees the same write flags. The page's class
        // name is written ahead of its contents so readParcelable can find its CREATOR.
        dest.writeParcelable(this.Datas, flags);
        dest.writeString(this.Result);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one;
     * without it, new CarListPojo() would not compile.
     */
    public CarListPojo() {
    }

    protected CarListPojo(Parcel in) {
        // Any non-zero byte reads as true, so the 1 written for true gives true and the 0 gives
        // false.
        this.Success = in.readByte() != 0;
        // Uses DatasBean's class loader to resolve the class name written in the parcel and reach
        // its CREATOR.
        this.Datas = in.readParcelable(DatasBean.class.getClassLoader());
        this.Result = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when rebuilding the object, so it must stay
     * public static final with that name.
     */
    public static final Parcelable.Creator<CarListPojo> CREATOR = new Parcelable.Creator<CarListPojo>() {
        @Override
        public CarListPojo createFromParcel(Parcel source) {
            return new CarListPojo(source);
        }

        @Override
        public CarListPojo[] newArray(int size) {
            // Returns an array of the given size with every slot null; the caller fills it.
            return new CarListPojo[size];
        }
    };

    /**
     * A single page of results. The counters are stored as set: nothing here computes TotalPage
     * from TotalCount and PageSize, or keeps IsPreviousPage and IsNextPage consistent with
     * PageIndex.
     */
    public static class DatasBean implements Parcelable {
        private int PageIndex;
        private int PageSize;
        private int TotalCount;
        private int TotalPage;
        private boolean IsPreviousPage;
        private boolean IsNextPage;
        /**
         * Null until set. After unparceling it is always a list, because the Parcel constructor
         * creates one before reading.
         */
        private List<DataListBean> DataList;

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public boolean isIsPreviousPage() {
            return IsPreviousPage;
        }

        public void setIsPreviousPage(boolean IsPreviousPage) {
            this.IsPreviousPage = IsPreviousPage;
        }

        public boolean isIsNextPage() {
            return IsNextPage;
        }

        public void setIsNextPage(boolean IsNextPage) {
            this.IsNextPage = IsNextPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the four ints, then the two flags as bytes, then the list, in the same order
            // the Parcel constructor reads them.
            dest.writeInt(this.PageIndex);
            dest.writeInt(this.PageSize);
            dest.writeInt(this.TotalCount);
            dest.writeInt(this.TotalPage);
            dest.writeByte(this.IsPreviousPage ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsNextPage ? (byte) 1 : (byte) 0);
            // writeList writes each element with its class name, and for DataListBean it goes
            // through that class's own writeToParcel. A null list is written as a count of -1.
            dest.writeList(this.DataList);
        }

        public DatasBean() {
        }

        protected DatasBean(Parcel in) {
            this.PageIndex = in.readInt();
            this.PageSize = in.readInt();
            this.TotalCount = in.readInt();
            this.TotalPage = in.readInt();
            this.IsPreviousPage = in.readByte() != 0;
            this.IsNextPage = in.readByte() != 0;
            // readList adds to the list it is given rather than creating one, so the list must
            // exist first. As a result, a null DataList written as -1 comes back as this empty
            // list, not as null.
            this.DataList = new ArrayList<>();
            // The class loader lets readList resolve the DataListBean class name written before
            // each element.
            in.readList(this.DataList, DataListBean.class.getClassLoader());
        }

        /**
         * Used by readParcelable in CarListPojo's Parcel constructor to rebuild the page, so it
         * must keep this name and modifiers.
         */
        public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        /**
         * One car in the page. Its writeToParcel and Parcel constructor both list all 25 fields in
         * the same order, so a new field must be added at the same position in both.
         */
        public static class DataListBean implements Parcelable {
            private int Id;
            private String CarName;
            private String ImageUrl;
            private String MoreImage;
            private int BrandId;
            private int BrandModelId;
            private int TypeId;
            private int CompanyId;
            private String PlateNumber;
            private int SeatCount;
            private String OutPutVolume;
            private int CarState;
            private int Course;
            private String BoxType;
            /**
             * A double, while RentAmount is an int; the parcel code uses writeDouble and writeInt
             * to match each type.
             */
            private double BeforePayAmount;
            private int RentAmount;
            private String AreaName;
            private String CreateTime;
            private String CreateMan;
            private boolean DelFlag;
            private String CarTypeName;
            private String BrandName;
            private String BrandModelName;
            private String CompanyName;
            /**
             * Written with writeStringList, which keeps null as null on the way back, unlike
             * DataList in the enclosing page.
             */
            private List<String> PhotoList;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getCarName() {
                return CarName;
            }

            public void setCarName(String CarName) {
                this.CarName = CarName;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getMoreImage() {
                return MoreImage;
            }

            public void setMoreImage(String MoreImage) {
                this.MoreImage = MoreImage;
            }

            public int getBrandId() {
                return BrandId;
            }

            public void setBrandId(int BrandId) {
                this.BrandId = BrandId;
            }

            public int getBrandModelId() {
                return BrandModelId;
            }

            public void setBrandModelId(int BrandModelId) {
                this.BrandModelId = BrandModelId;
            }

            public int getTypeId() {
                return TypeId;
            }

            public void setTypeId(int TypeId) {
                this.TypeId = TypeId;
            }

            public int getCompanyId() {
                return CompanyId;
            }

            public void setCompanyId(int CompanyId) {
                this.CompanyId = CompanyId;
            }

            public String getPlateNumber() {
                return PlateNumber;
            }

            public void setPlateNumber(String PlateNumber) {
                this.PlateNumber = PlateNumber;
            }

            public int getSeatCount() {
                return SeatCount;
            }

            public void setSeatCount(int SeatCount) {
                this.SeatCount = SeatCount;
            }

            public String getOutPutVolume() {
                return OutPutVolume;
            }

            public void setOutPutVolume(String OutPutVolume) {
                this.OutPutVolume = OutPutVolume;
            }

            public int getCarState() {
                return CarState;
            }

            public void setCarState(int CarState) {
                this.CarState = CarState;
            }

            public int getCourse() {
                return Course;
            }

            public void setCourse(int Course) {
                this.Course = Course;
            }

            public String getBoxType() {
                return BoxType;
            }

            public void setBoxType(String BoxType) {
                this.BoxType = BoxType;
            }

            public double getBeforePayAmount() {
                return BeforePayAmount;
            }

            public void setBeforePayAmount(double BeforePayAmount) {
                this.BeforePayAmount = BeforePayAmount;
            }

            public int getRentAmount() {
                return RentAmount;
            }

            public void setRentAmount(int RentAmount) {
                this.RentAmount = RentAmount;
            }

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateMan() {
                return CreateMan;
            }

            public void setCreateMan(String CreateMan) {
                this.CreateMan = CreateMan;
            }

            public boolean isDelFlag() {
                return DelFlag;
            }

            public void setDelFlag(boolean DelFlag) {
                this.DelFlag = DelFlag;
            }

            public String getCarTypeName() {
                return CarTypeName;
            }

            public void setCarTypeName(String CarTypeName) {
                this.CarTypeName = CarTypeName;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
            }

            public String getBrandModelName() {
                return BrandModelName;
            }

            public void setBrandModelName(String BrandModelName) {
                this.BrandModelName = BrandModelName;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public List<String> getPhotoList() {
                return PhotoList;
            }

            public void setPhotoList(List<String> PhotoList) {
                this.PhotoList = PhotoList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each write must pair with the read of the same type at the same position:
                // writeInt with readInt, writeString with readString, writeDouble with readDouble.
                // Reading a string where an int was written shifts every later field.
                dest.writeInt(this.Id);
                dest.writeString(this.CarName);
                dest.writeString(this.ImageUrl);
                dest.writeString(this.MoreImage);
                dest.writeInt(this.BrandId);
                dest.writeInt(this.BrandModelId);
                dest.writeInt(this.TypeId);
                dest.writeInt(this.CompanyId);
                dest.writeString(this.PlateNumber);
                dest.writeInt(this.SeatCount);
                dest.writeString(this.OutPutVolume);
                dest.writeInt(this.CarState);
                dest.writeInt(this.Course);
                dest.writeString(this.BoxType);
                // A double takes eight bytes in the parcel, so it must be read with readDouble,
                // not readInt.
                dest.writeDouble(this.BeforePayAmount);
                dest.writeInt(this.RentAmount);
                dest.writeString(this.AreaName);
                dest.writeString(this.CreateTime);
                dest.writeString(this.CreateMan);
                // DelFlag is written as one byte, 1 or 0, and read back with != 0.
                dest.writeByte(this.DelFlag ? (byte) 1 : (byte) 0);
                dest.writeString(this.CarTypeName);
                dest.writeString(this.BrandName);
                dest.writeString(this.BrandModelName);
                dest.writeString(this.CompanyName);
                // A null list is written as a count of -1, and createStringArrayList returns null
                // for it. An empty list comes back as an empty ArrayList.
                dest.writeStringList(this.PhotoList);
            }

            /**
             * Kept alongside the Parcel constructor so new DataListBean() still compiles.
             */
            public DataListBean() {
            }

            protected DataListBean(Parcel in) {
                this.Id = in.readInt();
                this.CarName = in.readString();
                this.ImageUrl = in.readString();
                this.MoreImage = in.readString();
                this.BrandId = in.readInt();
                this.BrandModelId = in.readInt();
                this.TypeId = in.readInt();
                this.CompanyId = in.readInt();
                this.PlateNumber = in.readString();
                this.SeatCount = in.readInt();
                this.OutPutVolume = in.readString();
                this.CarState = in.readInt();
                this.Course = in.readInt();
                this.BoxType = in.readString();
                // Read with readDouble at the same position it was written, between BoxType and
                // RentAmount.
                this.BeforePayAmount = in.readDouble();
                this.RentAmount = in.readInt();
                this.AreaName = in.readString();
                this.CreateTime = in.readString();
                this.CreateMan = in.readString();
                this.DelFlag = in.readByte() != 0;
                this.CarTypeName = in.readString();
                this.BrandName = in.readString();
                this.BrandModelName = in.readString();
                this.CompanyName = in.readString();
                // createStringArrayList builds a new ArrayList of the strings, so the rebuilt
                // object does not share its list with the one that was written.
                this.PhotoList = in.createStringArrayList();
            }

            /**
             * readList finds this through the class loader passed in DatasBean's constructor, so
             * it must stay public static final and named CREATOR.
             */
            public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
                @Override
                public DataListBean createFromParcel(Parcel source) {
                    return new DataListBean(source);
                }

                @Override
                public DataListBean[] newArray(int size) {
                    return new DataListBean[size];
                }
            };
        }
    }
}
