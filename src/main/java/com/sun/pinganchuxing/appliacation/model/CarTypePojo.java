/*
 * Holds a response of a Success flag, a Result string and one DatasBean that pairs a list of
 * CarTypeBean entries with a separate list of seat strings. The two lists are independent: nothing
 * here links a seat string to a car type or requires the lists to be the same length. All types
 * only store and return what is set, and their fields are null, 0 or false until then.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.util.List;

public class CarTypePojo {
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

    public static class DatasBean {
        private List<CarTypeBean> CarType;
        /**
         * Seat values are kept as strings, not numbers, so any numeric use needs parsing by the
         * caller.
         */
        private List<String> Seat;

        public List<CarTypeBean> getCarType() {
            return CarType;
        }

        public void setCarType(List<CarTypeBean> CarType) {
            this.CarType = CarType;
        }

        public List<String> getSeat() {
            return Seat;
        }

        public void setSeat(List<String> Seat) {
            this.Seat = Seat;
        }

        /**
         * One car type entry with an id, a name, an image, a sequence number, creation details and
         * a delete flag. Sequence and DelFlag are only stored; nothing here sorts by Sequence or
         * drops entries that have DelFlag set.
         */
        public static class CarTypeBean {
            private int Id;
            private String TypeName;
            private String ImageUrl;
            private int Sequence;
            private String CreateTime;
            private String CreateMan;
            private boolean DelFlag;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int Sequence) {
                this.Sequence = Sequence;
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
        }
    }
}
