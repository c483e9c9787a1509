// Stand-in for OkGo's GetRequest: one HTTP GET sent through OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A GET request; execute sends it and reports to the callback on the main thread. */
public class GetRequest {
    private final OkHttpClient client;
    private final String url;

    public GetRequest(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public void execute(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (final RuntimeException e) {
            main.post(() -> callback.onError(Response.<File>error(e, null, null)));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(Response.<File>error(e, call, null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    File file = callback.convertResponse(raw);
                    main.post(() -> callback.onSuccess(Response.success(file, call, raw)));
                } catch (Throwable e) {
                    main.post(() -> callback.onError(Response.<File>error(e, call, raw)));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
