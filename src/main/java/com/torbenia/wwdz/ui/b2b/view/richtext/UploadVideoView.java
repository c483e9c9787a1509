/*
 * A ConstraintLayout card for a single video upload, with a cover image, play icon, progress text
 * and bar, a mask, and retry and delete buttons. loadVideo stores an address, shows a loading
 * dialog while VideoFrameUtil pulls a frame, caches that frame as the cover and then calls
 * onLoaded. loadCover later shows a cover image by address, using the cached frame as a
 * placeholder, and bindVideo restores a video and cover without pulling a frame. Whoever drives
 * the upload feeds updateProgress and setViewVisibility and toggles the mask; retry and delete
 * reach the stored UploadCallback only while the mask is not visible. Tapping the cover or the
 * play icon opens a preview of videoUrl.
 */
package com.torbenia.wwdz.ui.b2b.view.richtext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.ui.b2b.util.VideoFrameUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

public class UploadVideoView  extends ConstraintLayout {
    private ImageView coverImage;
    private ImageView playIcon;
    private TextView retryButton;
    private View maskView;
    private ImageView deleteButton;
    private TextView progressText;
    private ProgressBar progressBar;

    // 缓存第一帧图
    private Bitmap coverBitmap;

    /**
     * Null until bindVideo, loadVideo or setUploadFile runs; the button listeners check for null
     * before calling it.
     */
    private UploadCallback uploadFile;
    /**
     * Cleared when the video is deleted; a tap on the cover or play icon does nothing while it is
     * empty.
     */
    private String videoUrl;

    /**
     * Both constructors call initView, so the child views and listeners exist before any public
     * method is used.
     */
    public UploadVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UploadVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Because attachToRoot is true, the layout's children are added to this view, which is
        // what lets findViewById find them here.
        LayoutInflater.from(getContext()).inflate(R.layout.item_upload_video_layout, this, true);
        coverImage = findViewById(R.id.cover_image);
        playIcon = findViewById(R.id.play_icon);
        retryButton = findViewById(R.id.retry_button);
        maskView = findViewById(R.id.mask_view);
        deleteButton = findViewById(R.id.delete_button);
        progressText = findViewById(R.id.progress_text);
        progressBar = findViewById(R.id.progress_bar);

        // 设置点击监听
        coverImage.setOnClickListener(playClickListener);
        playIcon.setOnClickListener(playClickListener);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadFile!=null && maskView.getVisibility()!=VISIBLE) {
                    uploadFile.onRetry();
                }
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadFile!=null && maskView.getVisibility()!=VISIBLE) {
                    uploadFile.onDelete();
                    // Clearing the address makes getVideoUrl return null and turns off the preview
                    // tap.
                    videoUrl=null;
                    //删除视频
                    setVisibility(GONE);
                }
            }
        });
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * An empty videoUrl returns before anything is stored, so an earlier callback and address stay
     * in place. The view becomes visible only through loadCover, and only when coverUrl is not
     * empty.
     */
    public void bindVideo(String videoUrl, String coverUrl, UploadCallback callback){
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        this.uploadFile=callback;
        setVideoUrl(videoUrl);
        loadCover(coverUrl);

    }
    public void setViewVisibility(int type,int visibility){
        // 10 selects the progress text, 11 the progress bar and 12 the delete button; any other
        // type does nothing.
        if (type==10){
            progressText.setVisibility(visibility);
        }else if (type==11){
            progressBar.setVisibility(visibility);
        }else if (type==12){
            deleteButton.setVisibility(visibility);
        }
    }
    /**
     * strings[0] is put into the label as given, and strings[1] must be a whole number, with or
     * without "%". ["x", "45%"] sets the text "正在上传 x · 进度45%" and the bar to 45, while "45.5%"
     * throws NumberFormatException and an array shorter than two throws an index error.
     */
    public void updateProgress(String[] strings){

        String text = "正在上传 " + strings[0] + " · 进度" + strings[1];

        String substring = strings[1];

        int data=Integer.parseInt(substring.contains("%")?substring.replaceAll("%",""):substring);

        progressText.setText(text);

        progressBar.setProgress(data);

    }

    /**
     * An empty cover address leaves the view as it is; otherwise the view is shown, the mask
     * hidden and the image loaded with every disk-cache strategy.
     */
    public void loadCover(String coverUrl){
        if(TextUtils.isEmpty(coverUrl)){
            return;
        }
        Log.d("==TAG==","更新视频的封面:"+coverUrl);
        setVisibility(VISIBLE);
        setMaskViewVisibility(GONE);
        if(coverBitmap!=null){
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), coverBitmap);
            RequestOptions gOption = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(bitmapDrawable);
            GlideImageUtil.getInstance().loadImage(getContext(), coverUrl, coverImage,gOption);
        }else{
            RequestOptions gOption = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            GlideImageUtil.getInstance().loadImage(getContext(), coverUrl, coverImage,gOption);
        }
    }


    /**
     * The callback and address are stored even when the address is empty, but the dialog and frame
     * loading start only for a non-empty one.
     */
    public void loadVideo(String videoUrl, UploadCallback callback){
        this.uploadFile=callback;
        this.videoUrl=videoUrl;
        if(!TextUtils.isEmpty(videoUrl) ){
            LoadingDialogManager.showWithOptions(getContext(),"视频处理中",false);
            VideoFrameUtil.loadFrame(videoUrl, coverImage, new VideoFrameUtil.FrameCallback() {
                @Override
                public void onFrame(Bitmap bitmap) {
                    // The dialog is dismissed as soon as the frame result arrives, before the view
                    // is shown.
                    LoadingDialogManager.dismissAll();
                    setVisibility(VISIBLE);
                    //加载到图片就开始
                    if(bitmap!=null){
                        coverBitmap=bitmap;
                        coverImage.setImageBitmap(bitmap);
                        callback.onLoaded(videoUrl);
                    }else{
                        callback.onLoaded(videoUrl);
                    }
                }
            });

        }
    }

    public void setMaskViewVisibility(int visibility){
        maskView.setVisibility(visibility);
    }

    // 播放点击监听
    private final OnClickListener playClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            maskView.getVisibility();
            Log.d("==TAG==","视频跳转："+videoUrl);

            if(!TextUtils.isEmpty(videoUrl)){
                // Previewing needs an Activity context, so when the view sits in any other context
                // the tap does nothing.
                if (getContext() instanceof Activity) {
                    MediaPickUtil.previewImageUrl((Activity)getContext(), videoUrl);
                }
            }
        }
    };

    public void setUploadFile(UploadCallback uploadFile){
        this.uploadFile=uploadFile;
    }


    public void setVideoUrl(String videoUrl){
        this.videoUrl=videoUrl;
    }

    /**
     * onRetry and onDelete come from the buttons while the mask is hidden; onLoaded comes after
     * frame loading, with the video address.
     */
    public interface UploadCallback{
        void onRetry();
        void onDelete();
        void onLoaded(String uri);
    }
}
