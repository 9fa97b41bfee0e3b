// Small stand-in written for this project for the OkGo library (com.lzy.okgo):
// base class of request callbacks. Not the original library.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Called on a background thread with the raw OkHttp answer. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** Called on the main thread when the call and the conversion succeeded. */
    public abstract void onSuccess(Response<T> response);

    /** Called on the main thread when the call or the conversion failed. */
    public void onError(Response<T> response) {
        if (response != null && response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
