package ad.core;

import java.io.IOException;

/**
 * 广告请求回调，转成业务回调接口
 */
public class ResponseCallbackAdapter implements e.g_2 {
    public AdCallback listener;

    public ResponseCallbackAdapter(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(e.f_2 call, IOException e) {
        if(listener == null){
            return;
        }

        listener.onResult(new AdResponse(e));
    }

    @Override
    public void onResponse(e.f_2 call, final e.K response) {
        if(listener == null){
            return;
        }

        AdResponse result;
        try {
            result = new AdResponse(response);
        } catch (Throwable e) {
            result = new AdResponse(e);
        }
        listener.onResult(result);
    }
}
