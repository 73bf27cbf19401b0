package app.ad.request;

/**
 * 主要定义广告相关的常量
 */
public final class AdConstants {

  /**
   * 缺省Boolean类型值：false.
   */
  public static final Boolean FALSE_VALUE = false;

}
