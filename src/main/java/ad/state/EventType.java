/*
 * Event kinds with the numeric codes 0 to 3, in load, loaded, show and click order.
 */
package ad.state;

public enum EventType {

    LOAD_EVENT(0),
    LOADED_EVENT(1),
    SHOW_EVENT(2),
    CLICK_EVENT(3);

    EventType(int code) {
        this.code = code;
    }

    public int code;

}
