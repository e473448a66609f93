/*
 * Models a paged order-list response and lets it be passed between Android components through a
 * Parcel. OrderListPojo wraps a success flag, a Result string and a DatasBean. DatasBean holds the
 * paging values and a list of DataListBean orders, each with ids, contact details, amounts,
 * addresses, times as strings and two permission flags. Each class writes its fields in
 * writeToParcel and reads them back in a protected Parcel constructor, which its static CREATOR
 * calls, so writing the outer object writes Datas and then every order. Each constructor must read
 * in exactly the order its writer wrote, because a Parcel stores values by position with no field
 * names.
 */
package com.sun.pinganchuxing.appliacation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderListPojo implements Parcelable {

    /**
     * Written as a single byte, 1 for true and 0 for false, and read back as true for any non-zero
     * byte.
     */
    private boolean Success;
    /**
     * May be null; writeParcelable and readParcelable carry a null through the Parcel, so the
     * rebuilt object also has a null Datas.
     */
    private DatasBean Datas;
    /**
     * Written with writeString, which also carries a null through unchanged.
     */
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

    /**
     * Needed because declaring the protected Parcel constructor removes Java's implicit
     * no-argument constructor; without it, code that creates an empty instance and fills it
     * through setters would not compile.
     */
    public OrderListPojo() {

    }

    /**
     * Paging payload; it is itself Parcelable so the outer writeToParcel can nest it with
     * writeParcelable.
     */
    public static class DatasBean implements Parcelable {

        private int PageIndex;
        private int PageSize;
        private int TotalCount;
        private int TotalPage;
        private boolean IsPreviousPage;
        private boolean IsNextPage;
        /**
         * Written with writeTypedList and read with createTypedArrayList, so a null list stays
         * null and an empty list comes back as an empty ArrayList; the setter keeps the caller's
         * reference, not a copy.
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

        /**
         * Returns 0 because no field holds a file descriptor, the only special content this
         * bitmask reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four paging ints, the two flags and then the list, in the order the Parcel
         * constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.PageIndex);
            dest.writeInt(this.PageSize);
            dest.writeInt(this.TotalCount);
            dest.writeInt(this.TotalPage);
            // Each boolean goes out as one byte: for example, IsPreviousPage true writes 1 and
            // IsNextPage false writes 0, and the constructor turns them back with != 0.
            dest.writeByte(this.IsPreviousPage ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsNextPage ? (byte) 1 : (byte) 0);
            // Writes the element count, then each order's own writeToParcel output, with no class
            // names, which is why the reader must name DataListBean.CREATOR explicitly.
            dest.writeTypedList(this.DataList);
        }

        /**
         * Kept alongside the Parcel constructor so a DatasBean can still be created empty and
         * filled through setters.
         */
        public DatasBean() {
        }

        /**
         * Must read in exactly the write order: if a new int were written after PageSize but not
         * read here, TotalCount would receive that value and every later field would shift by one
         * slot.
         */
        protected DatasBean(Parcel in) {
            this.PageIndex = in.readInt();
            this.PageSize = in.readInt();
            this.TotalCount = in.readInt();
            this.TotalPage = in.readInt();
            this.IsPreviousPage = in.readByte() != 0;
            this.IsNextPage = in.readByte() != 0;
            // Builds an ArrayList by calling DataListBean.CREATOR once for each stored element;
            // the count of -1 that is written for a null list yields null.
            this.DataList = in.createTypedArrayList(DataListBean.CREATOR);
        }

        /**
         * Lets readParcelable in OrderListPojo rebuild this bean once it has resolved the class
         * name stored by writeParcelable.
         */
        public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                // Used when a typed array of this class is needed; every slot starts as null.
                return new DatasBean[size];
            }
        };

        /**
         * One order row; every field is parcelled, so adding a field means adding a matching write
         * and read at the same position in both methods below.
         */
        public static class DataListBean implements Parcelable {

            private int Id;
            private String OrderId;
            private int MemberId;
            /**
             * OrderState and OrderStateName are separate fields and nothing here keeps them
             * consistent; each is written and read on its own.
             */
            private int OrderState;
            private String ContactMan;
            private String ContactMobile;
            private int CarId;
            /**
             * BeforeAmount, OrderAmount, OnlineAmount and VoucharsAmount are doubles and
             * round-trip through writeDouble and readDouble with their exact bit pattern.
             */
            private double BeforeAmount;
            private double OrderAmount;
            private double OnlineAmount;
            private int VoucharsId;
            private double VoucharsAmount;
            private String StartAddress;
            private String EndAddress;
            private int Distance;
            /**
             * Times such as GetCarTime and BackCarTime are kept as Strings, so no format is
             * checked here and parsing is left to the caller.
             */
            private String GetCarTime;
            private String BackCarTime;
            private int TimeSpan;
            private String Remark;
            private String ConfirmTime;
            private String ConfirmRemark;
            private String ConfirmMan;
            private String ActualBackTime;
            private String BackCarRemark;
            private String CancelRemark;
            private String FinishTime;
            private String CreateTime;
            private String CreateMan;
            private String CarName;
            private String CarImage;
            private String OrderStateName;
            /**
             * AllowDelete and AllowPay are plain flags stored as set; this class does not derive
             * them from OrderState.
             */
            private boolean AllowDelete;
            private boolean AllowPay;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getOrderId() {
                return OrderId;
            }

            public void setOrderId(String orderId) {
                OrderId = orderId;
            }

            public int getMemberId() {
                return MemberId;
            }

            public void setMemberId(int memberId) {
                MemberId = memberId;
            }

            public int getOrderState() {
                return OrderState;
            }

            public void setOrderState(int orderState) {
                OrderState = orderState;
            }

            public String getContactMan() {
                return ContactMan;
            }

            public void setContactMan(String contactMan) {
                ContactMan = contactMan;
            }

            public String getContactMobile() {
                return ContactMobile;
            }

            public void setContactMobile(String contactMobile) {
                ContactMobile = contactMobile;
            }

            public int getCarId() {
                return CarId;
            }

            public void setCarId(int carId) {
                CarId = carId;
            }

            public double getBeforeAmount() {
                return BeforeAmount;
            }

            public void setBeforeAmount(double beforeAmount) {
                BeforeAmount = beforeAmount;
            }

            public double getOrderAmount() {
                return OrderAmount;
            }

            public void setOrderAmount(double orderAmount) {
                OrderAmount = orderAmount;
            }

            public double getOnlineAmount() {
                return OnlineAmount;
            }

            public void setOnlineAmount(double onlineAmount) {
                OnlineAmount = onlineAmount;
            }

            public int getVoucharsId() {
                return VoucharsId;
            }

            public void setVoucharsId(int voucharsId) {
                VoucharsId = voucharsId;
            }

            public double getVoucharsAmount() {
                return VoucharsAmount;
            }

            public void setVoucharsAmount(double voucharsAmount) {
                VoucharsAmount = voucharsAmount;
            }

            public String getStartAddress() {
                return StartAddress;
            }

            public void setStartAddress(String startAddress) {
                StartAddress = startAddress;
            }

            public String getEndAddress() {
                return EndAddress;
            }

            public void setEndAddress(String endAddress) {
                EndAddress = endAddress;
            }

            public int getDistance() {
                return Distance;
            }

            public void setDistance(int distance) {
                Distance = distance;
            }

            public String getGetCarTime() {
                return GetCarTime;
            }

            public void setGetCarTime(String getCarTime) {
                GetCarTime = getCarTime;
            }

            public String getBackCarTime() {
                return BackCarTime;
            }

            public void setBackCarTime(String backCarTime) {
                BackCarTime = backCarTime;
            }

            public int getTimeSpan() {
                return TimeSpan;
            }

            public void setTimeSpan(int timeSpan) {
                TimeSpan = timeSpan;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public String getConfirmTime() {
                return ConfirmTime;
            }

            public void setConfirmTime(String confirmTime) {
                ConfirmTime = confirmTime;
            }

            public String getConfirmRemark() {
                return ConfirmRemark;
            }

            public void setConfirmRemark(String confirmRemark) {
                ConfirmRemark = confirmRemark;
            }

            public String getConfirmMan() {
                return ConfirmMan;
            }

            public void setConfirmMan(String confirmMan) {
                ConfirmMan = confirmMan;
            }

            public String getActualBackTime() {
                return ActualBackTime;
            }

            public void setActualBackTime(String actualBackTime) {
                ActualBackTime = actualBackTime;
            }

            public String getBackCarRemark() {
                return BackCarRemark;
            }

            public void setBackCarRemark(String backCarRemark) {
                BackCarRemark = backCarRemark;
            }

            public String getCancelRemark() {
                return CancelRemark;
            }

            public void setCancelRemark(String cancelRemark) {
                CancelRemark = cancelRemark;
            }

            public String getFinishTime() {
                return FinishTime;
            }

            public void setFinishTime(String finishTime) {
                FinishTime = finishTime;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getCreateMan() {
                return CreateMan;
            }

            public void setCreateMan(String createMan) {
                CreateMan = createMan;
            }

            public String getCarName() {
                return CarName;
            }

            public void setCarName(String carName) {
                CarName = carName;
            }

            public String getCarImage() {
                return CarImage;
            }

            public void setCarImage(String carImage) {
                CarImage = carImage;
            }

            public String getOrderStateName() {
                return OrderStateName;
            }

            public void setOrderStateName(String orderStateName) {
                OrderStateName = orderStateName;
            }

            public boolean isAllowDelete() {
                return AllowDelete;
            }

            public void setAllowDelete(boolean allowDelete) {
                AllowDelete = allowDelete;
            }

            public boolean isAllowPay() {
                return AllowPay;
            }

            public void setAllowPay(boolean allowPay) {
                AllowPay = allowPay;
            }

            /**
             * Returns 0 since no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 33 fields in declaration order; ints, doubles and Strings use their
             * matching Parcel writers, and the two flags at the end take one byte each.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.Id);
                dest.writeString(this.OrderId);
                dest.writeInt(this.MemberId);
                dest.writeInt(this.OrderState);
                dest.writeString(this.ContactMan);
                dest.writeString(this.ContactMobile);
                dest.writeInt(this.CarId);
                dest.writeDouble(this.BeforeAmount);
                dest.writeDouble(this.OrderAmount);
                dest.writeDouble(this.OnlineAmount);
                dest.writeInt(this.VoucharsId);
                dest.writeDouble(this.VoucharsAmount);
                dest.writeString(this.StartAddress);
                dest.writeString(this.EndAddress);
                dest.writeInt(this.Distance);
                dest.writeString(this.GetCarTime);
                dest.writeString(this.BackCarTime);
                dest.writeInt(this.TimeSpan);
                dest.writeString(this.Remark);
                dest.writeString(this.ConfirmTime);
                dest.writeString(this.ConfirmRemark);
                dest.writeString(this.ConfirmMan);
                dest.writeString(this.ActualBackTime);
                dest.writeString(this.BackCarRemark);
                dest.writeString(this.CancelRemark);
                dest.writeString(this.FinishTime);
                dest.writeString(this.CreateTime);
                dest.writeString(this.CreateMan);
                dest.writeString(this.CarName);
                dest.writeString(this.CarImage);
                dest.writeString(this.OrderStateName);
                // A true flag writes 1 and a false flag writes 0.
                dest.writeByte(this.AllowDelete ? (byte) 1 : (byte) 0);
                dest.writeByte(this.AllowPay ? (byte) 1 : (byte) 0);
            }

            /**
             * Explicit no-argument constructor, needed because the Parcel constructor below
             * replaces the implicit one.
             */
            public DataListBean() {
            }

            /**
             * Reads the 33 fields back in the order writeToParcel wrote them; any position
             * mismatch, such as readInt where writeString was used, corrupts every field after it.
             */
            protected DataListBean(Parcel in) {
                this.Id = in.readInt();
                this.OrderId = in.readString();
                this.MemberId = in.readInt();
                this.OrderState = in.readInt();
                this.ContactMan = in.readString();
                this.ContactMobile = in.readString();
                this.CarId = in.readInt();
                this.BeforeAmount = in.readDouble();
                this.OrderAmount = in.readDouble();
                this.OnlineAmount = in.readDouble();
                this.VoucharsId = in.readInt();
                this.VoucharsAmount = in.readDouble();
                this.StartAddress = in.readString();
                this.EndAddress = in.readString();
                this.Distance = in.readInt();
                this.GetCarTime = in.readString();
                this.BackCarTime = in.readString();
                this.TimeSpan = in.readInt();
                this.Remark = in.readString();
                this.ConfirmTime = in.readString();
                this.ConfirmRemark = in.readString();
                this.ConfirmMan = in.readString();
                this.ActualBackTime = in.readString();
                this.BackCarRemark = in.readString();
                this.CancelRemark = in.readString();
                this.FinishTime = in.readString();
                this.CreateTime = in.readString();
                this.CreateMan = in.readString();
                this.CarName = in.readString();
                this.CarImage = in.readString();
                this.OrderStateName = in.readString();
                // Any non-zero byte reads back as true.
                this.AllowDelete = in.readByte() != 0;
                this.AllowPay = in.readByte() != 0;
            }

            /**
             * Used by createTypedArrayList in DatasBean to rebuild each order; Creator here
             * resolves to Parcelable.Creator because the class implements Parcelable.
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

    /**
     * Returns 0 because neither the outer fields nor the nested beans carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the flag, then Datas, then Result; the Parcel constructor reads them in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name before the bean's contents and passes the caller's
        // flags on, unlike writeTypedList in DatasBean, which stores no names.
        dest.writeParcelable(this.Datas, flags);
        dest.writeString(this.Result);
    }

    protected OrderListPojo(Parcel in) {
        this.Success = in.readByte() != 0;
        // The DatasBean class loader resolves the class name written by writeParcelable to
        // DatasBean, whose CREATOR then rebuilds it.
        this.Datas = in.readParcelable(DatasBean.class.getClassLoader());
        this.Result = in.readString();
    }

    /**
     * Entry point used, for example by Intent.getParcelableExtra, to rebuild the whole tree from a
     * Parcel.
     */
    public static final Parcelable.Creator<OrderListPojo> CREATOR = new Parcelable.Creator<OrderListPojo>() {
        @Override
        public OrderListPojo createFromParcel(Parcel source) {
            return new OrderListPojo(source);
        }

        @Override
        public OrderListPojo[] newArray(int size) {
            return new OrderListPojo[size];
        }
    };
}
