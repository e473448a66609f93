/*
 * Holds a registration response: the outer object carries a success flag, a Result string and a
 * DatasBean with the member's account details, such as login name, nickname, head image,
 * recommendation data, balance and a refresh token. Both classes implement Serializable, and the
 * nested bean must as well, because serializing the outer object also serializes a non-null Datas
 * and would otherwise fail with NotSerializableException.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.io.Serializable;

/**
 *     注册
 */

public class RegistOnePojo implements Serializable {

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
     * Declares no serialVersionUID, so Java derives one from the class shape; adding, removing or
     * renaming a field changes it, and copies serialized earlier would no longer read back.
     */
    public static class DatasBean implements Serializable {

        private int Id;
        private String LoginName;
        private String LoginPassword;
        private String NickName;
        private String HeadImage;
        private String RecommendNickName;
        private int RecommendCount;
        /**
         * Stored exactly as set, with no rounding or sign check.
         */
        private double Balance;
        private String CreateTime;
        private String CreateMan;
        private boolean DelFlag;
        /**
         * Serialized along with every other field, since none is marked transient.
         */
        private String RefreshToken;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getLoginPassword() {
            return LoginPassword;
        }

        public void setLoginPassword(String LoginPassword) {
            this.LoginPassword = LoginPassword;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }

        public String getRecommendNickName() {
            return RecommendNickName;
        }

        public void setRecommendNickName(String RecommendNickName) {
            this.RecommendNickName = RecommendNickName;
        }

        public int getRecommendCount() {
            return RecommendCount;
        }

        public void setRecommendCount(int RecommendCount) {
            this.RecommendCount = RecommendCount;
        }

        public double getBalance() {
            return Balance;
        }

        public void setBalance(double Balance) {
            this.Balance = Balance;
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

        public String getRefreshToken() {
            return RefreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            RefreshToken = refreshToken;
        }
    }
}
