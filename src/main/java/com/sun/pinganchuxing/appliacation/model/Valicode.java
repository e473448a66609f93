/*
 * Holds a two-field response, a success flag and a Result string, with no Datas payload and no
 * Parcelable or Serializable support.
 */
package com.sun.pinganchuxing.appliacation.model;

/**
 *  验证码
 */

public class Valicode {

    private boolean Success;
    private String Result;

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
}
