/*
 * Footer view that stacks four remote images sized from the screen width, and forwards taps on the
 * more-goods text to a listener. The constructor builds the Glide options first, then inflates the
 * layout, binds the click handler, and sizes and loads the images. glideOptions must therefore be
 * set before initView runs. Sizes are computed once at construction and are not updated
 * afterwards.
 */
package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

/**
 * footer
 */

public class PlayerFooterView extends RelativeLayout {
    private Context context;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private TextView moreGoodsView;
    private OnMoreListener moreListener;
    /**
     * Shared by all four image loads: skips Glide's memory cache and caches only the decoded
     * resource on disk.
     */
    private RequestOptions glideOptions;

    /**
     * Declared before imageUrls because Java runs field initializers top to bottom, so the suffix
     * is already set when the array is built. If the two were swapped, the first three URLs would
     * end in "null". The fourth URL gets no suffix.
     */
    private String imageSuffix = "?imageslim"; //图片地址后缀
    private String[] imageUrls = new String[]{
            "https://cdn.mall.example/seller-admin/image/MTU1MzE1NDM4NTUyMA==.jpg" + imageSuffix,
            "https://cdn.mall.example/seller-admin/image/MTU1MzE1NDM4ODE2MQ==.png" + imageSuffix,
            "https://cdn.mall.example/seller-admin/image/MTU1NDIwNjM4NTE5Mg==.png" + imageSuffix,
            "https://cdn.mall.example/static/web-static/image/b3f520537f682d3763d95d4484fca5f1.png"
    };

    public PlayerFooterView(Context context) {
        this(context, null);
    }

    public PlayerFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.glideOptions = ImageOptions.create(this.context, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.module_view_player_footer, this);

        moreGoodsView = view.findViewById(R.id.tv_more_goods);
        image1 = view.findViewById(R.id.iv_footer_image1);
        image2 = view.findViewById(R.id.iv_footer_image2);
        image3 = view.findViewById(R.id.iv_footer_image3);
        image4 = view.findViewById(R.id.iv_footer_image4);

        bindListeners();

        loadImages();
    }

    private void bindListeners() {
        moreGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before any listener is set, or after it is set to null, do nothing.
                if (moreListener != null) {
                    moreListener.onMore();
                }
            }
        });
    }

    /**
     * Every image takes the full screen width, while the heights differ per image. All four get
     * fixed pixel layout params before any load starts.
     */
    private void loadImages() {
        ViewGroup.LayoutParams imageView1Params = image1.getLayoutParams();
        ViewGroup.LayoutParams imageView2Params = image2.getLayoutParams();
        ViewGroup.LayoutParams imageView3Params = image3.getLayoutParams();
        ViewGroup.LayoutParams imageView4Params = image4.getLayoutParams();

        int screenWidth = ScreenUtils2.getScreenWidth(context);

        int mDefaultWidth = 652;
        int mDisplayWidth1 = 1281;
        int mDisplayWidth2 = 1128;
        int mRatioWidth = ScreenUtils2.dp2px(context, mDefaultWidth); //原UI Design宽度
        int mRatioDisplayWidth1 = ScreenUtils2.dp2px(context, mDisplayWidth1); //第一向底图显示定义的宽度
        int mRatioDisplayWidth2 = ScreenUtils2.dp2px(context, mDisplayWidth2); //第二向底图显示定义的宽度

        // Both operands are ints, so the quotient is truncated before the float conversion. If
        // dp2px scales by 2, 2562 / 1304 gives 1 and 2256 / 1304 also gives 1, so both ratios come
        // out as 1.0.
        final float radio = mRatioDisplayWidth1 / mRatioWidth; //实际宽度（px) : UI定义显示宽度（px）= 比例值（整数相除）
        final float radio2 = mRatioDisplayWidth2 / mRatioWidth;

        int imageWidth = screenWidth;
        int imageWidth2 = screenWidth;
        int imageWidth3 = screenWidth;
        int imageWdith4 = screenWidth;

        // With a ratio of 1.0 and a 1080 px screen, image 1 is 1080 px plus 310 dp tall and image
        // 2 is 1080 px plus 260 dp tall.
        int imageHeight = (int) (imageWidth / radio) + ScreenUtils2.dp2px(context, 310);
        int imageHeight2 = (int) (imageWidth2 / radio2) + ScreenUtils2.dp2px(context, 260);
        // Images 3 and 4 are twice as tall as they are wide, e.g. 2160 px on a 1080 px wide
        // screen.
        int imageHeight3 = (int) (imageWidth3 * 2);
        int imageHeight4 = (int) (imageWdith4 * 2);

        imageView1Params.width = imageWidth;
        imageView2Params.width = imageWidth2;
        imageView3Params.width = imageWidth3;
        imageView4Params.width = imageWdith4;

        imageView1Params.height = imageHeight;
        imageView2Params.height = imageHeight2;
        imageView3Params.height = imageHeight3;
        imageView4Params.height = imageHeight4;

        image1.setLayoutParams(imageView1Params);
        image2.setLayoutParams(imageView2Params);
        image3.setLayoutParams(imageView3Params);
        image4.setLayoutParams(imageView4Params);

        // Loading is skipped when the constructor received a null context. Each load uses its own
        // ImageView's context and the shared options.
        if (context != null) {
            ImageLoader.getInstance().display(image1.getContext(), imageUrls[0], image1, glideOptions);
            ImageLoader.getInstance().display(image2.getContext(), imageUrls[1], image2, glideOptions);
            ImageLoader.getInstance().display(image3.getContext(), imageUrls[2], image3, glideOptions);
            ImageLoader.getInstance().display(image4.getContext(), imageUrls[3], image4, glideOptions);
        }

    }

    /**
     * Replaces any earlier listener; only the most recent one receives onMore.
     */
    public void setOnMoreInterface(OnMoreListener listener) {

        moreListener = listener;
    }

    public interface OnMoreListener {

        void onMore();
    }
}
