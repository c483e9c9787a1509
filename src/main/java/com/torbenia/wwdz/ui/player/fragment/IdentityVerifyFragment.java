/*
 * Collects a user's real-name verification: a name and ID number pre-filled from the arguments,
 * plus photos of both sides of an ID card. Choosing a photo opens a camera/album dialog and posts
 * event 6021 with the side and the source. receiveEvent handles event 6022, which carries the side
 * and a file path. It previews the file, uploads it, and stores the returned URL for that side.
 * The verify button turns red, and submitVerify is allowed, only when both URLs are set, the
 * agreement is checked and no submit is running. On success the form is swapped for a success
 * view. The path, URL, agreed and submitting fields are shared by the click handler, the upload
 * callbacks and updateVerifyButton.
 */
package com.torbenia.wwdz.ui.player.fragment;

import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.Manifest;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class IdentityVerifyFragment extends BaseFragment {
    /**
     * Robust hot-patch hook; when it holds a patch for a method, the PatchProxy check at the top
     * of that method returns early and the patch's result is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = IdentityVerifyFragment.class.getSimpleName();
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.tv_verify_immediately)
    TextView tvVerifyImmediately;
    @BindView(R.id.tv_service_protocol)
    TextView tvServiceProtocol;
    @BindView(R.id.tv_withdrawal_imediately)
    View tvWithdrawalImediately;
    @BindView(R.id.img_identity_card_front)
    ImageView imgIdentityCardFront;
    @BindView(R.id.img_identity_card_back)
    ImageView imgIdentityCardBack;
    @BindView(R.id.identity_back_choose_view)
    View identityBackChooseView;
    @BindView(R.id.identity_front_choose_view)
    View identityFrontChooseView;
    @BindView(R.id.card_front_delete_iv)
    View cardFrontDeleteIv;
    @BindView(R.id.card_back_delete_iv)
    View cardBackDeleteIv;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_identity_card_number)
    TextView etIdentityCardNumber;
    @BindView(R.id.normal_content_layout)
    View normalContentLayout;
    @BindView(R.id.verify_success_view)
    View verifySuccessView;
    @BindView(R.id.tv_to_home)
    TextView tvToHome;
    @BindView(R.id.card_front_wrap_layout)
    View cardFrontWrapLayout;
    @BindView(R.id.card_back_wrap_layout)
    View cardBackWrapLayout;
    @BindView(R.id.img_identity_card_back_ex)
    ImageView imgIdentityCardBackEx;
    @BindView(R.id.img_identity_card_front_ex)
    ImageView imgIdentityCardFrontEx;

    /**
     * Starts true, so the agreement is checked by default; img_check toggles it. Both submitting
     * and a red button need it.
     */
    private boolean agreed = true;
    /**
     * Local file path of the latest image chosen for each side. Upload callbacks compare it with
     * the path they were started for, which drops results for images that have since been replaced
     * or deleted.
     */
    private String frontImagePath, backImagePath;
    /**
     * Uploaded URL for each side. It is empty while an upload is pending, after a failure or after
     * a delete, and both must be non-empty to submit.
     */
    private String frontImageUrl, backImageUrl;
    /**
     * Set just before the submit request and cleared in both of its callbacks, which blocks a
     * second submit while one is in flight.
     */
    private boolean submitting = false;


    @OnClick({R.id.img_check, R.id.img_identity_card_back_choose, R.id.img_identity_card_back_delete, R.id.img_identity_card_front_choose, R.id.img_identity_card_front_delete, R.id.tv_to_home, R.id.tv_upload_pic_again_back, R.id.tv_upload_pic_again_front, R.id.tv_verify_immediately, R.id.tv_withdrawal_immediately})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10581, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rapid repeat taps are dropped before any case runs.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.img_check:
                agreed = !agreed;
                imgCheck.setImageResource(agreed ? R.mipmap.icon_checked_true : R.mipmap.icon_checked_false);
                updateVerifyButton();
                break;
            case R.id.img_identity_card_back_choose:
                showImageChooser(false);
                break;
            case R.id.img_identity_card_back_delete:
                // Deleting a side resets its preview and clears both its path and URL. Clearing
                // the path makes an upload still running for the old image discard its result, and
                // clearing the URL turns the button grey.
                cardBackWrapLayout.setVisibility(View.GONE);
                imgIdentityCardBack.setImageDrawable(null);
                identityBackChooseView.setVisibility(View.VISIBLE);
                cardBackDeleteIv.setVisibility(View.GONE);

                backImagePath = "";
                backImageUrl = "";
                updateVerifyButton();
                break;
            case R.id.img_identity_card_front_choose:
                showImageChooser(true);
                break;
            case R.id.img_identity_card_front_delete:
                cardFrontWrapLayout.setVisibility(View.GONE);
                imgIdentityCardFront.setImageDrawable(null);
                identityFrontChooseView.setVisibility(View.VISIBLE);

                frontImagePath = "";
                frontImageUrl = "";
                cardFrontDeleteIv.setVisibility(View.GONE);
                updateVerifyButton();
                break;
            case R.id.tv_to_home:
                BusinessRouter.toHome(getActivity());
                break;
            case R.id.tv_upload_pic_again_back:
                showImageChooser(false);
                break;
            case R.id.tv_upload_pic_again_front:
                showImageChooser(true);
                break;
            case R.id.tv_verify_immediately:
                // Submits only when agreed, with both URLs uploaded and no submit running. If
                // everything is ready but the agreement is unchecked, it asks the user to accept
                // it. With a missing image or a submit in flight the tap does nothing.
                if (agreed && !TextUtils.isEmpty(backImageUrl) && !TextUtils.isEmpty(frontImageUrl) && !submitting) {
                    submitVerify();
                } else if (!agreed && !TextUtils.isEmpty(backImageUrl) && !TextUtils.isEmpty(frontImageUrl) && !submitting) {
                    ToastUtil.show("请阅读并同意协议");
                }
                break;
            case R.id.tv_withdrawal_immediately:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }

    }

    /**
     * A null bundle leaves the arguments unset; initView reads "identity_verify_name" and
     * "identity_verify_card_num" from the arguments.
     */
    public static IdentityVerifyFragment newInstance(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 10580, new Class[]{Bundle.class}, IdentityVerifyFragment.class);
        if (proxy.isSupported) {
            return (IdentityVerifyFragment) proxy.result;
        }
        IdentityVerifyFragment identityVerifyFragment = new IdentityVerifyFragment();
        if (bundle != null) {
            identityVerifyFragment.setArguments(bundle);
        }
        return identityVerifyFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_identity_verify;
    }

    public boolean useFullScreenLayout() {
        return true;
    }

    /**
     * 实名认证
     */
    private void submitVerify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request carries both uploaded URLs, the name and ID number as currently typed, the
        // user id and phone from AccountUtil, and a fixed workerType of "1".
        Map<String, Object> params = new HashMap<>();
        params.put("idCardFrontUrl", frontImageUrl);
        params.put("idCardBackUrl", backImageUrl);
        params.put("idNumber", etIdentityCardNumber.getText().toString());
        params.put("userId", AccountUtil.getInstance().getUserId2());
        params.put("phoneNo", AccountUtil.getInstance().getPhone2());
        params.put("workerName", etName.getText().toString());
        params.put("workerType", "1");

        // The flag is raised before the request goes out, so click and updateVerifyButton treat
        // the form as busy until a callback lowers it.
        submitting = true;
        showDialog("请稍后...", false);
        HttpClient.getInstance().request(ApiUrls.IDENTITY_VERIFY_SUBMIT, params, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10592, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoadingDialog();
                // Only a body whose data is Boolean true counts as success. A null body or
                // null/false data shows the server message, or a fixed failure text when there is
                // no message.
                if (response.body() != null && response.body().getData() != null && response.body().getData()) {
                    showVerifySuccess();
                } else {
                    if (response.body() != null) {
                        ToastUtils.show(response.body().getMessage() == null ? "签约失败" : response.body().getMessage());
                    } else {
                        ToastUtils.show("签约失败");
                    }
                }
                // Cleared after either outcome so the user can submit again.
                submitting = false;
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10593, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Network or parse failures hide the loading dialog, toast the exception text and
                // release the submitting flag.
                super.onError(response);
                dismissLoadingDialog();
                ToastUtils.show(response.getException().toString());
                submitting = false;
            }
        });
    }

    /**
     * 实名认证通过提示
     */
    private void showVerifySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        normalContentLayout.setVisibility(View.GONE);
        verifySuccessView.setVisibility(View.VISIBLE);
        // OR-ing the underline flag into the current paint flags underlines the link text and
        // keeps the flags already set.
        tvToHome.getPaint().setFlags(tvToHome.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 显示图片选择器
     *
     * @param isFront 是否是正面
     */
    private void showImageChooser(final boolean isFront) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10584, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When the permission check returns false the dialog is not shown, so the user has to tap
        // again once permissions are granted.
        if (!PermissionUtil.requestPermissionsIfMissing(this.getContext(), new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            return;
        }
        // 显示选择对话框
        SelectePhotoDialog
                .newInstance()
                .setCameraClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10595, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Camera picks pass takeFromCamera true; the album listener below passes
                        // false for the same side.
                        openPhotoPicker(isFront, true);
                    }
                }).setAlbumClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10594, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openPhotoPicker(isFront, false);
            }
        })
                .showDialog(getActivity());
    }

    private void openPhotoPicker(boolean isFront, boolean takeFromCamera) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : 0), new Byte(takeFromCamera ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10585, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The picker itself is not opened here: the event 6021 carries the side and the source,
        // and the chosen image comes back through receiveEvent as event 6022.
        Map<String, Object> data = new HashMap<>();
        data.put("isFront", isFront);
        data.put("isTakePhoto", takeFromCamera);
        EventBusUtils.postEvent(new EventMessage(6021, data));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10586, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The arguments must hold a bundle here, since the name and card number are read from it
        // without a null check.
        Bundle bundle = getArguments();
        String name = bundle.getString("identity_verify_name");
        String cardNum = bundle.getString("identity_verify_card_num");
        etName.setText(name);
        etIdentityCardNumber.setText(cardNum);

        //服务协议
        initProtocolText();
        // Runs after the views are bound, because it edits the delete icons' layout params.
        adjustDeleteIconMargin();
    }

    /**
     * 初始化协议文案
     */
    private void initProtocolText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.service_protocol_text));
        // The first six characters of the protocol text (indices 0 to 5) are grey; from index 6 to
        // the end the text is a blue clickable link.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#B4B4B4")), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 10596, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the link part opens the service agreement page through BusinessRouter.
                BusinessRouter.openUrl(getActivity(), "https://h5.mall.example/mall-web/activity/index?activityId=436", true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 10597, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                // The base ClickableSpan draws an underline; turning it off leaves the link shown
                // by its blue colour alone.
                ds.setUnderlineText(false);
            }
        }, 6, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), 6, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so this
        // must stay alongside the spans.
        tvServiceProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceProtocol.setText(spannableStringBuilder);
    }

    @Override
    public void receiveEvent(EventMessage event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10588, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only event 6022 is handled. Its data map must hold a Boolean "isFront" and a String
        // "path", since both are cast directly.
        if (event.getCode() == 6022) {
            Map<String, Object> data = (Map<String, Object>) event.getData();
            final boolean isFront = (Boolean) data.get("isFront");

            final String filePath = (String) data.get("path");

            // A result that arrives after the activity is gone or destroyed is ignored before any
            // view or state changes.
            if (getActivity() == null || getActivity().isDestroyed()) return;

            if (isFront) {
                ImageLoader.getInstance().loadImage(getContext(), filePath, imgIdentityCardFront, 2);
                cardFrontWrapLayout.setVisibility(View.VISIBLE);
                identityFrontChooseView.setVisibility(View.GONE);
                cardFrontDeleteIv.setVisibility(View.VISIBLE);

                frontImagePath = filePath;
                // The old URL is cleared at once, so until the new upload finishes the front
                // counts as missing and the button stays grey.
                frontImageUrl = "";
                uploadImage(isFront, frontImagePath, new ImageUploader.UploadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10598, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // If the user picked another front image or deleted it while this upload
                        // ran, frontImagePath no longer equals filePath and this URL is dropped.
                        if (!TextUtils.equals(frontImagePath, filePath)) return;
                        frontImageUrl = url;
                        updateVerifyButton();
                    }

                    @Override
                    public void onFailure(String localId) {
                        if (PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 10599, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.show("身份证人像面上传失败");
                        // On failure frontImageUrl stays empty, so the button stays grey until a
                        // new image uploads.
                        updateVerifyButton();
                    }
                });

            } else {
                ImageLoader.getInstance().loadImage(getContext(), filePath, imgIdentityCardBack, 2);
                cardBackWrapLayout.setVisibility(View.VISIBLE);
                identityBackChooseView.setVisibility(View.GONE);
                cardBackDeleteIv.setVisibility(View.VISIBLE);

                backImagePath = filePath;
                // Same flow as the front side: preview, remember the path, clear the URL, upload
                // and accept the result only if the path still matches.
                backImageUrl = "";
                uploadImage(isFront, backImagePath, new ImageUploader.UploadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10600, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!TextUtils.equals(backImagePath, filePath)) return;
                        backImageUrl = url;
                        updateVerifyButton();
                    }

                    @Override
                    public void onFailure(String localId) {
                        if (PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 10601, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.show("身份证国徽面上传失败");
                        updateVerifyButton();
                    }
                });
            }
            // Runs right after the URL was cleared, so the button turns grey while the upload is
            // pending.
            updateVerifyButton();
        }
    }

    private void updateVerifyButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Red means all four conditions hold: both URLs set, no submit running and the agreement
        // checked. The null checks skip the update when the button view is not bound.
        if (!TextUtils.isEmpty(backImageUrl) && !TextUtils.isEmpty(frontImageUrl) && !submitting && agreed) {
            if (tvVerifyImmediately != null) {
                tvVerifyImmediately.setBackgroundResource(R.drawable.module_check_tv_red);
            }
        } else {
            if (tvVerifyImmediately != null) {
                tvVerifyImmediately.setBackgroundResource(R.drawable.module_check_tv_grey);
            }
        }
    }

    private void uploadImage(final boolean isFront, String filePath, final ImageUploader.UploadCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : 0), filePath, callback}, this, changeQuickRedirect, false, 10590, new Class[]{Boolean.TYPE, String.class, ImageUploader.UploadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the upload's success URL or failure id straight to the caller's callback. The
        // value 1 is passed to ImageUploader as given.
        ImageUploader.getInstance().upload(filePath, 1, new ImageUploader.UploadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(final String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10602, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(final String localId) {
                if (PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 10603, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(localId);
            }
        });
    }

    private void adjustDeleteIconMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The icon offset is half the screen width minus 45dp. For example, a 1080px screen at
        // density 3 gives (1080 - 135) / 2 = 472 with integer division, and subtracting 8dp (24px)
        // below gives a 448px left margin.
        int leftMargin = (ScreenUtils2.getScreenWidth(getActivity()) - ScreenUtils2.dp2px(45.0f)) / 2;
        //背面删除按钮
        RelativeLayout.LayoutParams deleteLayoutParams = (RelativeLayout.LayoutParams) cardBackDeleteIv.getLayoutParams();
        deleteLayoutParams.leftMargin = leftMargin - ScreenUtils2.dp2px(8.0f);
        cardBackDeleteIv.setLayoutParams(deleteLayoutParams);
        //正面删除按钮
        RelativeLayout.LayoutParams deleteFrontLayoutParams = (RelativeLayout.LayoutParams) cardFrontDeleteIv.getLayoutParams();
        deleteFrontLayoutParams.leftMargin = leftMargin - ScreenUtils2.dp2px(8.0f);
        cardFrontDeleteIv.setLayoutParams(deleteFrontLayoutParams);
    }


}
