/*
 * Lets the user edit their nickname and returns the result to the caller. goEditName routes here
 * for a result, putting the current name in the bundle under NICK_NAME_KEY. initView fills the
 * field from it, caps input at 16 characters, and fetches nickname rules from the server. The
 * fetched NickNormModel supplies the limit shown in the hint text and backs the dialog opened from
 * the hint's link. Saving sends the typed text; on success the trimmed text goes back with
 * RESULT_OK and the activity finishes.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.community.model.NickNormModel;
import com.torbenia.wwdz.ui.me.dialog.NickNormDialog;
import com.torbenia.wwdz.ui.me.service.AddressService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/input_name")
public class EditNameActivity extends BaseActivity implements View.OnClickListener {

    public static final String NICK_NAME_KEY = "nick_name_key";

    private EditText nameEdit;

    /**
     * Stays null until loadNickPrompt succeeds; while it is null, showNickNormDialog does nothing.
     */
    private NickNormModel nickNormModel;


    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle(getString(R.string.edit_nick_name), getString(R.string.save));
    }

    @Override
    public void initView() {
        String nick_name = getIntent().getStringExtra(NICK_NAME_KEY);

        // The title bar's subtitle view acts as the save button and is handled in onClick.
        View trendCommitBtn = findViewById(R.id.tv_title_sub);
        trendCommitBtn.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.et_nickname);
        if(!TextUtils.isEmpty(nick_name)){
            nameEdit.setText(nick_name);
        }

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Longer text is cut to its first 16 characters, so pasting 20 keeps 16. setText
                // fires this watcher again, but the text is now 16 long, so it does not loop. The
                // caret is then moved to the end.
                if (s.length() > 16) {
                    ToastUtil.showToastMessage("昵称最多可以输入16个字");
                    CharSequence newSequence = s.subSequence(0,16);
                    nameEdit.setText(newSequence);
                    nameEdit.setSelection(newSequence.length());
                }
            }
        });
        loadNickPrompt();

    }

    private void loadNickPrompt() {
       WwdzNet.getInstance().createService(AddressService.class).userPrompt()
                .subscribe(new WwdzObserver<WwdzNetResponse<NickNormModel>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<NickNormModel> wwdzNetResponse) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<NickNormModel> response) {
                        nickNormModel = response.getData();
                        if(nickNormModel != null){
                            String limit = nickNormModel.getEditLimit();
                            // The limit is passed even when empty; showNickHint supplies the
                            // default.
                            showNickHint(limit);
                        }
                    }
                });
    }

    private void showNickNormDialog() {
        if(nickNormModel == null){
            return;
        }

        NickNormDialog dialog = new NickNormDialog();
        dialog.setModel(nickNormModel);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "NickNormDialog");
        // commitAllowingStateLoss avoids an exception if the activity state is already saved, but
        // the dialog may then be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only the subtitle save view is registered with this listener; other ids fall through
        // with no action.
        switch (v.getId()) {
            case R.id.tv_title_sub:
                onConfirmClick();
                break;
            default:
                break;
        }
    }

    private void onConfirmClick() {
        String nickValue = nameEdit.getText().toString();
        // Whitespace-only input is rejected, but other input is sent untrimmed, surrounding spaces
        // included.
        if (!TextUtils.isEmpty(nickValue.trim())) {
            updateNickName(nickValue);
        } else { // 昵称为空
            ToastUtil.showToastMessage(getString(R.string.input_nick_name));
        }
    }

    private void showNickHint(String limitStr) {
        if (TextUtils.isEmpty(limitStr)) {
            // When the server gives no limit, "30" is shown.
            limitStr = "30";
        }

        TextView tv_convention = (TextView) findViewById(R.id.tv_convention);
        String head = getResources().getString(R.string.convention_txt);
        // Replaces each "{}" in the resource text with the limit, for example the default "30".
        String contactNick = head.replace("{}",limitStr);
        SpanUtils spanUtils = new SpanUtils();

        spanUtils.append(contactNick);
        spanUtils.append("昵称修改规范");

        // SpanUtils applies this click span to the most recently appended segment, so only the
        // rules link text is clickable.
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showNickNormDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in a fixed blue.
                ds.setColor(Color.parseColor("#007aff"));
                ds.setUnderlineText(false);    //去除超链接的下划线
            }

        });

        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
        // the pressed background.
        tv_convention.setMovementMethod(LinkMovementMethod.getInstance());
        tv_convention.setText(spanUtils.create());
        tv_convention.setHighlightColor(Color.TRANSPARENT);

    }

    private void updateNickName(final String nickName) {
        Map<String, Object> params = new HashMap<>();
        // The server takes the nickname under the "unick" key.
        params.put("unick", nickName);
        WwdzNet.getInstance().createService(AddressService.class).updateUser(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> wwdzNetResponse) {
                        // Shows only a non-empty server message; other failures are silent and the
                        // screen stays open.
                        if(wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage())){
                            ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        Intent intent = new Intent();
                        intent.putExtra("nick_name_key",nameEdit.getText().toString().trim());
                        // The extra key is the same string as NICK_NAME_KEY, which the caller
                        // reads.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_my_talk;
    }

    @Override
    public String getPageTitle() {
        return "修改昵称";
    }

    public static void goEditName(Activity activity, String text, int requestCode){
        Bundle bundle = new Bundle();
        // The current name goes under NICK_NAME_KEY, which initView reads to fill the field;
        // requestCode is passed to the route so the caller gets the edited name back as a result.
        bundle.putString(NICK_NAME_KEY, text);
        RouteUtils.navigation(activity,
                requestCode,
                "/app/input_name", bundle);
    }

}
