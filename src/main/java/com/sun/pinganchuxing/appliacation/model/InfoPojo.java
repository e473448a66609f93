/*
 * Holds a response of a Success flag, a Datas string and a Result string. Unlike the other
 * response types here, Datas is a plain string with no nested type.
 */
package com.sun.pinganchuxing.appliacation.model;

public class InfoPojo {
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
