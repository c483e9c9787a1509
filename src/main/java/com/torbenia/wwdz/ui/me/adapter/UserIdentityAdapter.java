/*
 * Shows a user's identity entries as icons, loading each entry's icon URL into the holder's image
 * view through ImageLoader. The holder inflates a layout given by a numeric resource id and finds
 * its icon view through the R class of the common model module.
 */
package com.torbenia.wwdz.ui.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;

/**
 * <pre>
 *     desc   : 用户身份列表适配器
 * </pre>
 *
 */
public class UserIdentityAdapter extends RecyclerArrayAdapter<UserInfoModel.MavinAuthenVODTO.UserIdentityVOsDTO> {
    public UserIdentityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserIdentityHolder(parent);
    }

    /**
     * Holds one icon view; setData starts a new load on it for each bound entry.
     */
    public class UserIdentityHolder extends BaseViewHolder<UserInfoModel.MavinAuthenVODTO.UserIdentityVOsDTO> {
        private final ImageView iconView;

        public UserIdentityHolder(ViewGroup parent) {
            super(parent, 2131493878);
            iconView = $(R.id.iv_icon);
        }

        @Override
        public void setData(UserInfoModel.MavinAuthenVODTO.UserIdentityVOsDTO dto) {
            super.setData(dto);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), dto.getIcon());
            // Both override dimensions are passed as Integer.MIN_VALUE to ImageLoader.
            builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ImageLoader.load(builder.build(), iconView);
        }
    }
}
