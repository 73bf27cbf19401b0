// Stand-in for Umeng push's message (not served by any registry): the raw JSON it came as.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
