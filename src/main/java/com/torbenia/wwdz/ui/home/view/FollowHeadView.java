/*
 * Renders the home follow header: a three-column grid of shops and a horizontal row of followed
 * live rooms, with one of three layouts chosen by login state and the model's follow flag. The
 * constructor builds image options and calls initView, which inflates the layout, finds the child
 * views, registers this view as click listener on three of them, and then sets up both lists and
 * their adapters. setData toggles visibility and titles and refills the adapters. onClick reads
 * the followed and shopUrl values that setData stored, so before the first setData call they are
 * false and null.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.activity.FollowActivity;
import com.torbenia.wwdz.ui.home.adapter.FollowLiveAdapter;
import com.torbenia.wwdz.ui.home.adapter.HomeFollowAdapter;
import com.torbenia.wwdz.ui.home.model.HomeFollowModel;
import com.torbenia.wwdz.ui.home.view.child.MyRecycleView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.List;

public class FollowHeadView extends RelativeLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView loginText;
    private TextView titleText;
    private TextView assistantTitle;
    private TextView followTitle;
    private RecyclerView homeFollowRecycler;
    private TextView allText;
    private LinearLayout loggedInFollowLayout;
    private LinearLayout loggedInNotFollowLayout;
    private LinearLayout notLoginLayout;
    private HomeFollowAdapter homeFollowAdapter;
    private RequestOptions requestOptions ;
    /**
     * Holds the value of getGoodShopUrl, which is "" when the model has none; onClick uses it only
     * when it is non-empty.
     */
    private String shopUrl;
    /**
     * 是否已关注
     */
    private boolean followed;

    public FollowHeadView(Context context) {
        this(context, null);
    }


    public FollowHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FollowHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        requestOptions = ImageOptions.createBase(this.context)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_load_list_placeholder)
                .error(R.mipmap.ic_load_list_error)
                .dontAnimate()
                .centerCrop();
        initView();
    }

    private MyRecycleView followLiveRecycler3;
    private TextView title3;
    private TextView more3;
    private FollowLiveAdapter liveAdapter;

    private View topView;

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5185, new Class[0], Void.TYPE).isSupported) {
            View inflate = View.inflate(getContext(), R.layout.module_view_follow_head, this);
            followLiveRecycler3 = inflate.findViewById(R.id.rv_follow_live);
            title3 = inflate.findViewById(R.id.tv_live_follow_title);
            more3 = inflate.findViewById(R.id.tv_live_all);
            loginText = inflate.findViewById(R.id.tv_home_login);
            titleText = inflate.findViewById(R.id.tv_home_title);
            assistantTitle = inflate.findViewById(R.id.tv_home_assistant_title);
            followTitle = inflate.findViewById(R.id.tv_home_follow_title);
            allText = inflate.findViewById(R.id.tv_home_all);
            homeFollowRecycler = inflate.findViewById(R.id.rv_home_follow);
            loggedInFollowLayout = inflate.findViewById(R.id.ll_logged_in_follow);
            loggedInNotFollowLayout = inflate.findViewById(R.id.ll_logged_in_not_follow);
            notLoginLayout = inflate.findViewById(R.id.ll_not_login);
            topView = inflate.findViewById(R.id.view_top);
            // Only these three views report to onClick, whose switch handles exactly their ids.
            allText.setOnClickListener(this);
            notLoginLayout.setOnClickListener(this);
            more3.setOnClickListener(this);
            initRecyclerViews();
        }
    }

    /**
     * Must run after the lookups in initView, because it reads homeFollowRecycler and
     * followLiveRecycler3.
     */
    private void initRecyclerViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5186, new Class[0], Void.TYPE).isSupported) {
            Context context = this.getContext();
            homeFollowAdapter = new HomeFollowAdapter(context);
            homeFollowRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            homeFollowRecycler.setAdapter(homeFollowAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            liveAdapter =new FollowLiveAdapter(getContext());
            followLiveRecycler3.setLayoutManager(linearLayoutManager);
            followLiveRecycler3.setAdapter(liveAdapter);
        }
    }

    /**
     * Expects a non-null model, which is dereferenced right after the patch check; here the check
     * returns early instead of wrapping the body.
     */
    public void setData(HomeFollowModel homeFollowModel) {
        if (PatchProxy.proxy(new Object[]{homeFollowModel}, this, changeQuickRedirect, false, 5187, new Class[]{HomeFollowModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for onClick, which reads these fields later instead of the model.
        followed=homeFollowModel.isFollow();
        shopUrl=homeFollowModel.getGoodShopUrl();
        boolean loginStatus = AccountUtil.isLogin();
        // When logged out, the live row is hidden and only the login prompt shows, whatever the
        // follow flag says.
        if (!loginStatus) {
            more3.setVisibility(GONE);
            title3.setVisibility(GONE);
            followLiveRecycler3.setVisibility(GONE);//直播间
            notLoginLayout.setVisibility(VISIBLE);
            loggedInFollowLayout.setVisibility(GONE);//关注店铺布局
            loggedInNotFollowLayout.setVisibility(GONE);//优选店铺布局
            followTitle.setText("优选店铺");
        } else {
            more3.setVisibility(VISIBLE);
            title3.setVisibility(VISIBLE);
            followLiveRecycler3.setVisibility(VISIBLE);
            // All three layouts are hidden first, so the branch below only has to show one.
            notLoginLayout.setVisibility(GONE);
            loggedInFollowLayout.setVisibility(GONE);
            loggedInNotFollowLayout.setVisibility(GONE);

            // When not following, the preferred-shops layout shows, and title3 keeps whatever text
            // it had, because only the followed branch sets it.
            if (!homeFollowModel.isFollow()) {
                followTitle.setText("优选店铺");
                notLoginLayout.setVisibility(GONE);
                loggedInFollowLayout.setVisibility(GONE);
                loggedInNotFollowLayout.setVisibility(VISIBLE);

            } else {
                // title3, titleText and assistantTitle are set only in this branch, so they keep
                // these texts if a later call takes another branch.
                followTitle.setText("关注的店铺");
                title3.setText("关注的直播");
                notLoginLayout.setVisibility(GONE);
                loggedInFollowLayout.setVisibility(VISIBLE);
                loggedInNotFollowLayout.setVisibility(GONE);
                titleText.setText("新品上架");
                assistantTitle.setText("国风好物 佳品汇聚");
            }
        }
        // The shop list is refilled whatever the login state.
        setAdapterData(homeFollowModel.getDetail());
        // This null check runs after the login branches. A null list hides the live row even when
        // the user is logged in. A non-null list for a logged-out user is loaded into the adapter
        // but stays hidden, because nothing here makes the row visible again.
        if (homeFollowModel.getLivingDetail()==null){
            title3.setVisibility(GONE);
            more3.setVisibility(GONE);
            followLiveRecycler3.setVisibility(GONE);
        }else {
            setLiveAdapterData(homeFollowModel.getLivingDetail());
        }
    }

    /**
     * A null list or a missing adapter leaves the current items in place; otherwise clear followed
     * by addAll replaces them all, so an empty list empties the grid.
     */
    private void setAdapterData(List<HomeFollowModel.FollowDetailModel> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5188, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (list != null && homeFollowAdapter != null) {
                homeFollowAdapter.clear();
                homeFollowAdapter.addAll(list);
            }
        }
    }

    /**
     * Follows the same replace rule as setAdapterData, for the live-room row.
     */
    private void setLiveAdapterData(List<HomeFollowModel.LivingDetail> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5189, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (list != null && liveAdapter != null) {
                liveAdapter.clear();
                liveAdapter.addAll(list);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5190, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                case R.id.tv_home_all: {
                    //跳转到关注未关注页
                    if (AccountUtil.checkLogin()){
                        if (followed){
                            //已关注
                            FollowActivity.goFollow(1);
                        }else {
                            //未关注
                            String url = AppConfig.getDefaultShopUrl();
                            if (!TextUtils.isEmpty(shopUrl)){
                                url=shopUrl;
                            }
                            BusinessRouter.openUrl(getContext(),url);
                        }
                    }
                    break;
                }
                case R.id.ll_not_login:{
                    //登录
                    AccountUtil.checkLogin();
                    break;
                }
                case R.id.tv_live_all:{
                    // The event is posted before the live list opens.
                    EventBusUtils.postEvent(new EventMessage(2016));
                    BusinessRouter.openLiveList(getContext());
                }
                // This break sits outside the case block but still ends the tv_live_all case
                // before default.
                break;
                default:
                    break;
            }
        }
    }


}
