/*
 * Models a paged message list as a three-level object tree. The outer envelope carries a success
 * flag, a Result string and a DatasBean payload. DatasBean carries paging counters and flags plus
 * a list of DataListBean entries, and each entry holds one message's id, title, image, content,
 * sign flag and creation details. Every member is a plain field with a getter and setter, with no
 * validation or derived values, so TotalPage is stored as set and never recomputed from TotalCount
 * and PageSize. These classes implement neither Parcelable nor Serializable, so they cannot go
 * through a Parcel or Java serialization as they stand.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.util.List;

/**
 * 消息
 */

public class MessagePojo {

    /**
     * Stored as set; nothing here checks it against Datas or Result, so a true flag with a null
     * Datas is possible.
     */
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

    /**
     * The page fields are independent ints and booleans, so IsNextPage is only consistent with
     * PageIndex and TotalPage if whatever fills them keeps it so.
     */
    public static class DatasBean {

        private int PageIndex;
        private int PageSize;
        private int TotalCount;
        private int TotalPage;
        private boolean IsPreviousPage;
        private boolean IsNextPage;
        /**
         * Null until set; setDataList keeps the caller's list reference rather than a copy, so
         * later edits to that list show through getDataList.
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
         * One message entry; CreateTime is kept as a String, so any date parsing or ordering is
         * left to the caller.
         */
        public static class DataListBean {

            private int Id;
            private String MessageTitle;
            private String DisplayImage;
            private String MessageContent;
            private boolean IsSign;
            private String CreateTime;
            private String CreateMan;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getMessageTitle() {
                return MessageTitle;
            }

            public void setMessageTitle(String MessageTitle) {
                this.MessageTitle = MessageTitle;
            }

            public String getDisplayImage() {
                return DisplayImage;
            }

            public void setDisplayImage(String DisplayImage) {
                this.DisplayImage = DisplayImage;
            }

            public String getMessageContent() {
                return MessageContent;
            }

            public void setMessageContent(String MessageContent) {
                this.MessageContent = MessageContent;
            }

            public boolean isIsSign() {
                return IsSign;
            }

            public void setIsSign(boolean IsSign) {
                this.IsSign = IsSign;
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
        }
    }
}
