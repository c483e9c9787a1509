/*
 * Header row holder for the special-session module. setData converts the first detail item into a
 * NirvanaSpecialSessionModel by a JSON round trip. If the special list is empty, it hides the
 * content, the more link and the divider. Otherwise it fills the title, the more-title and the
 * session view, and wires the more link to report a click and then open its URL. Any exception
 * hides and clears the session view instead of crashing the list.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSpecialSessionModel;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaSpecialSessionParentModelView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.GsonUtil;

public class NirvanaSpecialSessionHolder extends VIPSelectedHeaderBaseViewHolder {
    /**
     * Title text. It is overwritten only when the model supplies a non-empty title.
     */
    @BindView(R.id.tv_auction_title)
    TextView tv_auction_title;
    /**
     * Label inside the more link. It keeps its previous text when moreTitle is empty.
     */
    @BindView(R.id.tv_more_title)
    TextView tv_more_title;
    /**
     * Container for the sessions. It is hidden and emptied whenever there is nothing to show or
     * binding fails.
     */
    @BindView(R.id.view_nirvana_special_session_model)
    NirvanaSpecialSessionParentModelView view_nirvana_special_session_model;
    /**
     * Clickable more link. It is visible only when moreUrl is non-empty, and it is also the
     * element passed to click tracking.
     */
    @BindView(R.id.ll_more_title_click)
    LinearLayout ll_more_title_click;
    /**
     * Divider. It follows the model's isShowDivider flag only when sessions exist, and is hidden
     * otherwise.
     */
    @BindView(R.id.divider)
    View divider;

    public NirvanaSpecialSessionHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Has to run after super, because binding searches the itemView that super creates.
        ButterKnife.bind(this, itemView);
    }

    public static NirvanaSpecialSessionHolder create(ViewGroup parent) {
        return new NirvanaSpecialSessionHolder(parent, R.layout.vip_view_p_model_nirvana_special_session);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        // A null model returns after the base setData and changes none of the views.
        if (model == null) return;
        try {
            // A null or empty detail list skips everything, so all five views keep their previous
            // state.
            if (model.getDetail() != null && model.getDetail().size() > 0) {
                // Serialising the first item and parsing it back yields a
                // NirvanaSpecialSessionModel whatever concrete type the list holds.
                String json = GsonUtil.toJson2(model.getDetail().get(0));
                // The result can be null, and the check below handles that case.
                NirvanaSpecialSessionModel specialSessionModel = GsonUtil.fromJson2(json, NirvanaSpecialSessionModel.class);
                // 除去这个view顶部以外的所有控件是否显示
                if (specialSessionModel == null || specialSessionModel.getSpecial() == null || specialSessionModel.getSpecial().size() <= 0) {
                    // Removing the children as well as hiding the view drops stale session rows
                    // from an earlier bind of this holder.
                    view_nirvana_special_session_model.setVisibility(View.GONE);
                    ViewUtils.setVisible(ll_more_title_click, false);
                    ViewUtils.setVisible(divider, false);
                    view_nirvana_special_session_model.removeAllViews();
                } else {
                    // The divider is shown here only if the model asks for it. In the empty branch
                    // it is always hidden.
                    ViewUtils.setVisible(divider, model.isShowDivider());
                    view_nirvana_special_session_model.setVisibility(View.VISIBLE);
                    // The view is made visible before it is filled, which reverses an earlier hide
                    // from the empty or error path.
                    view_nirvana_special_session_model.setData(specialSessionModel);
                    if (ValueUtils.isNotEmptyText(specialSessionModel.getMoreTitle())) {
                        tv_more_title.setText(specialSessionModel.getMoreTitle());
                    }
                    if (ValueUtils.isNotEmptyText(specialSessionModel.getTitle())) {
                        tv_auction_title.setText(specialSessionModel.getTitle());
                    }
                    // 更多专场是否显示
                    if (ValueUtils.isNotEmptyText(specialSessionModel.getMoreUrl())) {
                        ViewUtils.setVisible(ll_more_title_click, true);
                        // A new listener replaces the old one on each bind. It captures this
                        // call's specialSessionModel, so clicks use the latest data.
                        ll_more_title_click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TrackViewData trackElementInfoBean = new TrackViewData();
                                // If moreTitle is empty, the tracked title falls back to the fixed
                                // label "更多专场".
                                trackElementInfoBean.setTitle(ValueUtils.isNotEmptyText(specialSessionModel.getMoreTitle()) ? specialSessionModel.getMoreTitle() : "更多专场");
                                trackElementInfoBean.setJumpUrl(specialSessionModel.getMoreUrl());
                                trackElementInfoBean.setAgentTraceInfo_(specialSessionModel.getAgentTraceInfo_());
                                // The element is read from the link view at click time, not at
                                // bind time.
                                trackElementInfoBean.setElement(TrackUtil.get().getElement(ll_more_title_click));
                                // The click is reported before navigation, so it is recorded even
                                // if opening the URL fails.
                                TrackUtil.get().report().uploadElementClick(ll_more_title_click, trackElementInfoBean);
                                SchemeUtil.openUrl(getContext(), specialSessionModel.getMoreUrl());
                            }
                        });
                    } else {
                        ViewUtils.setVisible(ll_more_title_click, false);
                    }
                }
            }
        } catch (Exception exception) {
            // String.valueOf turns a null message into the text "null" rather than throwing.
            Log.e("SpecialSession", String.valueOf(exception.getMessage()));
            exception.printStackTrace();
            // Only the session view is hidden and cleared here. The title, the more link and the
            // divider keep whatever state they had reached before the exception.
            view_nirvana_special_session_model.setVisibility(View.GONE);
            view_nirvana_special_session_model.removeAllViews();
        }
    }
}
