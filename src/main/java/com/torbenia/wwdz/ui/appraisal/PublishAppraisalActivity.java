/*
 * Screen for publishing an image-and-text appraisal, in one of two modes. In the editable form the
 * user builds a three-column photo grid, writes a description and picks a category. With order
 * type "1" and an item id, it instead shows a read-only form filled from the server's goods data.
 * Photos come from the camera or album through onActivityResult, optionally get compressed, and
 * are uploaded; each returned URL is appended to the photos list handed to the adapter, followed
 * by a notify call. The photos list, the category tag on tvSortChosenItem and sortEnabled are the
 * shared state, and initView must run first because it creates the list and adapter every later
 * callback uses.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.c.SnapshotSharedElementCallback;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionResultData;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.appraisal.adapter.AppraisalPhotoAdapter;
import com.torbenia.wwdz.ui.appraisal.callback.OnViewItemClickListener;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalPhoto;
import com.torbenia.wwdz.ui.appraisal.model.C2CGoodsInfo;
import com.torbenia.wwdz.ui.appraisal.model.CategoryListBean;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

/**
 * Registered at the same path the launch methods navigate to, so the extras they put in the Bundle
 * arrive through getIntent().
 */
@Route(path = "/appraisal/publish")
public class PublishAppraisalActivity extends BaseActivity {
	/**
	 * Values for the "source" extra; launch(categories) passes SOURCE_0.
	 */
	public static final int SOURCE_0 = 0;
	public static final int SOURCE_1 = 1;
	@BindView(2131298627)
	ImageView ivSortArrow;
	@BindView(2131296909)
	TrackConstraintLayout clSort;
	@BindView(2131296651)
	TextView btnNovice;
	@BindView(2131300226)
	RecyclerView rvAppraisal;
	@BindView(2131297207)
	EditText etAppraisalTitle;
	@BindView(2131303396)
	View viewDividerTwo0;
	@BindView(2131297206)
	SlideEditText etAppraisalDetail;
	@BindView(2131301360)
	TextView tvDetailCount;
	@BindView(2131302728)
	TextView tvSortTitle;
	@BindView(2131302727)
	TextView tvSortChosenItem;
	/**
	 * The same list instance is given to photoAdapter in initView, so each change here is followed
	 * by a notify call to keep the grid in step.
	 */
	private List<AppraisalPhoto> photos;
	private AppraisalPhotoAdapter photoAdapter;
	/**
	 * Created only in the editable branch of initView, so it stays null in the read-only goods
	 * mode; onSortClick checks for that.
	 */
	@Nullable
	private CategoriesControl categoriesControl;
	/**
	 * Current category chain, taken from the intent or the selector; it is passed back to the
	 * selector as the existing selection.
	 */
	private List<CategoryListBean.CategoriesBean> categories;
	String orderId;
	/**
	 * Starts as "0" but initView overwrites it with the intent extra, which is null when absent; a
	 * null just leads to the editable branch.
	 */
	String orderType = "0";
	String itemId;
	/**
	 * False only in read-only goods mode, where it blocks the category picker and changes what
	 * receiveEvent does.
	 */
	private boolean sortEnabled = true;

	@Override
	public int getLayoutId() {
		return R.layout.activity_publish_appraisal;
	}

	@Override
	public int isEnableSwipeBack() {
		return -1;
	}

	@Override
	public String getPageTitle() {
		return "发布图文鉴别";
	}

