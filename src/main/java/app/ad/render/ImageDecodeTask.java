/*
 * Decodes downloaded image bytes into a Bitmap and sets it on the callback's ImageView; it touches
 * a view, and ImageLoadCallback hands it to the main-thread executor.
 */
package app.ad.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ad.core.NetResponse;

/**
 * 通过BitmapFactory对图片进行解码.
 */
public class ImageDecodeTask implements Runnable {

  public final ImageLoadCallback holder;
  public final NetResponse data;

  public ImageDecodeTask(ImageLoadCallback holder, NetResponse data) {
    this.holder = holder;
    this.data = data;
  }

  @Override
  public void run() {
    // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null) then
    // clears the image.
    Bitmap bitmap = BitmapFactory
        .decodeByteArray(data.imageBytes, 0, data.imageBytes.length);
    holder.imageView.setImageBitmap(bitmap);
  }

}
