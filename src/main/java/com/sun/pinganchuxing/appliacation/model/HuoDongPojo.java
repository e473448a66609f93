/*
 * Holds a paged response: a Success flag, a Result string and one DatasBean page. The page has an
 * index, size, total counts, previous and next flags, and a list of DataListBean records. Each
 * record has an id, title, display image, content, IsSign flag and creation details. The page has
 * the same paging fields as CarListPojo.DatasBean but none of its Parcel support, so it cannot be
 * put into a Parcel or Bundle as a Parcelable.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.util.List;

public class HuoDongPojo {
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
     * Paging counters are stored exactly as set. Nothing here derives TotalPage from TotalCount
     * and PageSize, checks PageIndex against TotalPage, or sets IsNextPage from them.
     */
    public static class DatasBean {
        private int PageIndex;
        private int PageSize;
        private int TotalCount;
        private int TotalPage;
        /**
         * IsPreviousPage and IsNextPage default to false, so a page that never had them set
         * reports no neighbouring page either way.
         */
        private boolean IsPreviousPage;
        private boolean IsNextPage;
        /**
         * Null until set. setDataList keeps the caller's list itself, so adding to that list later
         * changes what getDataList returns.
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
         * Static nested inside the static DatasBean, so a record can be made with new
         * HuoDongPojo.DatasBean.DataListBean() without any outer instance.
         */
        public static class DataListBean {
            private int Id;
            private String ActivityTitle;
            private String DisplayImage;
            private String ActivityContent;
            /**
             * A primitive boolean, so it reads false until set and cannot hold a missing value.
             */
            private boolean IsSign;
            private String CreateTime;
            private String CreateMan;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getActivityTitle() {
                return ActivityTitle;
            }

            public void setActivityTitle(String ActivityTitle) {
                this.ActivityTitle = ActivityTitle;
            }

            public String getDisplayImage() {
                return DisplayImage;
            }

            public void setDisplayImage(String DisplayImage) {
                this.DisplayImage = DisplayImage;
            }

            public String getActivityContent() {
                return ActivityContent;
            }

            public void setActivityContent(String ActivityContent) {
                this.ActivityContent = ActivityContent;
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
