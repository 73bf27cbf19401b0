/*
 * Gson model of one tracking entry: a list of URLs with a request method, a content type, a body
 * and an integer type. Setters allow each field to be built or changed in code as well as by
 * deserialization.
 */
package ad.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackUrl {
    @SerializedName("contentType")
    public String contentType;
    @SerializedName("content")
    public String content;
    @SerializedName("method")
    public String method;
    /**
     * The JSON key is "trackType", while the field, getter and setter use the name type.
     */
    @SerializedName("trackType")
    public int type;
    @SerializedName("urls")
    public List<String> urls;

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getType() {
        return type;
    }

    public List<String> getUrls() {
        return urls;
    }

}
