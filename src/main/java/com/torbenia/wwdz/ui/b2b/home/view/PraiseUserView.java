/*
 * Draws a horizontal, vertically centered row of small user avatars followed by a right arrow.
 * setData rebuilds the row from scratch on every call, so children from an earlier list never
 * remain.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.publish.model.UserVO;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class PraiseUserView extends LinearLayout {

    public PraiseUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PraiseUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * A null or empty list leaves the row empty, with no arrow. Otherwise n users give n+1
     * children; for example, 3 avatars and then the arrow.
     */
    public void setData(List<UserVO> forumUserVOList) {
        removeAllViews();
        if (null != forumUserVOList && forumUserVOList.size() > 0) {
            LayoutParams pramas = null;
            for (UserVO data : forumUserVOList) {
                // Each avatar gets its own 16dp square params with a 4dp gap to its right.
                pramas = new LinearLayout.LayoutParams(ViewUtil.dpToPx(16.0F), ViewUtil.dpToPx(16.0F));
                pramas.rightMargin = ViewUtil.dpToPx(4.0F);
                ImageView imageView = new ImageView(getContext());
                ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getAvatar());
                // Avatars skip the memory cache, show a default placeholder while loading and
                // appear without animation.
                build.setSkipMemoryCache(true);
                build.setPlaceholderRes(R.drawable.ic_default_man_circle);
                build.setDontAnimate(true);
                ImageLoader.load(build.build(), imageView);
                addView(imageView, pramas);
            }
            // Trailing arrow after the avatars
            pramas = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ImageView nextView = new ImageView(getContext());
            nextView.setImageResource(R.drawable.arrow_level1_right_gray);
            nextView.setLayoutParams(pramas);
            addView(nextView);
        }
    }

}
