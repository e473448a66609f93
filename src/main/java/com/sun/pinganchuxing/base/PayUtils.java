/*
 * Two payment paths share one ending. getRequest asks the server for WeChat app-pay parameters for
 * an order, builds a WechatPayReq from the reply and sends it. getShopRequest asks the server to
 * pay the order from the member's balance. Both set their parameters on the shared HttpRequest
 * instance right before getRequest and end in backPay. A server reply with Success false shows its
 * Result text, and network failures are only logged.
 */
package com.sun.pinganchuxing.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.appliacation.BackPayActivity;
import com.sun.pinganchuxing.appliacation.model.PayParamPojo;
import com.sun.pinganchuxing.appliacation.model.Valicode;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import io.github.mayubao.pay_library.PayAPI;
import io.github.mayubao.pay_library.WechatPayReq;

import org.xutils.http.HttpMethod;

/**
 * Pays an order by WeChat or from the wallet; the outcome opens BackPayActivity (tag 0 paid, 1 not).
 */
public class PayUtils {

    public static void getRequest(String orderId, final Activity activity) {
        HttpRequest.intance().setQueryStringParameter("orderId", orderId);
        // Sends "" when no IPv4 address is found.
        HttpRequest.intance().setQueryStringParameter("ip", BitMapUtils.getPhoneIp());
        HttpRequest.intance().getRequest(activity, HttpMethod.GET, 0, "http://api.example/api/Order/GetWeixinAppPayParam", new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                PayParamPojo pojo = JSON.parseObject(content, PayParamPojo.class);
                // On refusal the user only sees a toast; no result screen is opened.
                if (!pojo.isSuccess()) {
                    Toast.makeText(activity, pojo.getResult(), Toast.LENGTH_LONG).show();
                    return;
                }
                PayParamPojo.DatasBean datas = pojo.getDatas();
                // The six server values are copied unchanged into the request.
                WechatPayReq wechatPayReq = new WechatPayReq.Builder()
                        .with(activity)
                        .setAppId(datas.getAppid())
                        .setPartnerId(datas.getPartnerid())
                        .setPrepayId(datas.getPrepayid())
                        .setNonceStr(datas.getNoncestr())
                        .setTimeStamp(datas.getTimestamp())
                        .setSign(datas.getSign())
                        .create();
                wechatPayReq.setOnWechatPayListener(new WechatPayReq.OnWechatPayListener() {
                    @Override
                    public void onPaySuccess(int errorCode) {
                        // The error code is not read; any success opens the result screen with tag
                        // 0 and any failure with tag 1.
                        backPay(activity, 0);
                    }

                    @Override
                    public void onPayFailure(int errorCode) {
                        backPay(activity, 1);
                    }
                });
                // The outcome arrives later through the listener set above.
                PayAPI.getInstance().sendPayRequest(wechatPayReq);
            }

            @Override
            public void onFail(int requestCode, String content) {
                // An HTTP failure is only logged, and the screen does not change.
                L.showD(content);
            }
        });
    }

    public static void getShopRequest(String orderId, final Activity activity) {
        HttpRequest.intance().setQueryStringParameter("orderId", orderId);
        HttpRequest.intance().setQueryStringParameter("memberId", "" + SPUtils.getMemberInfo(activity).getDatas().getId());
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        HttpRequest.intance().getRequest(activity, HttpMethod.GET, 0, "http://api.example/api/Order/BalancePay", new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                Valicode pojo = JSON.parseObject(content, Valicode.class);
                // Unlike the WeChat path, a server refusal here both toasts and opens the result
                // screen with tag 1.
                if (pojo.isSuccess()) {
                    backPay(activity, 0);
                } else {
                    Toast.makeText(activity, pojo.getResult(), Toast.LENGTH_LONG).show();
                    backPay(activity, 1);
                }
            }

            @Override
            public void onFail(int requestCode, String content) {
                L.showD(content);
            }
        });
    }

    /**
     * BackPayActivity reads the outcome from the "tag" extra.
     */
    private static void backPay(Activity activity, int tag) {
        Intent intent = new Intent(activity, BackPayActivity.class);
        intent.putExtra("tag", tag);
        // The calling activity is not finished, so it stays beneath BackPayActivity.
        activity.startActivity(intent);
    }
}
