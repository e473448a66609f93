/*
 * Builds and sends xUtils HTTP requests from parameters gathered beforehand in one shared
 * instance. Callers add query, body and image parameters, then call getRequest. It copies them
 * into RequestParams, empties the maps and hands the request to x.http(). The result or error
 * comes back through OnRequestListener, tagged with the caller's requestCode. Because the maps are
 * shared, parameters set for one request and not yet sent go with whichever getRequest runs next.
 */
package com.sun.pinganchuxing.base.http;

import android.content.Context;
import android.graphics.Bitmap;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared request helper: parameters gathered with the set* methods go with the next getRequest only.
 */
public class HttpRequest {

    private static final HttpRequest instance = new HttpRequest();
    private final Map<String, String> queryParams = new LinkedHashMap<>();
    private final Map<String, String> bodyParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public static HttpRequest intance() {
        return instance;
    }

    public void setQueryStringParameter(String name, String value) {
        queryParams.put(name, value);
    }

    public void setBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void setImgParameter(String name, Bitmap bitmap) {
        try {
            // The bitmap is written to a temporary JPEG in the app cache so it can be sent as a
            // file part. If writing fails, the parameter is left out.
            File file = File.createTempFile("upload", ".jpg", x.app().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            fileParams.put(name, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clearRequest() {
        queryParams.clear();
        bodyParams.clear();
        fileParams.clear();
    }

    public void getRequest(Context context, HttpMethod method, final int requestCode, String url, final OnRequestListener listener) {
        RequestParams params = new RequestParams(url);
        for (Map.Entry<String, String> e : queryParams.entrySet()) {
            params.addQueryStringParameter(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : bodyParams.entrySet()) {
            params.addBodyParameter(e.getKey(), e.getValue());
        }
        // Any image switches the request to multipart so the files go as parts next to the body
        // fields.
        if (!fileParams.isEmpty()) {
            params.setMultipart(true);
            for (Map.Entry<String, File> e : fileParams.entrySet()) {
                params.addBodyParameter(e.getKey(), e.getValue(), "image/jpeg");
            }
        }
        // Emptied before sending, so parameters added while this call waits belong to the next
        // request.
        clearRequest();
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSucess(requestCode, result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A throwable without a message reaches the listener as an empty string, never
                // null.
                listener.onFail(requestCode, ex.getMessage() == null ? "" : ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
