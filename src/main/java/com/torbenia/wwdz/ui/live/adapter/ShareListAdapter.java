/*
 * Shows a ranked share list of ShareListModel rows, each with an avatar, name, rank badge, invite
 * score and member level. The rank comes from the holder's adapter position rather than from the
 * model, so list order defines the ranking. buildInviteText builds the invite line as an HTML
 * string, which Html.fromHtml renders. Each method defers to PatchProxy when it reports
 * isSupported.
 */
package com.torbenia.wwdz.ui.live.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.ShareListModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class ShareListAdapter extends RecyclerArrayAdapter<ShareListModel> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once per adapter and reused for every avatar load. It applies a BorderTransformation
     * and shows the default head image both while loading and on error.
     */
    private RequestOptions avatarOptions = new RequestOptions()
            .transform(new Transformation[]{new BorderTransformation()})
            .placeholder(R.mipmap.icon_live_default_head)
            .error(R.mipmap.icon_live_default_head);

    public ShareListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 6479, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (BaseViewHolder) patchProxyResult.result;
        }
        return new ShareListViewHolder(parent);
    }

    class ShareListViewHolder extends BaseViewHolder<ShareListModel> {
        public static ChangeQuickRedirect patchRedirect;
        private TextView rankText;
        private ImageView avatarView;
        private TextView nameText;
        private TextView inviteCountText;
        private MemberLevelIcon levelIcon;

        ShareListViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_share_list);
            rankText = $(R.id.iv_list_position);
            avatarView = $(R.id.iv_list_head);
            nameText = $(R.id.tv_list_name);
            inviteCountText = $(R.id.tv_list_invitation_count);
            levelIcon = $(R.id.mli_level);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ShareListModel shareListModel) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{shareListModel}, this, patchRedirect, false, 6481, new Class[]{ShareListModel.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            ImageLoader.getInstance().loadImage(avatarView.getContext(), shareListModel.getAvatar(), avatarView, avatarOptions);
            nameText.setText(shareListModel.getUname());
            // Positions 0 to 2 get image badges with their text cleared. Any other position shows
            // position+1 on a transparent background; for example, position 3 shows "4". Both text
            // and background are set in every branch because holders are recycled.
            if (getPosition() == 0) {
                rankText.setBackgroundResource(R.mipmap.icon_share_list1);
                rankText.setText("");
            } else if (getPosition() == 1) {
                rankText.setBackgroundResource(R.mipmap.icon_share_list2);
                rankText.setText("");
            } else if (getPosition() == 2) {
                rankText.setBackgroundResource(R.mipmap.icon_share_list3);
                rankText.setText("");
            } else {
                rankText.setBackgroundColor(Color.parseColor("#00000000"));
                rankText.setText(getPosition() + 1 + "");
            }

            // An empty score blanks the invite line rather than converting it. The else branch
            // also clears text that a recycled row may still show from an earlier bind.
            if (!TextUtils.isEmpty(shareListModel.getScore()) && !TextUtils.isEmpty(buildInviteText(ValueUtils.toInt(shareListModel.getScore())))) {
                inviteCountText.setText(Html.fromHtml(buildInviteText(ValueUtils.toInt(shareListModel.getScore()))));
            } else {
                inviteCountText.setText("");
            }
            // The level string goes to MemberLevelIcon unchanged.
            levelIcon.setData(shareListModel.getLevel());
        }
    }

    /**
     * Returns a grey label followed by the score inside a red font tag. For 25, the string ends
     * with "color='#EA3131'>25".
     */
    private String buildInviteText(int inviteScores) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(inviteScores)}, this, patchRedirect, false, 6480, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            return "<font color='#B4B4B4'>邀请积分</font><font color='#EA3131'>" + inviteScores;
        } catch (Exception e) {
            return "";
        }
    }
}
