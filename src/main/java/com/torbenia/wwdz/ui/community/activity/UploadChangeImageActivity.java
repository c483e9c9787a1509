/*
 * Lets the user pick a cover image from a video. initView reads the video path, then extractFrames
 * opens a MediaMetadataRetriever and runs an RxJava stream: emitFrames emits indices on an io
 * thread, getFrameAt decodes each into a bitmap there, and addFrame receives them on the main
 * thread, keeping all of them in frames and passing every fourth to the ChangeImageView strip.
 * Tapping a thumbnail or scrolling the strip calls showBitmap, which updates the preview and
 * selectedBitmap. Confirming saves selectedBitmap as a JPEG in the external cache and posts its
 * path in event 8003; onDestroy disposes the stream and releases the retriever.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.adapter.ChangeImageAdapter;
import com.torbenia.wwdz.ui.community.view.ChangeImageView;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 从视频中抽帧并选择一帧作为封面
 */
public class UploadChangeImageActivity extends BaseActivity implements View.OnClickListener,
        ChangeImageView.ViewScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra holding either a local path or an http URL of the video.
     */
    public final static String KEY_VIDEO_PATH = "key_videoPath";
    /**
     * File name passed to BitmapUtils.saveBitmap for the chosen cover.
     */
    public final static String IMAGE_NAME = "choose_image";
    //需要展示的帧数
    public static int count = 8;
    //每隔几帧展示一张
    private static int columnCount = 4;
    //需要预览的帧数
    private static int frameCount = ((count - 1) * columnCount) + 1;

    private String videoPath;

    // 当前选中的帧
    private Bitmap selectedBitmap;

    /**
     * Duration in milliseconds from the retriever's metadata, read once in extractFrames.
     */
    private long videoDuration;
    private String outputPath;

    /**
     * Every extracted bitmap in arrival order, so onItemScroll can map a scroll position to a
     * frame index; set to null in onDestroy.
     */
    private List<Bitmap> frames;

    /**
     * Shared by extractFrames, the io-thread getFrameAt calls and onDestroy, which releases it.
     */
    private MediaMetadataRetriever retriever;

    /**
     * Kept so onDestroy can stop the extraction stream.
     */
    private io.reactivex.disposables.Disposable disposable;

    @BindView(R.id.image_parent)
    ChangeImageView imageParent;
    @BindView(R.id.choosed_iv)
    ImageView choosedIv;
    @BindView(R.id.cancel_tv)
    ImageView cancelTv;
    @BindView(R.id.ok_tv)
    ImageView okTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_image;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2460,
                new Class[0], void.class).isSupported) {
            return;
        }

        Intent intent = getIntent();
        if (null != intent) {
            videoPath = intent.getExtras().getString(KEY_VIDEO_PATH);
        }
        if (frames == null) {
            frames = new ArrayList<>();
        }
        // Thumbnail taps look up the bitmap by strip position in ChangeImageView and show it only
        // when one exists.
        imageParent.setOnItemClickListener(new ChangeImageAdapter.ImageClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onImageClicked(int index) {
                if (PatchProxy.proxy(new Object[] {new Integer(index)}, this, changeQuickRedirect,
                        false, 2471, new Class[] {int.class}, void.class).isSupported) {
                    return;
                }
                Bitmap b = imageParent.getBitmap(index);
                if (b != null) {
                    showBitmap(b);
                }
            }
        });
        imageParent.setViewScrollListener(this);
        extractFrames();
        okTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    private void extractFrames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2461,
                new Class[0], void.class).isSupported) {
            return;
        }

        try {
            // An empty or missing path means nothing is extracted; exceptions from opening the
            // source or reading metadata are only printed.
            if (!TextUtils.isEmpty(videoPath)) {
                initRetriever();
                //1、拿到视频切换封面总时长
                this.videoDuration = ValueUtils.toLong(
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // frameCount is (8 - 1) * 4 + 1 = 29, so a 29,000 ms video gives a 1,000 ms
                // interval and frames at 0, 1,000 ... 28,000 ms. Integer division truncates, so a
                // video under 29 ms gives an interval of 0 and every frame is taken at time 0.
                final long frameInterval = videoDuration / frameCount;

                // 子线程抽帧，主线程展示
                disposable = io.reactivex.Observable.create(
                        (io.reactivex.ObservableOnSubscribe<Integer>) emitter -> emitFrames(emitter))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(index -> getFrameAt(frameInterval, index))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((io.reactivex.functions.Consumer<Bitmap>) bitmap -> addFrame(bitmap),
                                (io.reactivex.functions.Consumer<Throwable>) e -> e.printStackTrace());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 依次发出每一帧的序号
     */
    private static void emitFrames(io.reactivex.ObservableEmitter<Integer> emitter) throws Exception {
        if (PatchProxy.proxy(new Object[] {emitter}, null, changeQuickRedirect, true, 2470,
                new Class[] {io.reactivex.ObservableEmitter.class}, void.class).isSupported) {
            return;
        }

        // Emits 0 through frameCount - 1, that is 0 to 28, in order; an exception thrown from
        // onNext for one index is printed and the loop goes on to the next.
        int index = 0;
        while (index < frameCount) {
            try {
                emitter.onNext(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            index++;
        }
    }

    /**
     * 指定时间戳查找 bitmap
     */
    private Bitmap getFrameAt(long frameInterval, Integer index) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
                new Long(frameInterval), index
        }, this, changeQuickRedirect, false, 2469,
                new Class[] {long.class, Integer.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        //1、计算该帧的时间，不超过视频时长
        long time = index * frameInterval;
        if (time >= videoDuration) {
            time = videoDuration;
        }
        //2、拿到视频时间戳查找 bitmap
        Bitmap bitmap = retriever
                .getFrameAtTime(time * 1000,
                        MediaMetadataRetriever.OPTION_CLOSEST);
        // getFrameAtTime takes microseconds, hence time * 1000. OPTION_CLOSEST decodes the frame
        // nearest that time and may return null; the fallback takes the nearest sync frame
        // instead.
        if (bitmap == null) {
            bitmap = retriever
                    .getFrameAtTime(time * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }
        return bitmap;
    }

    private void addFrame(Bitmap bitmap) throws Exception {
        if (PatchProxy.proxy(new Object[] {bitmap}, this, changeQuickRedirect, false, 2468,
                new Class[] {Bitmap.class}, void.class).isSupported) {
            return;
        }

        // Null bitmaps are dropped without being stored.
        if (bitmap != null && frames != null) {
            //第一帧，调整预览区域的高度
            int frameSize = frames.size();

            // frameSize is the index of the incoming frame. Index 0 goes to the strip, sizes the
            // preview and becomes the default selection; after that indices 4, 8 ... 28 are added,
            // giving 1 + 7 = 8 thumbnails, which matches count.
            if (frameSize == 0) {
                imageParent.addImage(bitmap);
                adjustPreviewSize(bitmap);
                //第一帧为默认选中的图片
                choosedIv.setImageBitmap(bitmap);
                selectedBitmap = bitmap;
            }
            // The size check excludes index 0, which the branch above has already added.
            if (frameSize >= columnCount && frameSize % columnCount == 0) {
                imageParent.addImage(bitmap);
            }
            frames.add(bitmap);
        }
    }

    private void adjustPreviewSize(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[] {bitmap}, this, changeQuickRedirect, false, 2462,
                new Class[] {Bitmap.class}, void.class).isSupported) {
            return;
        }

        // Posted to the preview's message queue so the measured height is read after the view has
        // been laid out.
        choosedIv.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2472,
                        new Class[0], void.class).isSupported) {
                    return;
                }

                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) choosedIv
                        .getLayoutParams();
                int height = choosedIv.getMeasuredHeight();
                // Portrait bitmaps keep the measured height and scale the width: 720x1280 with
                // height 1000 gives width 562. Square or landscape ones take the screen width and
                // scale the height: 1920x1080 on a 1080 px screen gives height 607.
                if (bitmapHeight > bitmapWidth) {
                    layoutParams.height = height;
                    layoutParams.width = (int) (height * ((float) bitmapWidth / bitmapHeight));
                } else {
                    int parentWidth = ScreenUtil.getScreenWidth(UploadChangeImageActivity.this);
                    layoutParams.height = (int) (parentWidth * ((float) bitmapHeight
                            / (float) bitmapWidth));
                    layoutParams.width = parentWidth;
                }
                choosedIv.setLayoutParams(layoutParams);
            }
        });
    }

    private void initRetriever() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2463,
                new Class[0], void.class).isSupported) {
            return;
        }

        //用于后续抽帧使用
        retriever = new MediaMetadataRetriever();
        // Paths starting with http use the overload that takes request headers, here an empty map;
        // anything else is opened as a local path.
        if (videoPath.startsWith("http")) {
            retriever.setDataSource(videoPath, new HashMap<String, String>());
        } else {
            retriever.setDataSource(videoPath);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 2464,
                new Class[] {View.class}, void.class).isSupported) {
            return;
        }

        switch (v.getId()) {
            case R.id.ok_tv: // 完成
                // The finally block closes the screen even when saving the file or posting the
                // event throws.
                try {
                    outputPath = BitmapUtils.saveBitmap(getExternalCacheDir().getPath(),
                            selectedBitmap, Bitmap.CompressFormat.JPEG, IMAGE_NAME);
                    EventMessage msg = new EventMessage(8003);
                    msg.setData(outputPath);
                    EventBusUtils.postEvent(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finish();
                }
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2465,
                new Class[0], void.class).isSupported) {
            return;
        }

        // Only selectedBitmap is recycled; the other bitmaps are only dropped with the frames
        // reference.
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            selectedBitmap.recycle();
        }

        if (frames != null) {
            frames = null;
        }

        // Disposing stops further frames from reaching addFrame once the screen is being torn
        // down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (retriever != null) {
            // release() declares IOException on newer SDKs; a failed release leaves nothing to undo.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }

        super.onDestroy();
    }

    /**
     * ChangeImageView滑动接口实现
     */
    @Override
    public void onItemScroll(float scrollPercent) {
        if (PatchProxy.proxy(new Object[] {new Float(scrollPercent)}, this, changeQuickRedirect,
                false, 2466, new Class[] {float.class}, void.class).isSupported) {
            return;
        }

        // Maps scroll progress to a frame among the 29: 0 gives index 0, 0.5 gives 14 and 1.0
        // gives 28. Positions past what has been extracted so far are ignored.
        int index = (int) (scrollPercent * (frameCount - 1));
        if (index >= frameCount) {
            index = index - 1;
        }
        if (index >= frames.size()) {
            return;
        }
        Bitmap b = frames.get(index);
        if (b != null) {
            showBitmap(b);
        }
    }

    /**
     * Single place that updates the preview, the bitmap the confirm button saves, and the strip's
     * highlighted image.
     */
    private void showBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[] {bitmap}, this, changeQuickRedirect, false, 2467,
                new Class[] {Bitmap.class}, void.class).isSupported) {
            return;
        }

        choosedIv.setImageBitmap(bitmap);
        selectedBitmap = bitmap;
        imageParent.setSelectBitmap(bitmap);
    }
}
