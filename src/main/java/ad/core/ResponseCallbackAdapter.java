/*
 * Adapts an OkHttp Callback to AdCallback so that each request delivers one AdResponse. A
 * transport failure wraps the IOException. A received response is parsed into an AdResponse, and
 * any throwable during parsing becomes an error result instead.
 */
package ad.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 广告请求回调，转成业务回调接口
 */
public class ResponseCallbackAdapter implements Callback {
    public AdCallback listener;

    public ResponseCallbackAdapter(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if(listener == null){
            return;
        }

        listener.onResult(new AdResponse(e));
    }

    @Override
    public void onResponse(Call call, final Response response) {
        if(listener == null){
            return;
        }

        AdResponse result;
        try {
            result = new AdResponse(response);
        } catch (Throwable e) {
            result = new AdResponse(e);
        }
        // The response is closed only after the AdResponse constructor has read what it needs, and
        // before the listener runs.
        response.close();
        listener.onResult(result);
    }
}
