/*
 * Supplies the header section of a home feed, where each item's resource id also serves as its
 * view type. getViewType returns that id, and for a 1047 item it also sets on the model whether a
 * divider is shown. OnCreateViewHolder maps the id to a holder class and falls back to an
 * empty-style holder for any id it does not list. On attach the adapter registers its RecyclerView
 * with the tracker and, under a GridLayoutManager, gives every position a span of one; detach
 * unregisters it.
 */
package com.torbenia.wwdz.ui.nirvana;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.holder.AutotrophHomeHolder;
import com.torbenia.wwdz.ui.nirvana.holder.NirvanaClassSaleModelHolder;
import com.torbenia.wwdz.ui.nirvana.holder.NirvanaLiveModelHolder;
import com.torbenia.wwdz.ui.nirvana.holder.NirvanaLiveOlderModelHolder;
import com.torbenia.wwdz.ui.nirvana.holder.NirvanaSaleLiveNewUserHolder;
import com.torbenia.wwdz.ui.nirvana.holder.NirvanaSaleSpecialPositionHolder;
import com.torbenia.wwdz.ui.nirvana.holder.NirvanaSpecialSessionHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.VIPSelectedNoneViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.capsule.VIPSelectedCapsuleViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu.VIPSelectedDynamicTofuLiveViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot.VIPSelectedIngotViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.stable.VIPSelectedStableViewHolder;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * 头部基础布局
 */
public class NewHomeHeadAdapter extends BaseRecyclerArrayAdapter<VIPSelectedHeaderParentBaseModel> implements IRecyclerViewAdapter {
    private int headerStartPosition=-1;

    public NewHomeHeadAdapter(Context context) {
        super(context);
    }

    /**
     * 生成view holder
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("NewHomeHead", "头部type值：" + viewType);
        // Some holders serve two ids: 917 and 1061 both use the stable holder, and 743 and 787
        // both use the capsule holder. The -1 returned for an empty list or a null model falls
        // through to the final branch.
        if (viewType == 111) {
            return VIPSelectedIngotViewHolder.create(parent);
        } else if (viewType == 722) {
            return VIPSelectedRookieViewHolder.create(parent);
        } else if (viewType == 745) {
            return VIPSelectedDynamicTofuLiveViewHolder.create(parent);
        } else if (viewType == 917
                || viewType == 1061) {
            return VIPSelectedStableViewHolder.create(parent);
        } else if (viewType == 743 || viewType == 787) {
            return VIPSelectedCapsuleViewHolder.create(parent);
        } else if (viewType == 918) {
            return NirvanaLiveModelHolder.create(parent);
        } else if (viewType == 1016) {
            return NirvanaSaleLiveNewUserHolder.create(parent);
        } else if (viewType == 949) {
            return NirvanaLiveOlderModelHolder.create(parent);
        } else if (viewType == 1047) {
            return NirvanaSpecialSessionHolder.create(parent);
        } else if (viewType == 1015) {
            return NirvanaSaleSpecialPositionHolder.create(parent);
        } else if (viewType == 1060) {
            return AutotrophHomeHolder.create(parent);
        } else if (viewType == 1010) {
            return NirvanaClassSaleModelHolder.create(parent);
        }
        else {
            return VIPSelectedNoneViewHolder.create(this, parent);
        }
    }

    /**
     * 获取viewType
     */
    @Override
    public int getViewType(int position) {
        if (ValueUtils.isNotEmptyCollection(mObjects)) {
            VIPSelectedHeaderParentBaseModel model = mObjects.get(position);
            if (null != model) {
                // 1047 紧跟在 917 之后时显示分割线
                if (model.getResourceId()==917){
                    headerStartPosition = position;
                }else if (model.getResourceId()==1047){
                    // For ids [917, 1047], position 1 finds 917 before it and shows the divider.
                    // For [111, 1047] it does not, and a 1047 at position 0 has no previous item,
                    // so its flag is false.
                    VIPSelectedHeaderParentBaseModel prev = position > 0 ? mObjects.get(position - 1) : null;
                    // The flag is rewritten each time this position's type is queried, so it
                    // follows the current neighbour after items are inserted or moved.
                    model.setShowDivider(null != prev && prev.getResourceId()==917);
                    headerStartPosition=-1;
                }

                return model.getResourceId();
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        //埋点RecyclerView初始化
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this,recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int i) {
                        return 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
