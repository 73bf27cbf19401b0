/*
 * Describes one ad slot for Gson serialization, with each field written under the key named in its
 * annotation. Setters only assign, and the int fields serialize as 0 when never set, so a caller
 * must set every value the request needs.
 */
package ad.core;

import com.google.gson.annotations.SerializedName;

/**
 * 广告位 参数配置，这块是流量主的参数配置
 */
public class SlotParams {

    /**
     * 广告位ID
     */
    @SerializedName("slotId")
    public String slotId;

    /**
     * The creative, interaction, ad type and position values are plain ints passed through
     * unchanged; this class does not define their meaning.
     */
    @SerializedName("acceptedCreativeTypes")
    public int acceptedCreativeTypes;

    @SerializedName("acceptedInteractionType")
    public int acceptedInteractionType;

    @SerializedName("adType")
    public int adType;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("position")
    public int position;

    public String getSlotId() {
        return slotId;
    }

    public void setAcceptedCreativeTypes(int acceptedCreativeTypes) {
        this.acceptedCreativeTypes = acceptedCreativeTypes;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAcceptedInteractionType(int acceptedInteractionType) {
        this.acceptedInteractionType = acceptedInteractionType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Used for readable logging; it prints every field, including unset zeros and a null slotId.
     */
    @Override
    public String toString() {
        return "SlotParams{" +
                "slotId='" + slotId + '\'' +
                ", acceptedCreativeTypes=" + acceptedCreativeTypes +
                ", acceptedInteractionType=" + acceptedInteractionType +
                ", adType=" + adType +
                ", width=" + width +
                ", height=" + height +
                ", position=" + position +
                '}';
    }
}
