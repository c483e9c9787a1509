/*
 * Hosts a camera preview surface, a photo overlay, a capture button and a focus indicator, and
 * serves as the callback target for the shared CameraManager and a CameraController. The camera is
 * opened on a background thread when the preview surface is created and closed when the surface is
 * destroyed; pauseCamera and resumeCamera stop and restart preview and sensor registration in
 * between. A capture click goes to the controller, onFrameReady shows and confirms the frame, and
 * onStateChanged with state 1 hands the stored bitmap to the JCameraListener. Touches drive
 * tap-to-focus and two-finger pinch zoom, and onSnapshotSaved replays a recorded file on the
 * preview surface through a looping MediaPlayer that stopPlayback releases.
 */
package com.torbenia.wwdz.uikit.component.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.uikit.component.video.h.ErrorListener;
import com.torbenia.wwdz.uikit.component.video.h.JCameraListener;
import com.torbenia.wwdz.uikit.component.video.j.CameraController;
import com.torbenia.wwdz.uikit.component.video.listener.VideoEventListener;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class WCameraView extends FrameLayout implements CameraManager.CameraCallback, SurfaceHolder.Callback,
    VideoEventListener {
    private static final String TAG = WCameraView.class.getSimpleName();
    private final Context context;
    /**
     * Screen size in pixels, read once at construction; used for the zoom step, the delayed centre
     * focus, and clamping the focus indicator.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Finger distance at the start of the current pinch step; zoom is measured as the change from
     * this value.
     */
    private float lastSpacing = 0;
    /**
     * Pinch distance in pixels per zoom step, one sixteenth of the screen width; a 1080-pixel-wide
     * screen gives 67.
     */
    private int zoomUnit = 0;
    /**
     * True when the next two-finger move should take a fresh baseline distance instead of
     * comparing against lastSpacing.
     */
    private boolean scrollReady = true;
    private VideoView previewView;
    private FoucsView focusView;
    private ImageView photoView;
    private TrackImageView captureButton;
    /**
     * Last frame from onFrameReady, handed to the listener when the controller reports state 1.
     */
    private Bitmap capturedBitmap;
    private TextView tipView;
    private LinearLayout bottomLayout;
    /**
     * Screen width-to-height ratio used to choose the preview size; 0 means onMeasure has not
     * recorded it yet.
     */
    private float screenProp = 0f;
    private CameraController cameraController;
    private JCameraListener cameraListener;
    /**
     * Created lazily by onSnapshotSaved and reused after a reset; null again after stopPlayback.
     */
    private MediaPlayer mediaPlayer;
    
    
    public WCameraView( final Context context, final AttributeSet attrs ) {
    	this(context, attrs, 0);
    }
    
    /**
     * initDisplay must run before initView, because initView calls disableFlash, which needs the
     * controller that initDisplay creates.
     */
    public WCameraView( final Context context, final AttributeSet attrs, final int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDisplay();
        initView();
    }
    
    private void initDisplay() {
        screenHeight = ScreenUtils2.getScreenHeight(this.context);
        screenWidth = ScreenUtils2.getRealScreenWidth(this.context);
        zoomUnit = (int)(screenWidth / 16f);
        TUIKitLog.i(TAG, "zoom = " + zoomUnit);
        cameraController = new CameraController(this.getContext(), this, this);
    }
    
    private void initView() {
        // A ViewGroup skips its own drawing by default, so this turns drawing back on for the
        // layout.
        this.setWillNotDraw(false);
        View view = LayoutInflater.from(context).inflate(2131493103, this);
        previewView = view.findViewById(R.id.video_preview);
        photoView = view.findViewById(R.id.image_photo);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        captureButton = view.findViewById(R.id.capture_button);
        tipView = view.findViewById(R.id.tipTextView);
        // Flash is switched off during setup; an exception from the controller is only printed, so
        // construction still completes.
        disableFlash();
        focusView = view.findViewById(R.id.fouce_view);
        // Registering as the holder callback ties the camera's lifetime to the preview surface:
        // surfaceCreated opens the camera and surfaceDestroyed closes it.
        previewView.getHolder().addCallback(this);
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("拍照");
        captureButton.setTrackViewData(trackViewData);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    cameraController.capture();
                } catch (Exception ignored) {
                
                }
                
            }
        });
        
        // 延时1000MS后对屏幕中心对焦
        postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // One second after setup, focus is requested at the screen centre, found by
                    // halving with shifts (1080 x 2340 gives 540, 1170). The completion callback
                    // is empty and failures are ignored.
                    float width = screenWidth >> 1;
                    float height = screenHeight >> 1;
                    CameraManager.getInstance().handleFocus(cameraController.getContext(), width, height, ()->{
                    
                    });
                } catch (Exception ignored) {
                
                }
            }
        }, 1000);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing the MediaPlayer here keeps a replay from outliving the view.
        stopPlayback();
    }
    
    /**
     * Asks CameraManager for a preview size that fits the holder and screenProp, then sizes the
     * preview and the photo overlay to full width and centres them vertically. Height is the
     * measured width times size.width over size.height, so a 1920x1080 size in a 1080-wide view
     * gives 1080*1920/1080 = 1920. Posting defers the measured-width read to the view's message
     * queue. A null size changes nothing.
     */
    private void updatePreviewSize() {
        Camera.Size size = CameraManager.getInstance().getPreviewSize(previewView.getHolder(), screenProp);
        if (size != null) {
            final Camera.Size previewSize = size;
            previewView.post(new Runnable() {
                @Override
                public void run() {
                    int ph = previewView.getMeasuredWidth() * previewSize.width / previewSize.height;
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ph);
                    lp.gravity = Gravity.CENTER_VERTICAL;//按预览比例设置高度并垂直居中
                    previewView.setLayoutParams(lp);
                    photoView.setLayoutParams(lp);
                }
            });
            
        }
    }
    
    
    /**
     * Only the first measure records the ratio; later passes leave screenProp unchanged. A
     * 1080x2340 screen gives about 0.46.
     */
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //记录屏幕宽高比
        float screenProp = (float)ViewUtil.getScreenWidth() / ViewUtil.getScreenHeight();
        if (this.screenProp == 0) {
            this.screenProp = screenProp;
            LogConfig.logDebug("JCameraView:screenProp" + this.screenProp);
        }
    }
    
    /**
     * Always returns true, so the view keeps receiving the whole gesture. A one-finger down
     * focuses at the touch point. A one-finger move or a lift re-arms scrollReady, so the next
     * pinch takes a new baseline.
     */
    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    focusAt(event.getX(), event.getY());
                }
                if (event.getPointerCount() == 2) {
                    TUIKitLog.i(TAG, "ACTION_DOWN = " + 2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    scrollReady = true;
                }
                if (event.getPointerCount() == 2) {
                    float x = event.getX(0);
                    float y = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    float span = (float)Math.sqrt(Math.pow(x - x1, 2) + Math.pow(y - y1, 2));
                    if (scrollReady) {
                        lastSpacing = span;
                        scrollReady = false;
                    }
                    
                    int scrollValue = (int)(span - lastSpacing);
                    // Zoom fires only once the distance has changed by at least zoomUnit, and then
                    // the baseline is re-armed. With zoomUnit 67, spreading from 300 to 360 gives
                    // 60/67 = 0 and no zoom; at 370 it gives 1 and zoom receives 70. Pinching in
                    // gives negative values the same way.
                    int value = scrollValue / zoomUnit;
                    if (value != 0) {
                        scrollReady = true;
                        cameraController.zoom(span - lastSpacing, 145);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                scrollReady = true;
                break;
        }
        return true;
    }
    
    /**
     * Hands the point to the controller and hides the focus indicator once focusing finishes;
     * onTouchMove is what shows and places the indicator.
     */
    private void focusAt( float x, float y ) {
        cameraController.handleFocus(x, y, new CameraManager.FocusCallback() {
            @Override
            public void onFocusDone() {
                focusView.setVisibility(INVISIBLE);
            }
        });
    }
    
    private void disableFlash() {
        try {
            cameraController.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Stops any replay, hides the photo overlay through index 1, and tells CameraManager that
     * preview has stopped and its sensor is no longer needed; resumeCamera is the counterpart.
     */
    public void pauseCamera() {
        // 停止视频播放
        TUIKitLog.i(TAG, "JCameraView onPause");
        stopPlayback();
        onIndexChanged(1);
        CameraManager.getInstance().setPreviewing(false);
        CameraManager.getInstance().unregisterSensor();
    }
    
    public void resumeCamera() {
        TUIKitLog.i(TAG, "JCameraView onResume");
        // Index 4 recomputes the preview size before preview restarts with the stored screen
        // ratio.
        onIndexChanged(4);
        CameraManager.getInstance().registerSensor();
        cameraController.startPreview(previewView.getHolder(), screenProp);
    }
    
    
    public void setJCameraListener( JCameraListener listener ) {
        this.cameraListener = listener;
    }
    
    public void setFeatures( int state ) {
    }
    
    public void setTip( String tip ) {
        if (ValueUtils.isNotEmptyText(tip)) {
            tipView.setText(tip);
        }
    }
    
    /**
     * The listener is stored on the shared CameraManager, not on this view.
     */
    public void setErrorListener( ErrorListener error ) {
        CameraManager.getInstance().setErrorListener(error);
    }
    
    
    @Override
    public void surfaceCreated( SurfaceHolder surfaceHolder ) {
        TUIKitLog.i(TAG, "JCameraView SurfaceCreated");
        // Opening runs on a new thread so the UI thread is not blocked while the camera starts.
        new Thread() {
            @Override
            public void run() {
                CameraManager.getInstance().openCamera((CameraManager.CameraCallback)WCameraView.this);
            }
        }.start();
    }
    
    @Override
    public void surfaceChanged( SurfaceHolder surfaceHolder, int format, int width, int height ) {
    }
    
    @Override
    public void surfaceDestroyed( SurfaceHolder surfaceHolder ) {
        TUIKitLog.i(TAG, "JCameraView SurfaceDestroyed");
        // Closing happens directly on the calling thread, unlike opening.
        CameraManager.getInstance().closeCamera();
    }
    
    @Override
    public void onStateChanged( int state ) {
        // On state 1 the overlay is hidden and the frame stored by onFrameReady goes to the
        // listener; capturedBitmap is null if no frame has arrived.
        if (state == 1) {
            photoView.setVisibility(INVISIBLE);
            
            if (cameraListener != null) {
                cameraListener.onCaptureSuccess(capturedBitmap);
            }
        }
    }
    
    /**
     * Plays the file at videoPath in a loop on the preview surface, preparing it on a new thread.
     * The player is created on first use and reset for later files. The surface is attached only
     * if it is valid, and a surface error is ignored. prepare blocks the worker until the prepared
     * listener runs, and any other failure is printed and leaves the player unprepared.
     */
    @Override
    public void onSnapshotSaved( Bitmap photo, String videoPath ) {
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    } else {
                        mediaPlayer.reset();
                    }
                    
                    mediaPlayer.setDataSource(videoPath);
                    try {
                        boolean isValid = previewView.getHolder().getSurface().isValid();
                        if (isValid) {
                            mediaPlayer.setSurface(previewView.getHolder().getSurface());
                        }
                    } catch (Exception ignored) {
                    
                    }
                    
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged( MediaPlayer player, int width, int height ) {
                            int videoWidth = mediaPlayer.getVideoWidth();
                            int videoHeight = mediaPlayer.getVideoHeight();
                            // Only landscape video changes the layout; see adjustPreviewHeight.
                            adjustPreviewHeight(videoWidth, videoHeight);
                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared( MediaPlayer player ) {
                            // stopPlayback may have released and cleared the field in the
                            // meantime, so only the player that is still current gets started.
                            if (player == mediaPlayer) {
                                player.start();
                            }
                        }
                    });
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    
    /**
     * For video wider than tall, gives the preview full width and a height that keeps the video's
     * aspect at this view's width, centred. A 1920x1080 video in a 1080-wide view gets
     * 1080/1920*1080 = 607. Portrait or square video leaves the layout as it is.
     */
    private void adjustPreviewHeight( float videoWidth, float videoHeight ) {
        if (videoWidth > videoHeight) {// 宽大于高的时候
            int ph = (int)(videoHeight / videoWidth * getWidth());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ph);
            lp.gravity = Gravity.CENTER;
            previewView.setLayoutParams(lp);
        }
    }
    
    /**
     * Shows the captured frame centre-cropped over the preview, stores it for onStateChanged, then
     * asks the controller to confirm.
     */
    @Override
    public void onFrameReady( Bitmap photo, boolean playWhenReady ) {
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        capturedBitmap = photo;
        photoView.setImageBitmap(capturedBitmap);
        photoView.setVisibility(VISIBLE);
        cameraController.confirm();
    }
    
    /**
     * Index 1 hides the photo overlay and index 4 recomputes the preview size; other indices do
     * nothing.
     */
    @Override
    public void onIndexChanged( int index ) {
        if (index == 1) {
            photoView.setVisibility(INVISIBLE);
        } else if (index == 4) {
            updatePreviewSize();
        }
    }
    
    @Override
    public void restartPreview() {
        updatePreviewSize();
    }
    
    /**
     * Rejects touches below the top of the bottom bar with false. Otherwise it centres the focus
     * indicator on the point, clamped so it stays inside the screen edges and above the bar, using
     * the indicator's width for both axes. With a 120-pixel indicator and x1 = 20, x becomes 60
     * and the view sits at 0. The set plays a shrink and then a three-blink fade, each lasting 400
     * ms.
     */
    @Override
    public boolean onTouchMove( float x1, float y1 ) {
        if (y1 > bottomLayout.getTop()) {
            return false;
        }
        focusView.setVisibility(View.VISIBLE);
        if (x1 < focusView.getWidth() / 2f) {
            x1 = focusView.getWidth() / 2f;
        }
        if (x1 > screenWidth - focusView.getWidth() / 2f) {
            x1 = screenWidth - focusView.getWidth() / 2f;
        }
        if (y1 < focusView.getWidth() / 2f) {
            y1 = focusView.getWidth() / 2f;
        }
        if (y1 > bottomLayout.getTop() - focusView.getWidth() / 2f) {
            y1 = bottomLayout.getTop() - focusView.getWidth() / 2f;
        }
        focusView.setX(x1 - focusView.getWidth() / 2f);
        focusView.setY(y1 - focusView.getHeight() / 2f);
        
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(focusView, "scaleX", 1f, 0.6f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(focusView, "scaleY", 1f, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX2).with(scaleY2).before(alpha);
        set.setDuration(400);
        set.start();
        return true;
    }
    
    /**
     * Releases and clears the player so the next onSnapshotSaved builds a fresh one; once the
     * field is null, further calls do nothing.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
