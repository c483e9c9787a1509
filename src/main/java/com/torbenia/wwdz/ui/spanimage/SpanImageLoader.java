package com.torbenia.wwdz.ui.spanimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.App;

/**
 * Hands out placeholder drawables for image spans in one TextView, and fills each one in once its
 * image has been fetched off the main thread.
 */
public class SpanImageLoader {

  private final TextView textView;
  private final Context context;
  private final int size;

  /**
   * Construct a custom image loader
   *
   * @param textView textView
   * @param context  context
   * @param size     size
   */
  public SpanImageLoader(TextView textView, Context context, int size) {
    this.textView = textView;
    this.context = context;
    this.size = size;
  }

  /**
   * load image from URL
   *
   * @param url URL
   * @return ProxyDrawable
   */
  public Drawable loadImage(String url) {
    ProxyDrawable proxyDrawable = new ProxyDrawable();
    // The task runs after this returns, so the caller first gets an empty proxy with no bounds;
    // its size is set later in onPostExecute.
    new ImageFetchTask(context, url, proxyDrawable).execute(textView);
    return proxyDrawable;
  }

  /**
   * custom image fetch task
   */
  public class ImageFetchTask extends AsyncTask<TextView, Void, Bitmap> {
    private final Context context;
    private final String url;

    private final ProxyDrawable drawable;

    private TextView target;

    public ImageFetchTask(Context context, String url, ProxyDrawable drawable) {
      this.context = context;
      this.url = url;
      this.drawable = drawable;
    }

    /**
     * build the image request options
     *
     * @return request options
     */
    private RequestOptions buildRequestOptions() {
      return new RequestOptions().skipMemoryCache(true);
    }

    @Override
    protected Bitmap doInBackground(TextView... params) {
      // Kept so onPostExecute can re-set this view's text once the image has arrived.
      target = params[0];
      try {
        return (Bitmap) Glide.with(App.getInstance())
                .asBitmap()
                .apply(buildRequestOptions())
                .load(url)
                .submit(size * 3,
                        size * 3)
                .get();
      } catch (Exception e) {
        // With null, onPostExecute leaves the proxy without a delegate, so the span stays blank.
        return null;
      }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
      try {
        // This is the aspect ratio, and the height is fixed at size. For example, a 300x100 bitmap
        // with size 20 gives bounds of 60x20.
        float width = result.getWidth() * 1.0f / result.getHeight();
        Drawable d = new BitmapDrawable(context.getResources(), result);
        d.setBounds(0, 0, (int) (size * width),
                size);
        // The proxy's bounds match the delegate's so that the span takes the image's width when
        // the text is laid out again.
        drawable.setBounds(0, 0, (int) (size * width),
                size);
        drawable.delegate = d;

        // re-set the text so the span is laid out again with the loaded image
        target.setText(target.getText());
      } catch (Exception e) {

      }
    }

  }
}
