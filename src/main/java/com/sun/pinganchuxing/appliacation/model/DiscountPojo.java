/*
 * fastjson target for a coupon list reply: a Success flag, a Result message, and Datas holding one
 * entry per coupon with its id, name, amount and end time. The field names match the reply's
 * capitalised keys, and the getters and setters are what the parser fills and callers read.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 */

public class DiscountPojo implements Serializable {

    private boolean Success;
    private String Result;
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

    /**
     * Datas is stored as given, so a reply without that key leaves it null rather than empty.
     */
    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    /**
     * Serializable like the outer class, so a single coupon can be put into an Intent or Bundle.
     */
    public static class DatasBean implements Serializable {

        private int Id;
        private String VoucharsName;
        private int Amount;
        /**
         * The end time is kept as the server's text and is never parsed here.
         */
        private String EndTime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getVoucharsName() {
            return VoucharsName;
        }

        public void setVoucharsName(String VoucharsName) {
            this.VoucharsName = VoucharsName;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }
    }
}
