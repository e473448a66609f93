/*
 * Holds a response of a Success flag, a Result string and one DatasBean carrying a single record's
 * id, title, display image, content, IsSign flag and creation details. Its DatasBean has the same
 * fields as HuoDongPojo.DataListBean but is a separate class. A value of one type cannot be passed
 * where the other is expected, and a field added to one is not added to the other.
 */
package com.sun.pinganchuxing.appliacation.model;

public class HuoDongDetailPojo {

    private boolean Success;
    /**
     * Unlike in HuoDongPojo, Datas here is one object rather than a page. It stays null until set.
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

    public static class DatasBean {
        private int Id;
        private String ActivityTitle;
        private String DisplayImage;
        private String ActivityContent;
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

        /**
         * IsSign is a primitive boolean, so it is false until set; an unset flag cannot be told
         * apart from an explicit false.
         */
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
