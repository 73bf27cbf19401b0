/*
 * Lifecycle stages from init through destroy, each carrying a lowercase text label.
 */
package ad.state;

/**
 * 广告生命周期阶段类型
 * 用于定义广告在不同生命周期阶段的状态标识
 *
 */
public enum LifecycleStage {

    AD_INIT("init"),
    AD_LOAD("load"),
    AD_SHOW("show"),
    AD_CLICK("click"),
    AD_CLOSE("close"),
    AD_DESTROY("destroy");

LifecycleStage(String label) {
        this.label = label;
    }

    public String label;
}
