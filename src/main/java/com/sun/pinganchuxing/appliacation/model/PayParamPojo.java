/*
 * fastjson target for the WeChat pay-parameter reply: Success, Result, and a Datas object whose
 * six fields PayUtils copies into a WechatPayReq. The outer fields follow the reply's capitalised
 * keys, while the inner ones are lower case, matching the parameter names WeChat app payment uses.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.io.Serializable;

/**
 * 微信支付参数
 */

public class PayParamPojo implements Serializable {

    private boolean Success;
    private String Result;
    /**
     * When Success is false, PayUtils shows Result and never reads this object.
     */
    private DatasBean Datas;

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

    public DatasBean getDatas() {
        return Datas;
    }

    public void setDatas(DatasBean Datas) {
        this.Datas = Datas;
    }

    /**
     * All six values are strings, timestamp included, and are passed to the pay request exactly as
     * received.
     */
    public static class DatasBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The signature covers the other five values, so it is copied alongside them unchanged.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
