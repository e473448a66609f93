/*
 * Hooks into the version-check library's AVersionService, but ignores the response body and reads
 * update info from the base info cached by SPUtils. It makes three passes over the key/value list
 * to find the download address, the update text and the server version code. It shows the
 * library's update dialog only when the server code is higher than the installed one.
 */
package com.sun.pinganchuxing.appliacation;

import android.content.Intent;
import android.os.IBinder;

import com.allenliu.versionchecklib.AVersionService;
import com.sun.pinganchuxing.appliacation.model.BaseIntroPojo;
import com.sun.pinganchuxing.base.BitMapUtils;
import com.sun.pinganchuxing.base.SPUtils;

public class DemoService extends AVersionService {
    public DemoService() {
    }


    @Override
    public void onResponses(AVersionService service, String response) {
        BaseIntroPojo pojo = SPUtils.getBaseInfo(getApplicationContext());
        String url = "";
        // If a key appears more than once, the last match wins; if a key is missing, url or info
        // stays "".
        for (int i = 0; i < pojo.getDatas().size(); i++) {
            if (pojo.getDatas().get(i).getInfoKey().equals("AndroidAppUpdateAddress")) {
                url = pojo.getDatas().get(i).getInfoValue();
            }
        }
        String info = "";
        for (int i = 0; i < pojo.getDatas().size(); i++) {
            if (pojo.getDatas().get(i).getInfoKey().equals("AndroidUpdateContent")) {
                info = pojo.getDatas().get(i).getInfoValue();
            }
        }
            for (int i = 0; i < pojo.getDatas().size(); i++) {
                if (pojo.getDatas().get(i).getInfoKey().equals("AndroidVersion")) {
                    try {
                        // 服务端版本号高于本地版本时提示更新
                        if (BitMapUtils.getVersionCode(getApplicationContext()) < Integer.valueOf(pojo.getDatas().get(i).getInfoValue())) {
                            // replace turns each stored two-character backslash-n into a real line
                            // break before the text goes into the dialog.
                            service.showVersionDialog(url, "检测到新版本", info.replace("\\n","\n"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
