// Stand-in for the share SDK entry point.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context;
        return instance;
    }

    /**
     * Empty here; the SDK passes the result to the platform handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
