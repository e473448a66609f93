/*
 * Receives a response body or an error message, tagged with the request code.
 */
package com.sun.pinganchuxing.base.http;

public interface OnRequestListener {

    void onSucess(int requestCode, String content);

    void onFail(int requestCode, String content);
}
