// Small stand-in written for this project for the OkGo library (com.lzy.okgo):
// a form POST sent through OkHttp. Not the original library.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {

    /**
     * All requests share one client with fixed 10-second timeouts, and nothing here lets the app
     * change them, unlike OkGo's configurable client.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private final String url;
    private Object tag;
    private final List<String[]> headers = new ArrayList<String[]>();
    private final List<String[]> params = new ArrayList<String[]>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        headers.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /**
     * Only a form POST is sent. There are no onStart or onFinish calls, no caching and no retry,
     * unlike OkGo's callback flow.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) {
                form.add(p[0], p[1]);
            }
            Request.Builder builder = new Request.Builder().url(url).post(form.build());
            for (String[] h : headers) {
                builder.addHeader(h[0], h[1]);
            }
            if (tag != null) {
                builder.tag(tag);
            }
            request = builder.build();
        } catch (final RuntimeException e) {
            // e.g. a malformed url: report it like a failed call
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(e, -1, e.getMessage()));
                }
            });
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(Response.<T>error(e, -1, e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final int code = response.code();
                final String message = response.message();
                T converted = null;
                Throwable failure = null;
                try {
                    converted = callback.convertResponse(response);
                } catch (Throwable t) {
                    failure = t;
                } finally {
                    response.close();
                }
                final T body = converted;
                final Throwable error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            callback.onSuccess(Response.success(body, code, message));
                        } else {
                            callback.onError(Response.<T>error(error, code, message));
                        }
                    }
                });
            }
        });
    }
}
