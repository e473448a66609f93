// Stand-in for the WeChat pay library: contacts nothing and answers unpaid (tests may set it to answer paid).
package io.github.mayubao.pay_library;

import android.os.Handler;
import android.os.Looper;

public class PayAPI {

    private static final PayAPI instance = new PayAPI();
    private boolean answerPaid;

    public static PayAPI getInstance() {
        return instance;
    }

    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    public void sendPayRequest(final WechatPayReq req) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (req.listener == null) {
                return;
            }
            if (answerPaid) {
                req.listener.onPaySuccess(0);
            } else {
                req.listener.onPayFailure(-1);
            }
        });
    }
}
