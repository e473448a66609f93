/*
 * Holds a response of a Success flag, a Result string and one DatasBean carrying a single record's
 * id, MessageTitle, display image, MessageContent, IsSign flag and creation details. The shape
 * mirrors HuoDongDetailPojo, but the title and content fields are named differently. The two types
 * are therefore not interchangeable, and code written for one cannot read the other's fields.
 */
package com.sun.pinganchuxing.appliacation.model;

public class MessageDetailPojo {
    private boolean Success;
    /**
     * Null until set, so callers reading fields through getDatas must check it first.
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
        private String MessageTitle;
        private String DisplayImage;
        private String MessageContent;
        private boolean IsSign;
        /**
         * Kept as a String; nothing here parses it or checks its format, so any date handling
         * happens in the caller.
         */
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
