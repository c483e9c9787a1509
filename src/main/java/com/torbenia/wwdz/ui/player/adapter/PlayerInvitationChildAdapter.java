/*
 * Lists invited users with an optional avatar, nickname, phone number and registration time. The
 * showHead flag given at construction decides for every row whether the avatar is shown. The image
 * options built once in the constructor are shared by all avatar loads.
 */
package com.torbenia.wwdz.ui.player.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.VipCommissionsModel;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

/**
 * 入驻高手邀请用户列表适配器
 */

public class PlayerInvitationChildAdapter extends RecyclerArrayAdapter<VipCommissionsModel.VipCommissionsChildModel> {

    private Context context;
    /**
     * 0 shows avatars; any other value hides them for all rows.
     */
    private int showHead;

    private RequestOptions requestOptions;

    public PlayerInvitationChildAdapter(Context context, int showHead) {
        super(context);

        // The given context is kept for image loading inside the holders.
        this.context = context;
        this.showHead = showHead;
        // Avatars skip the memory cache and pass through a BorderTransformation; these options are
        // created once and reused for each row.
        requestOptions = ImageOptions.defaultOptions(context).skipMemoryCache(true).transform(new Transformation[]{new BorderTransformation()});
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerInvitationChildViewHolder(parent);
    }

    class PlayerInvitationChildViewHolder extends BaseViewHolder<VipCommissionsModel.VipCommissionsChildModel> {

        private ImageView headImage;
        private TextView nameText;
        private TextView phoneText;
        private TextView dateText;

        PlayerInvitationChildViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_player_invitation_child);

            headImage = $(R.id.iv_item_player_invitation_head);
            nameText = $(R.id.tv_item_player_invitation_name);
            phoneText = $(R.id.tv_item_player_invitation_phone);
            dateText = $(R.id.tv_item_player_invitation_date);
        }

        @Override
        public void setData(VipCommissionsModel.VipCommissionsChildModel model) {
            // 是否显示头像
            if (showHead == 0){
                headImage.setVisibility(View.VISIBLE);
            }else {
                headImage.setVisibility(View.GONE);
            }

            //头像
            if (!TextUtils.isEmpty(model.getAvatar())){
                ImageLoader.getInstance().loadImage(context, model.getAvatar(), headImage, requestOptions);
            }

            //昵称
            if (!TextUtils.isEmpty(model.getUnick())){
                nameText.setText(model.getUnick());
            }

            //手机号
            if (!TextUtils.isEmpty(model.getPhone())){
                phoneText.setText(model.getPhone());
            }

            //注册时间
            if (!TextUtils.isEmpty(model.getCreated())){
                // The created string is parsed and then reformatted to the full date and time,
                // down to seconds.
                dateText.setText(WwdzDateUtils.formatDate(DensityUtil.parseDate(model.getCreated()), "yyyy-MM-dd HH:mm:ss"));
            }
        }
    }
}
