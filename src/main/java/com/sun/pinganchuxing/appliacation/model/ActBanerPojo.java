/*
 * Holds a response as a Success flag, a Result string and a list of DatasBean entries. Each entry
 * carries an id, a position, image and click URLs, a sequence number, creation details and a
 * delete flag. The class only stores and returns values; nothing here validates, orders or filters
 * them.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.util.List;

public class ActBanerPojo {
    private boolean Success;
    private String Result;
    /**
     * Stays null until setDatas is called. The setter keeps the caller's list reference rather
     * than a copy, so later changes to that list show through getDatas.
     */
    private List<DatasBean> Datas;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<DatasBean> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    /**
     * Static nested, so an entry can be created without an outer ActBanerPojo. Sequence is held as
     * given; no code here sorts entries by it or skips those with DelFlag set.
     */
    public static class DatasBean {
        private int Id;
        private String Position;
        private String ImageUrl;
        private String ClickUrl;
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

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getClickUrl() {
            return ClickUrl;
        }

        public void setClickUrl(String ClickUrl) {
            this.ClickUrl = ClickUrl;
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
