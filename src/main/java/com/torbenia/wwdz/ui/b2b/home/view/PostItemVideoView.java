/*
 * Shows a post's video cover as a blurred image whose box is sized from the cover's shape.
 * setVideoCoverImage compares the cover's width and height. A taller cover gets a 150 by 200 dp
 * box, a wider one 200 by 150 dp, and a square one keeps the 200 by 200 dp default. It writes
 * these sizes into the image's layout params before loading the cover URL.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

public class PostItemVideoView extends ConstraintLayout {

    ImageView ivItemVideoCover;




    public PostItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PostItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private void initView() {
        // Inflating with this as parent attaches the layout so ButterKnife can bind
        // ivItemVideoCover.
        ButterKnife.bind(this, inflate(getContext(), 2131493145, this));
    }

    /**
     * Example: a cover of 720 by 1280 has width below height, so the box is 150 dp wide and 200 dp
     * tall; 1280 by 720 gives 200 by 150; equal sides keep 200 by 200.
     */
    public void setVideoCoverImage(ForumVideoVO video) {
        float density = ScreenUtils2.getRealScreenWidth(getContext());
        float parentViewWidth = density-SizeUtils.dp2px(28.0F);//父view的宽度 px适配
        //根据视频的宽高适配控件大小
        float imgWidth = 200;
        float imgHeight = 200;
        float scaleW = video.getCoverWidth();
        float scaleH=video.getCoverHeight();
        if (scaleW<scaleH){//竖屏
            imgHeight=200;
            imgWidth=150;

        }else if (scaleW==scaleH){
            imgHeight=200;
        }else{
            imgWidth=200;
            imgHeight=150;
        }

        // The layout params are changed and set back, so the new dp sizes, converted to pixels,
        // take effect on the next layout.
        ViewGroup.LayoutParams params = ivItemVideoCover.getLayoutParams();
        params.height = SizeUtils.dp2px(imgHeight);
        params.width = SizeUtils.dp2px(imgWidth);
        ivItemVideoCover.setLayoutParams(params);
        ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromContextUrl(getContext(), video.getCoverURL());
        // The cover is blurred by 2 dp and loaded without the memory cache.
        request.setBlurRadius(ViewUtil.dpToPx(2.0f));
        request.setSkipMemoryCache(true);
        ImageLoader.load(request.build(), ivItemVideoCover);
    }
}
