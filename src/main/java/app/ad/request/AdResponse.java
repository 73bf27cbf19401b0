/*
 * Holds one ad returned by the server: the request and ad IDs used for tracking, display text,
 * icon and image URLs, video info, creative and interaction types, and click, download and
 * deep-link URLs. It implements Serializable, so any field added later must hold serializable
 * values for Java serialization of an instance to succeed.
 */
package app.ad.request;

import ad.core.VideoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 封装返回数据.
 */
public class AdResponse implements Serializable {

  /**
   * 视频信息.
   */
  public List<VideoInfo> videos;
  /**
   * 请求ID,用来跟踪每次请求.
   */
  public String reqId;
  /**
   * 广告ID，每个广告都有唯一的ID，用来识别该广告.
   */
  public String appId;
  /**
   * 包名，用来识别该广告.
   */
  public String packageName;
  /**
   * 下载链接.
   */
  public String downloadUrl;
  /**
   * 广告源.
   */
  public String source;
  /**
   * 品牌logo.
   */
  public List<String> icons;
  /**
   * 图片素材.
   */
  public List<String> images;
  /**
   * 广告名称.
   */
  public String appName;
  /**
   * title标题.
   */
  public String title;
  /**
   * 描述.
   */
  public String desc;
  /**
   * 创意类型.
   */
  public int creativeType;
  /**
   * 交互类型.
   */
  public int interactionType;
  /**
   * 广告点击链接.
   */
  public String clickAdUrl;
  /**
   * 唤醒链接.
   */
  public String deeplink;


  /**
   * Plain accessor; it returns null until packageName is set.
   */
  public String getPackageName() {
    return this.packageName;
  }

  @Override
  public String toString() {
    // appId is printed under the label id; String fields are quoted and lists use List.toString,
    // so a null title prints as title='null' and a null list as images=null.
    return "NxAdResponse{"
        + "id='" + appId + '\''
        + ", appName='" + appName + '\''
        + ", images=" + images
        + ", interactionType=" + interactionType
        + ", creativeType=" + creativeType
        + ", title='" + title + '\''
        + ", desc='" + desc + '\''
        + ", source='" + source + '\''
        + ", packageName='" + packageName + '\''
        + ", downloadUrl='" + downloadUrl + '\''
        + ", icons=" + icons
        + ", reqId='" + reqId + '\''
        + ", deeplink='" + deeplink + '\''
        + ", clickAdUrl='" + clickAdUrl + '\''
        + ", videos=" + videos
        + '}';
  }
}
