/*
 * Shows the sign-up page for one promotion activity. It reads activityId and itemType from the
 * route parameters, fetches the activity's enrolment info, and lists its conditions. For session
 * type 0 it also lists the sessions as a single-choice list. The fetched item type, session type
 * and name are stored in fields, and both click paths copy them into an ApplyActivity together
 * with either the chosen session's times or the activity-wide times. Choosing goods opens the 212
 * or the regular goods selection screen; submitting either starts earnest money payment for item
 * type 3, or posts the application and follows the returned link or falls back to the release
 * goods page. Event codes 1001 and 1022 trigger a reload.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter.PromotionSessionSelectAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionSessionModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.service.PromotionGoodsService;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.Promotion212GoodsSelectActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.PromotionGoodsSelectActivity;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/upload_promotion_good")
public class UploadPromotionGoodActivity extends BaseActivity {

	@BindView(R.id.emptyView)
	EmptyView emptyView;
	@BindView(R.id.item_container)
	LinearLayout mLlConditionContent;
	@BindView(R.id.view_session)
	View mViewSession;
	@BindView(R.id.tv_session)
	TextView mTvSession;
	@BindView(R.id.ll_old_button)
	LinearLayout mOldButton;
	@BindView(R.id.bt_apply_212_activity)
	AppCompatTextView m212ActivityButton;
	@BindView(R.id.rv)
	RecyclerView mRv;
	private String activityId;//活动id
	/**
	 * Mirrors the adapter's items in the same order, since the click handler indexes this list
	 * with the adapter position.
	 */
	private List<PromotionSessionModel.ActivitySessionsBean> sessionList;
	PromotionSessionSelectAdapter sessionAdapter;

	/**
	 * Position in sessionList of the one selected session, or -1 when none is selected; it is
	 * reset to -1 whenever the session list is rebuilt.
	 */
	private int selectedSessionIndex = -1;
    /**
     * When this is 1, applying uses the activity's own start and end times and needs no session;
     * any other value requires a selected session, and only 0 shows the session list.
     */
    private int sessionType;
    private String activityName;
    /**
     * Stays -1 until enrolment info loads; a value of 3 sends submit to earnest money payment
     * instead of the posting request.
     */
    private int itemType = -1;
    private boolean is212Activity = false;   // 是否是 212活动
	/**
	 * 活动报名信息
	 */
	private PromotionSessionModel promotionData;

	@Override
	public int getLayoutId() {
		return R.layout.activity_promotion_upload;
	}

	@Override
	public void initToolBar() {
		setWhiteTitleBar("上传商品");
	}

	@Override
	public void initView() {
		// Both parameters are optional; an absent or empty activityId stays null and is sent that
		// way by loadEnrollInfo.
		SimpleArrayMap mParams = (SimpleArrayMap) this.mParams;
		if (mParams != null) {
			if (!TextUtils.isEmpty((CharSequence) mParams.get("activityId"))) {
				activityId = (String) mParams.get("activityId");
			}
			if (!TextUtils.isEmpty((CharSequence) mParams.get("itemType"))) {
				// Only the exact string "51" marks a 212 activity; any other non-empty value sets
				// the flag to false.
				is212Activity = StringUtils.equals(((String) mParams.get("itemType")),"51" );
			}
		}
		// The flag decides which buttons are visible: the old button row or the 212 apply button.
		mOldButton.setVisibility(is212Activity ? View.GONE : View.VISIBLE);
		m212ActivityButton.setVisibility(is212Activity ? View.VISIBLE : View.GONE);
		mRv.setLayoutManager(new LinearLayoutManager(this));
		sessionList = new ArrayList<>();
		sessionAdapter = new PromotionSessionSelectAdapter(this);
		sessionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if (position < 0) {
					return;
				}
				PromotionSessionModel.ActivitySessionsBean bean = sessionList.get(position);
				if (bean != null) {
					// A session whose enrolment count equals its total is full, so it cannot be
					// toggled and the previous selection is left as it is.
					if (bean.getEnrolment() == bean.getTotality()) {
						ToastUtil.showToastMessage("报名商品数已达上限");
						return;
					} else {
						bean.setSelected(!bean.isSelected());
					}
				}
				// Keeps at most one session selected. For example, with session 2 selected,
				// tapping 4 selects 4, clears 2 and sets the index to 4. Tapping 4 again clears it
				// and sets the index to -1.
				if (selectedSessionIndex == position) {
					if (bean != null && !bean.isSelected()) { // 选中状态-> 未选中
						selectedSessionIndex = -1;
					}
				} else {
					// 已经有选中的了
					if (selectedSessionIndex != -1) {
						// 将上一个选中的去除选中状态
						bean = sessionList.get(selectedSessionIndex);
						if (bean != null) {
							bean.setSelected(!bean.isSelected());
						}
						selectedSessionIndex = position;
					} else {
						// 没有选中的直接选中当前
						selectedSessionIndex = position;
					}
				}
				sessionAdapter.notifyDataSetChanged();
			}
		});
		mRv.setAdapter(sessionAdapter);
		// The empty view's reload button repeats the same fetch as the first load.
		emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
			@Override
			public void reloadListener() {
				loadEnrollInfo();
			}
		});
		loadEnrollInfo();
	}

	/**
	 * The select-goods text and the 212 apply button share one branch; only the target screen
	 * differs, and is212Activity chooses it.
	 */
	@OnClick({R.id.tv_select_goods, R.id.bt_submit,R.id.bt_apply_212_activity})
	public void OnViewClick(View v) {
		switch (v.getId()) {
			case R.id.tv_select_goods:
			case R.id.bt_apply_212_activity:
				ApplyActivity activity = new ApplyActivity();
				activity.setActivityName(activityName);
				activity.setActivityId(activityId);
				activity.setSessionType(sessionType);
				activity.setFinishActivity(false);
				activity.setType(itemType);
				activity.setEdit(true);
				// Once the data has loaded, the fetched activity name replaces the one already
				// set.
				if (promotionData != null) {
					activity.setActivityName(promotionData.getActivityName());
				}
				// When sessionType is not 1, a session must be chosen, and its id and times go
				// into the request. Otherwise the activity-wide times are used, and they stay
				// unset if the info has not loaded yet.
				if (sessionType != 1) {
					if (selectedSessionIndex == -1) {
						ToastUtil.showToastMessage("请选择活动场次");
						return;
					}
					PromotionSessionModel.ActivitySessionsBean bean = sessionList.get(selectedSessionIndex);
					if (bean == null) {
						ToastUtil.showToastMessage("请选择活动场次");
						return;
					}
					activity.setSessionId(String.valueOf(bean.getSessionId()));
					activity.setEndTime(bean.getEndTime());
					activity.setActivityPriceLast(bean.getEndTime());
					activity.setStartTime(bean.getStartTime());
					activity.setActivityPriceStart(bean.getStartTime());
				} else {
					if (promotionData != null) {
						activity.setEndTime(promotionData.getEndTime());
						activity.setActivityPriceLast(promotionData.getEndTime());
						activity.setStartTime(promotionData.getStartTime());
						activity.setActivityPriceStart(promotionData.getStartTime());
					}
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("upload_goods_apply_activity", activity);
				Intent intent = new Intent(this, is212Activity ? Promotion212GoodsSelectActivity.class : PromotionGoodsSelectActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.bt_submit:
				if (itemType == 2) {
					submitApply();
				} else {
					submitApply();
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Builds the same ApplyActivity as the select-goods path, with the same session check, then
	 * branches on itemType: 3 goes to earnest money payment, and any other value posts the
	 * activity under the key "activity".
	 */
	void submitApply() {
		ApplyActivity activity = new ApplyActivity();
		activity.setActivityId(activityId);
		activity.setActivityName(activityName);
		activity.setSessionType(sessionType);
		activity.setFinishActivity(false);
		activity.setType(itemType);
		activity.setEdit(true);
		if (promotionData != null) {
			activity.setActivityName(promotionData.getActivityName());
		}
		if (sessionType != 1) {
			if (selectedSessionIndex == -1) {
				ToastUtil.showToastMessage("请选择活动场次");
				return;
			}
			PromotionSessionModel.ActivitySessionsBean bean = sessionList.get(selectedSessionIndex);
			if (bean == null) {
				ToastUtil.showToastMessage("请选择活动场次");
				return;
			}
			activity.setSessionId(String.valueOf(bean.getSessionId()));
			activity.setEndTime(bean.getEndTime());
			activity.setActivityPriceLast(bean.getEndTime());
			activity.setStartTime(bean.getStartTime());
			activity.setActivityPriceStart(bean.getStartTime());
		} else {
			if (promotionData != null) {
				activity.setEndTime(promotionData.getEndTime());
				activity.setActivityPriceLast(promotionData.getEndTime());
				activity.setStartTime(promotionData.getStartTime());
				activity.setActivityPriceStart(promotionData.getStartTime());
			}
		}
		if (itemType==3){
			payEarnestMoney(activity);
		}else{
			Map<String, Object> map = new HashMap<>();
			map.put("activity", activity);
			WwdzNetRequest request = new WwdzNetRequest();
			request.setData(map);
			WwdzNet.getInstance().createService(PromotionGoodsService.class).getAddUserItemH5(request)
					.subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
						@Override
						public void onSuccess(@NonNull WwdzNetResponse<String> response) {
							// A non-empty response is opened as a link through SchemeUtil; an
							// empty one falls back to the release goods page with the same
							// activity.
							UploadPromotionGoodActivity.this.hideProgressDialog();
							if (!TextUtils.isEmpty((CharSequence) response.getData())) {
								SchemeUtil.openUrl(UploadPromotionGoodActivity.this, response.getData());
							} else {
								goReleaseGoods(activity);
							}
						}

						@Override
						public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
							// A failure only shows an error toast; the page and the current
							// selection stay unchanged.
							ToastUtil.showErrorToast(type, response);
						}
					});
		}
	}

	/**
	 * Starts earnest money payment with the built activity; any exception is only logged, so the
	 * user sees no message.
	 */
	private void payEarnestMoney(ApplyActivity activity) {
		try{
			UploadGoodsActivity.toEarnestMoneyPay(null, 0, activity);
		}catch (Exception e){
			LogConfig.logInfo("UploadPromotionGoodActivity" + e.getMessage());
		}
	}

	/**
	 * Fetches enrolment info for activityId and copies the item type, session type and name into
	 * fields that both click paths use. The session list is rebuilt only when sessionType is 0. A
	 * null payload or a failure switches the empty view to its error state with a reload button.
	 */
	private void loadEnrollInfo() {
		try{
			Map<String, Object> map = new HashMap<>();
			map.put("activityId", activityId);
			WwdzNet.getInstance().createService(PromotionService.class)
					.getActivityEnrollInfo(map)
					.subscribe(new WwdzObserver<WwdzNetResponse<PromotionSessionModel>>(this) {
						@Override
						public void onSuccess(@NonNull WwdzNetResponse<PromotionSessionModel> response) {
							if (response.getData() != null) {
								emptyView.showContent();
								promotionData = response.getData();
								itemType = promotionData.getItemType();
								sessionType = promotionData.getSessionType();
								activityName = promotionData.getActivityName();
								List<String> conditions = promotionData.getConditions();
								showConditions(conditions);
								if (promotionData.getSessionType() == 0) {
									mViewSession.setVisibility(View.VISIBLE);
									mTvSession.setVisibility(View.VISIBLE);
									mRv.setVisibility(View.VISIBLE);
									// Adapter, list and index are reset together, so the index
									// never points into a list from an earlier load.
									sessionAdapter.clear();
									sessionList.clear();
									selectedSessionIndex = -1;
									List<PromotionSessionModel.ActivitySessionsBean> activitySessions = promotionData.getActivitySessions();
									if (activitySessions != null && !activitySessions.isEmpty()) {
										sessionList.addAll(activitySessions);
										sessionAdapter.addAll(activitySessions);
									}
								}
							} else {
								emptyView.showError("重新加载");
							}
						}

						@Override
						public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PromotionSessionModel> response) {
							if (emptyView != null) {
								emptyView.showError("重新加载");
							}
						}
					});
		}catch (Exception e){
			LogConfig.logInfo("UploadPromotionGoodActivity" + e.getMessage());
		}
	}

	/**
	 * Removes any previous rows so a reload does not duplicate them, then adds one numbered row
	 * per condition. For example, ["A", "B"] gives "1)A" and "2)B". A null or empty list leaves
	 * the container empty.
	 */
	private void showConditions(List<String> conditions) {
		mLlConditionContent.removeAllViews();
		if (conditions == null || conditions.isEmpty()) {
			return;
		}
		for (int i = 0; i < conditions.size(); i++) {
			View v = LayoutInflater.from(this).inflate(R.layout.item_promotion_condition, null, false);
			v.setTag(i);
			TextView tvCondition = v.findViewById(R.id.tv_condition);
			tvCondition.setText((i + 1) + ")" + conditions.get(i));
			mLlConditionContent.addView(v);
		}
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	@Override
	protected void receiveEvent(EventMessage message) {
		// Codes 1001 and 1022 reload the enrolment info, which also clears the current session
		// selection when the session list is rebuilt.
		switch (message.getCode()) {
			case 1001:
			case 1022:
				loadEnrollInfo();
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the release goods page for the activity; any exception is only logged.
	 */
	private void goReleaseGoods( ApplyActivity activity) {
		try{
			ReleaseGoodsActivity.goReleaseGoods(activity);
		}catch (Exception e){
			LogConfig.logInfo("UploadPromotionGoodActivity" + e.getMessage());
		}
	}
}
