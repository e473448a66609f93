// Stand-in for the version-check library: fetches the version URL and hands the answer to the app.
package com.allenliu.versionchecklib;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public abstract class AVersionService extends Service {

    private VersionParams versionParams;

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        versionParams = intent.getParcelableExtra("VERSION_PARAMS_KEY");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String response;
            try (InputStream in = new URL(new URL(versionParams.requestUrl), new URL(versionParams.requestUrl).getPath().isEmpty() ? "/" : "")
                    .openConnection().getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                response = body.toString("UTF-8");
            } catch (IOException e) {
                response = null;
            }
            final String result = response;
            handler.post(() -> {
                if (result == null) {
                    stopSelf();
                } else {
                    onResponses(this, result);
                }
            });
        }).start();
        return START_NOT_STICKY;
    }

    public void showVersionDialog(String url, String title, String content) {
        startActivity(new Intent(this, versionParams.customDownloadActivityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("content", content));
    }
}
