/*
 * Holds an order-placement response as a success flag and two Strings, Datas and Result, and is
 * Serializable so it can be passed whole through Java serialization.
 */
package com.sun.pinganchuxing.appliacation.model;

import java.io.Serializable;

/**
 * 下单
 */

public class PutOrderPojo implements Serializable {

    private boolean Success;
    private String Datas;
    private String Result;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getDatas() {
        return Datas;
    }

    public void setDatas(String Datas) {
        this.Datas = Datas;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
