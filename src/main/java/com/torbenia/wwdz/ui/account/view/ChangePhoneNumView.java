/*
 * Card row that shows one account's avatar, level badge, name, phone, registration date and a
 * bound or logged-in label. The child views are looked up once, when the layout is inflated during
 * construction, and bindData fills them. Both constructors end in initViews, so bindData can run
 * on any constructed instance.
 */
package com.torbenia.wwdz.ui.account.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.player.util.LevelIconProvider;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;

public class ChangePhoneNumView extends LinearLayout {

    private TextView nameText;
    private ImageView avatarImage;
    private TextView phoneText;
    private ImageView logoImage;
    private TextView registerTimeText;
    private TextView statusText;




    public ChangePhoneNumView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Inflates the layout with this view as parent, so its children attach directly to this
     * LinearLayout. It then caches the six child views that bindData writes to.
     */
    private void initViews(){
        View view = inflate(getContext(), R.layout.item_change_phone_num_layer, this);
        nameText = view.findViewById(R.id.tv_user_name);
        avatarImage = view.findViewById(R.id.iv_user_avatar);
        phoneText = view.findViewById(R.id.tv_user_phone);
        logoImage = view.findViewById(R.id.iv_user_logo);
        registerTimeText = view.findViewById(R.id.tv_reg_time);
        statusText = view.findViewById(R.id.tv_user_status);
    }

    /**
     * Loads the avatar with a default image on error and no animation. It resolves the level badge
     * from logo through LevelIconProvider and loads it without the memory cache, then sets the
     * texts. The whole body sits in one try, so an exception ends at the failing step and leaves
     * the later views unchanged.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(String name,String avatarUrl,String phone, String logo, String regTime,int status) {
        try {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), avatarUrl);
            builder.setErrorRes(R.mipmap.avatar_default_48);
            builder.setDontAnimate(true);
            ImageLoader.load(builder.build(),avatarImage);
            Drawable logoDrawable = LevelIconProvider.getLevelDrawable(logo);
            ImageLoader.RequestBuilder logoBuilder = ImageLoader.RequestBuilder.fromDrawable(getContext(), logoDrawable);
            logoBuilder.setPlaceholderRes(R.drawable.item_level);
            logoBuilder.setErrorRes(R.mipmap.level_bg_default);
            logoBuilder.setSkipMemoryCache(true);
            ImageLoader.load(logoBuilder.build(),logoImage);
            nameText.setText(name);
            phoneText.setText(phone);
            // regTime is parsed as a long and formatted as yyyy.MM.dd, then the registered suffix
            // is appended.
            Long userTime = ValueUtils.parseLongSafe(regTime);
            String dateStr = WwdzDateUtils.formatTimestamp(userTime, "yyyy.MM.dd");
            registerTimeText.setText(dateStr + "注册");
            // Only status 0 gets the bound label and the first background; any other value gets
            // the logged-in label and the second background.
            if(status == 0) {
                statusText.setText("当前绑定");
                statusText.setBackgroundResource(R.drawable.phone_status_bg);
            } else {
                statusText.setText("当前登录");
                statusText.setBackgroundResource(R.drawable.phone_status_bg2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The two-argument constructor reaches this one with defStyleAttr 0. initViews runs after
     * super, so the layout exists before children are inflated into it.
     */
    public ChangePhoneNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
