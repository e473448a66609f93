// Stand-in for the WeChat pay library: a pay request (the stand-in never sends it anywhere).
package io.github.mayubao.pay_library;

import android.app.Activity;

public class WechatPayReq {

    OnWechatPayListener listener;

    public void setOnWechatPayListener(OnWechatPayListener listener) {
        this.listener = listener;
    }

    public interface OnWechatPayListener {
        void onPaySuccess(int errorCode);

        void onPayFailure(int errorCode);
    }

    public static class Builder {

        public Builder with(Activity activity) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            return this;
        }

        public Builder setSign(String sign) {
            return this;
        }

        /**
         * Every builder setter ignores its value, so the request carries only the listener set
         * later.
         */
        public WechatPayReq create() {
            return new WechatPayReq();
        }
    }
}