	/**
	 * The novice button is shown only when the response data is non-empty, and a click passes that
	 * same string to WebH5Activity.toWebH5Token. A failed request changes nothing, leaving the
	 * button as laid out.
	 */
	private void loadNewUserGuide() {
		WwdzNet.getInstance().createService(AppraisalService.class).getNewUserGuide(new WwdzNetRequest()).subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
			@Override
			public void onSuccess(WwdzNetResponse<String> response) {
				ViewUtils.setVisible(btnNovice, !TextUtils.isEmpty(response.getData()));
				if (btnNovice != null) {
					btnNovice.setOnClickListener(v -> WebH5Activity.toWebH5Token(response.getData()));
				}
			}

			@Override
			public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> errorResponse) {
			}
		});
	}

	@Override
	public void initToolBar() {
		setTitleBarWithListener("上传图文鉴别", new OnTitleBarClickListener() {
			@Override
			public void onBackClick(View view) {
				showLeaveDialog();
			}

			@Override
			public void onRightTextClick(View v) {
			}

			@Override
			public void onRightIconClick(View v) {
			}
		});
	}

	/**
	 * Closes at once when nothing has been entered. Otherwise it asks first: the left button
	 * finishes the activity and the right one only dismisses the dialog.
	 */
	private void showLeaveDialog() {
		if (isContentEmpty()) {
			finish();
			return;
		}
		final CommonDialog commonDialog = CommonDialog.newInstance();
		commonDialog.setBodyText("已填写的内容将不会保留，\n确认离开？").
				setLeftButtonText("离开")
				.setRightButtonText("继续填写")
				.setLeftClickListener(this::onLeaveClick)
				.setRightClickListener(v -> commonDialog.dismissSafely())
				.showDialog(this);
	}

	/**
	 * Fills the form for itemId with canDelete false, so the server's images can't be removed. The
	 * progress dialog is hidden on both success and failure, and a success with null data shows a
	 * retry toast instead.
	 */
	private void loadC2CGoodsInfo() {
		showProgressDialog();
		Map<String, String> params = new HashMap<>();
		params.put("itemId", itemId);
		WwdzNet.getInstance().createService(AppraisalService.class).getC2CGoodsInfo(params).subscribe(new WwdzObserver<WwdzNetResponse<C2CGoodsInfo>>(this, NetNotifyStyle.TOAST) {
			@Override
			public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<C2CGoodsInfo> response) {
				hideProgressDialog();
			}

			@Override
			public void onSuccess(@NonNull WwdzNetResponse<C2CGoodsInfo> frameResponse) {
				hideProgressDialog();
				C2CGoodsInfo data = frameResponse.getData();
				if (data != null) {
					fillForm(data.getTitle(), data.getDescription(), data.getCategory(), data.getCid(), data.getDetailImages(), false);
				} else {
					ToastUtils.showToastText(PublishAppraisalActivity.this, "服务器异常，请稍后重试～");
				}
			}
		});
	}

	/**
	 * Empty means no photos, a description that is blank after trimming, and no category tag set;
	 * the title field is not checked.
	 */
	private boolean isContentEmpty() {
		return photos.isEmpty() && TextUtils.isEmpty(etAppraisalDetail.getText().toString().trim())
				&& tvSortChosenItem.getTag() == null;
	}

	private void onLeaveClick(View view) {
		finish();
	}

	@Override
	public void initView() {
		ToastUtil.showToastMessage("功能已下线");
		finish();
		// The photos list is created here and shared with the adapter, so every later callback
		// relies on initView having run.
		photos = new ArrayList<>();
		photoAdapter = new AppraisalPhotoAdapter(photos);
		photoAdapter.setAddListener(this::choosePhotos);
		photoAdapter.setDeleteListener(this::removePhoto);
		photoAdapter.setPhotoClickListener(new OnViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The preview gets every photo path and opens at the tapped position; the tapped
				// view and its transition name become the shared element.
				List<String> paths = new ArrayList<>();
				for (int i = 0; i < photos.size(); i++) {
					AppraisalPhoto photo1 = photos.get(i);
					paths.add(photo1.getPhotoPath());
				}
				MediaPickUtil.previewImagesWithSharedElement(PublishAppraisalActivity.this, TransitionHelper.createModelList(paths), position, Pair.create(view,TransitionHelper.getTransitionName(paths.get(position), position)), 0, view.getWidth());
			}
		});
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		rvAppraisal.setLayoutManager(layoutManager);
		rvAppraisal.setAdapter(photoAdapter);
		new ItemTouchHelper(new ItemTouchHelper.Callback() {
			@Override
			public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
				int position = viewHolder.getAdapterPosition();
				// Only positions inside the photos list get flags. With 2 photos, position 2
				// returns 0, so no row past the last photo can be dragged.
				if (photos.size() - 1 >= position) {
					// Idle and drag states both allow all four directions, so items can move
					// across grid rows as well as columns.
					final int idleFlags = makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN);
					final int dragFlags = makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN);// 拖拽的方向 : 上下左右
					return dragFlags | idleFlags;
				} else {
					return 0;
				}
			}

			/**
			 *
			 * @param recyclerView recyclerView.
			 * @param srcViewHolder 从 (viewHolder)
			 * @param fromPos  fromPos
			 * @param target   到 （target）
			 * @param toPos    toPos
			 * @param x        x
			 * @param y        y
			 */
			@Override
			public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcViewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
				super.onMoved(recyclerView, srcViewHolder, fromPos, target, toPos, x, y);
			}

			@Override
			public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcViewHolder, @NonNull RecyclerView.ViewHolder target) {
				int position = srcViewHolder.getAdapterPosition();
				int toPos = target.getAdapterPosition();
				// Both ends must be real photos. Moving 0 to 2 in [A, B, C] removes A and
				// reinserts it at index 2, giving [B, C, A], and notifyItemMoved animates the same
				// move. true is returned even when the move is skipped.
				if (photos.size() - 1 >= Math.max(position, toPos)) {
					AppraisalPhoto removed = photos.get(position);
					photos.remove(position);
					photos.add(toPos, removed);
					photoAdapter.notifyItemMoved(position, toPos);
				}
				return true;
			}

			@Override
			public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
				ItemTouchHelper.Callback.convertToRelativeDirection(ItemTouchHelper.START, direction);
			}
		}).attachToRecyclerView(rvAppraisal);
		etAppraisalDetail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the running length: 12 characters give "(12/300)". Whitespace counts
				// toward the length, and this watcher does not enforce the 300.
				tvDetailCount.setText("(" + s.toString().length() + "/300)");
			}
		});
		loadNewUserGuide();
		isContentEmpty();
		// Intent extras pick the mode. Order type "1" with a non-empty itemId gives the read-only
		// goods form; anything else, including a missing orderType, gives the editable form.
		if (getIntent() != null) {
            itemId = getIntent().getStringExtra("itemId");
            orderType = getIntent().getStringExtra("orderType");
        }
		if ("1".equals(orderType) && !TextUtils.isEmpty(itemId)) {
			// Read-only mode disables category picking, shows the title row and makes both text
			// fields refuse focus, so they can't be edited.
			sortEnabled = false;
			ivSortArrow.setVisibility(View.GONE);
			ViewUtils.setVisible(etAppraisalTitle, true);
			ViewUtils.setVisible(viewDividerTwo0, true);
			etAppraisalTitle.setFocusable(false);
			etAppraisalTitle.setFocusableInTouchMode(false);
			etAppraisalDetail.setFocusable(false);
			etAppraisalDetail.setFocusableInTouchMode(false);
			loadC2CGoodsInfo();
		} else {
			sortEnabled = true;
			ViewUtils.setVisible(etAppraisalTitle, false);
			ViewUtils.setVisible(viewDividerTwo0, false);
			ivSortArrow.setVisibility(View.VISIBLE);
			// Editable mode starts loading categories, and any non-empty list passed by launch is
			// shown at once as the chosen category.
			categoriesControl = CategoriesControl.create(this);
			categoriesControl.loadCategories(null);
			ArrayList<CategoryListBean.CategoriesBean> extraCategories = getIntent().getParcelableArrayListExtra("key_categories");
			categories = extraCategories;
			if (extraCategories != null && !extraCategories.isEmpty()) {
				showChosenCategories(extraCategories);
			}
			orderId = getIntent().getStringExtra("orderId");
			getIntent().getIntExtra("source", SOURCE_0);
			// launch(categories) passes an empty orderId, so loadOrder is called only when a
			// caller supplied one.
			if (!TextUtils.isEmpty(orderId)) {
				loadOrder(orderId);
			}
		}
		// The category row gets its tracking data before its click handler is wired.
		TrackViewData trackViewData = new TrackViewData();
		trackViewData.setContent("选择分类");
		clSort.setTrackViewData(trackViewData);
		clSort.setOnClickListener(this::onSortClick);
	}

	private void loadOrder(String orderId) {
	}

	@Override
	public void onActivityReenter(int resultCode, final Intent data) {
		super.onActivityReenter(resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			TransitionResultData resultData = TransitionHelper.getTransitionResult(resultCode, data);
			if (resultData != null) {
				// The preview's index plus its offset gives the adapter position; for example,
				// index 2 with offset 1 scrolls to position 3.
				final int position = resultData.getCurrentPosition() + resultData.getOffsetPosition();
				rvAppraisal.scrollToPosition(position);
				final SnapshotSharedElementCallback snapshotSharedElementCallback = TransitionHelper.installExitCallback(this);
				// Postponed so the shared element can be looked up after the scroll; the pre-draw
				// listener below starts the transition again.
				supportPostponeEnterTransition();
				rvAppraisal.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// Removed first so the listener runs for a single frame. The transition is
						// restarted even when the holder or image isn't found, so it never stays
						// postponed.
						rvAppraisal.getViewTreeObserver().removeOnPreDrawListener(this);
						RecyclerView.ViewHolder holder = rvAppraisal.findViewHolderForAdapterPosition(position);
						if (null != holder) {
							ImageView view = (ImageView) holder.itemView.findViewById(R.id.iv_content_preview);
							if (null != view) {
								snapshotSharedElementCallback.setSharedViews(view);
							}
						}
						supportStartPostponedEnterTransition();
						return true;
					}
				});
				// Forces a draw pass so the pre-draw listener fires.
				rvAppraisal.invalidate();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. Code 2333 returns one path in the "path" extra, which is
		// compressed before upload. Code 2335 returns a list of selected paths, which are uploaded
		// directly with total set to the list size.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 2333: {
					if (data == null) {
						return;
					}
					String path = data.getStringExtra("path");
					compressImages(Arrays.asList(path));
				}
				break;
				case 2335: {
					List<String> list = MediaSelectorUtils.getSelectedPaths(data);
					int total = list.size();
					for (String path: list) {
						uploadPhoto(path, total);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		showLeaveDialog();
	}

	private void choosePhotos() {
		// Asks for camera and storage permissions. If all are granted it shows the source dialog;
		// otherwise it shows the denial dialog. Both pickers are capped at 9 minus the current
		// photo count, so 3 photos allow 6 more.
		PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
				new PermissionCallback() {
					// Created lazily on the first result; the picker clicks only run after the
					// dialog it shows, so the reference is set by then.
					WeakReference activityRef;

					@Override
					public void onResult(boolean allGranted, List<PermissionResult> results) {
						if (activityRef == null) {
							activityRef = new WeakReference(PublishAppraisalActivity.this);
						}
						if (allGranted) {
							SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
							dialog.setCameraClickListener(v -> onCameraClick(v));
							dialog.setAlbumClickListener(v -> onAlbumClick(v));
							dialog.showDialog((Context)activityRef.get());
						} else {
							PermissionUtil.showDeniedDialog((Activity) activityRef.get(), results);
						}
					}

					private void onCameraClick(View view) {
						MediaPickUtil.openCameraSelector((Activity) activityRef.get(), 9 - photos.size());
					}

					private void onAlbumClick(View view) {
						MediaPickUtil.pickVideos((Activity) activityRef.get(), 9 - photos.size());
					}
				});
	}

	/**
	 * Removes by adapter position, then redraws the whole grid.
	 */
	private void removePhoto(int position) {
		photos.remove(position);
		photoAdapter.notifyDataSetChanged();
	}

	@OnClick(2131300879)
	public void onViewClick(View view) {
		view.getId();
	}

	/**
	 * Does nothing in read-only mode or when categoriesControl was never created; otherwise it
	 * opens the selector with the current categories preselected.
	 */
	private void onSortClick(View view) {
		if (!sortEnabled) {
			return;
		}
		if (categoriesControl != null) {
			categoriesControl.selectCategory(this, categories -> onCategoriesLoaded(categories), this.categories);
		}
	}

	private void onCategoriesLoaded(final CategoryListBean.CategoriesBean[] categories) {
		// The selector's array is wrapped as a fixed-size list, which is both displayed and kept
		// as the next preselection.
		this.categories = Arrays.asList(categories);
		showChosenCategories(this.categories);
	}

	/**
	 * Joins names with "-" and drops the trailing dash, so [A, B] gives "A-B". The tag becomes the
	 * last category's cid as a String, which isContentEmpty reads as a chosen category. An empty
	 * list leaves the text and tag unchanged.
	 */
	private void showChosenCategories(List<CategoryListBean.CategoriesBean> categories) {
		StringBuilder sb = new StringBuilder();
		CategoryListBean.CategoriesBean last = null;
		for (CategoryListBean.CategoriesBean category: categories) {
			sb.append(category.getName()).append("-");
			last = category;
		}
		if (last != null) {
			sb.deleteCharAt(sb.length() - 1);
			tvSortChosenItem.setText(sb.toString());
			tvSortChosenItem.setTag("" + last.getCid());
		}
	}

	/**
	 * Shows the progress dialog once, then compresses each path on its own and uploads each
	 * result. A compression error hides the dialog and shows a toast, while the other images in
	 * the batch carry on.
	 */
	private void compressImages(List<String> list) {
		showProgressDialog();
		final int total = list.size();
		for (final String path : list) {
			ImageCompressor.compressImage(this, path, new OnCompressListener() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(File file) {
					Log.d("doCompressImage","压缩前: " + path + " ,图片大小: " + new File(path).length()
							+ "  ，压缩后: " + file.getAbsolutePath() + "   ,文件大小 " + file.length());
					uploadPhoto(file.getAbsolutePath(), total);
				}

				@Override
				public void onError(Throwable e) {
					hideProgressDialog();
					ToastUtils.showToastText(PublishAppraisalActivity.this, "压缩图片失败");
					e.printStackTrace();
				}
			});
		}
	}

	/**
	 * Overwrites the text fields and the category text and tag, then rebuilds photos from the
	 * non-empty image paths, each with the given canDelete. Blank paths are skipped, so two images
	 * with one blank yield one photo.
	 */
	private void fillForm(String title, String detail, String category, String categoryId, List<String> images, boolean canDelete) {
		etAppraisalTitle.setText(title);
		etAppraisalDetail.setText(detail);
		tvSortChosenItem.setText(category);
		tvSortChosenItem.setTag(categoryId);
		photos.clear();
		for (int i = 0; i < images.size(); i++) {
			String path = images.get(i);
			if (!TextUtils.isEmpty(path)) {
				AppraisalPhoto photo = new AppraisalPhoto();
				photo.setCanDelete(canDelete);
				photo.setPhotoPath(path);
				photos.add(photo);
			}
		}
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Has a single button, which dismisses the dialog and then closes the screen.
	 */
	private void showApplySuccessDialog() {
		final CommonDialog commonDialog = CommonDialog.newInstance();
		commonDialog.setTitle("申请鉴别成功")
				.setBodyText("鉴别师正在接单中，可在【我的-鉴别记录】中查看进度")
				.setRightButtonText("我知道了")
				.setRightClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						commonDialog.dismissDialog();
						finish();
					}
				})
				.showDialog(this);
	}

	/**
	 * On success the returned URL, not the local path, becomes a new photo at the end of the grid.
	 * An upload error only shows a toast and adds nothing.
	 */
	private void uploadPhoto(String path, final int total) {
		final int[] count = {0};
		UploadPicUtil.getInstance().uploadFileDefault(path, 1, 0, new UploadPicUtil.UploadCallback() {
			@Override
			public void onError(String errorInfo) {
				if (total == ++count[0]) {
					hideProgressDialog();
				}
				ToastUtils.showToastText(PublishAppraisalActivity.this, "上传图片失败");
			}
			@Override
			public void onSuccess(String imgUrl) {
				if (total == ++count[0]) {
					hideProgressDialog();
				}
				AppraisalPhoto photo = new AppraisalPhoto();
				photo.setPhotoPath(imgUrl);
				photos.add(photo);
				photoAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Opens the editable form with an empty orderId and SOURCE_0.
	 */
	public static void launch(ArrayList<? extends CategoryListBean.CategoriesBean> categories) {
		launch(categories, "", SOURCE_0);
	}

	public static void launch(ArrayList<? extends CategoryListBean.CategoriesBean> categories, String orderId, int source) {
		// A null list is replaced by an empty one so the extra is always present; initView only
		// shows categories when the list is non-empty.
		if (categories == null) {
			categories = new ArrayList<>();
		}
		Bundle args = new Bundle();
		args.putParcelableArrayList("key_categories", categories);
		args.putString("orderId", orderId);
		args.putInt("source", source);
		RouteUtils.navigation("/appraisal/publish", args);
	}

	public static void launch(ArrayList<? extends CategoryListBean.CategoriesBean> categories, String orderId, int source, String itemId, String orderType) {
		// Same as above plus itemId and orderType; passing "1" with a non-empty itemId opens the
		// read-only goods form.
		if (categories == null) {
			categories = new ArrayList<>();
		}
		Bundle args = new Bundle();
		args.putParcelableArrayList("key_categories", categories);
		args.putString("orderId", orderId);
		args.putInt("source", source);
		args.putString("itemId", itemId);
		args.putString("orderType", orderType);
		RouteUtils.navigation("/appraisal/publish", args);
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	@Override
	protected void receiveEvent(EventMessage eventMessage) {
		super.receiveEvent(eventMessage);
		// On code 6105, the editable form closes and posts a sticky code-8024 event. The read-only
		// form stays open and shows the success dialog 500 ms later, posted through tvSortTitle.
		if (eventMessage.getCode() == 6105) {
			if (sortEnabled) {
				finish();
				EventBusUtils.postStickyEvent(new EventMessage<>(8024));
			} else {
				tvSortTitle.postDelayed(new Runnable() {
					@Override
					public void run() {
						showApplySuccessDialog();
					}
				}, 500);
			}
		}
	}
}
