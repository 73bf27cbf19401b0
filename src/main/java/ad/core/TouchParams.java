/*
 * Click extras that AdEventTask copies into CLICK tracking events; unset ints are zero, while
 * sourceType starts at 1 and clickType at 3.
 */
package ad.core;

/**
 * 点击上报的附加参数
 */
public class TouchParams {

    public int downX;
    public int downY;
    public int upX;
    public int upY = 0;
    public int sourceType = 1;
    public int scene = 0;
    public int clickType = 3;
    public int width;
    public int height;
    public int duration;
}
