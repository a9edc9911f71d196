/*
 * Builds Universal Image Loader display options that cache in memory and on disk, follow EXIF
 * orientation and decode as RGB_565. One resource is shown while loading, for an empty URI and on
 * failure. Every public method goes through createBuilder and only fixes the resource at 0 or
 * leaves the displayer unset. buildOptions and defaultOptions call build(), while the builder
 * variants return the builder for further chaining.
 */
package com.elsavio.dabu.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class ImageOptions {

  /** 简单的默认配置：
   * imageResForEmptyUri:0, imageResOnLoading:0, imageResOnFail:0
   * cache on memory and cache on disk
   * @return 返回装货的显示配置
   */
  public static DisplayImageOptions defaultOptions() {
    // Resource 0 and a null displayer, so the builder keeps the library's default displayer.
    return buildOptions(0, null);
  }

  /**  简单的提供一个配置，一般为默认配置的提供一个不同的加载动画。
   * @param resource - 资源ID
   * @param displayer - 显示效果。
   * @return 返回装货的显示配置
   */
  public static DisplayImageOptions buildOptions(int resource, BitmapDisplayer displayer) {
    Builder builder = createBuilder(resource, displayer);
    return builder.build();
  }
  /** 提供一个默认的builder配置。此builder必须加上一个显示效果。
   * 详细配置 参照 {@link ImageOptions#createBuilder(int, BitmapDisplayer)}
   * @param displayer - 显示效果。
   * @return 一个新的builder
   * */
  public static Builder builderWithDisplayer(BitmapDisplayer displayer){
    // Same as defaultBuilder but with the displayer applied. The caller may chain more settings
    // before build().
    return createBuilder(0, displayer);
  }
  /**
   * 创建一个默认的builder对象。
   * @return 新的builder
   */
  public static Builder defaultBuilder(){
    return createBuilder(0, null);
  }
  /** 此处分割Builder的构建。
   * 具体配置参照:
   * {@link DisplayImageOptions}中的各个变量。
   * 其中各个选项（控制一定的显示逻辑）：<br> 
   * <b>imageResForEmptyUri</b>:当一个URI为空，甚至null时，可以直接配置一个资源显示<br>
   * <b>imageResOnLoading</b>:当正在加载时显示的资源。<br>
   * <b>imageResOnFail</b>:当加载失败时显示的资源<br>
   * 以上三种可以防止因为加载失败导致ImageView没有内容的情况。<br>
   * <br><b>cacheOnDisk</b>:是否需要缓存到sd卡<br>
   * <b>cacheInMemory</b>:是否需要缓存到内存<br>
   * <b>considerExifParams</b>:是否读取Exif中的显示方向<br>
   * <b>bitmapConfig</b>:bitmap缓存质量，质量越高（ARGB_8888）性能越低。
   * 低（RGB_565）性能越高，占用内存越低。<br>
   * <br>
   * 扩展：<br>
   * <b>imageScaleType</b>:图片伸缩的类型<br>
   * <b>delayBeforeLoading</b>:加载前的延迟<br>
   * <b>preProcessor</b>:加载前处理图片<br>
   * <b>postProcessor</b>:显示时处理图片<br>
   * <b>extraForDownloader</b>:用于扩展下载功能，可以在对象中接口中传递。<br>
   * <b>decodingOptions</b>:图片解码选项。<br>
   * @param imageResForEmptyUri - 加载中、URI为空以及加载失败时共用的显示资源，小于0时按0处理。
   * @param displayer - 加载效果。
   * @return 一个新建的builder对象
   */
  public static Builder createBuilder(int imageResForEmptyUri,BitmapDisplayer displayer) {
    // Negative IDs are clamped, so -5 behaves exactly like 0.
    imageResForEmptyUri = imageResForEmptyUri < 0 ? 0 : imageResForEmptyUri;
    Builder builder = new DisplayImageOptions.Builder()
        .showImageOnLoading(imageResForEmptyUri)
        .showImageForEmptyUri(imageResForEmptyUri)
        .showImageOnFail(imageResForEmptyUri)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565);
    // Set only when given, so a null displayer leaves the builder's default in place.
    if (displayer!=null) {
      builder.displayer(displayer);
    }
    return builder;
  }
}
