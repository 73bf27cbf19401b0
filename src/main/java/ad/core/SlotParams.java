package ad.core;

import c.c.b.a.c_2;

/**
 * 广告位 参数配置，这块是流量主的参数配置
 */
public class SlotParams {

    /**
     * 广告位ID
     */
    @c_2("slotId")
    public String slotId;

    @c_2("acceptedCreativeTypes")
    public int acceptedCreativeTypes;

    @c_2("acceptedInteractionType")
    public int acceptedInteractionType;

    @c_2("adType")
    public int adType;

    @c_2("width")
    public int width;

    @c_2("height")
    public int height;

    @c_2("position")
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
