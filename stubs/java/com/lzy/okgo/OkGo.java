// Small stand-in written for this project for the OkGo library (com.lzy.okgo,
// an OkHttp-based request builder). Not the original library.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public final class OkGo {

    private OkGo() {
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }
}
