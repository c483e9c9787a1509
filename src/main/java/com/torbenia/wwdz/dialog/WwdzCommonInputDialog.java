/*
 * Shows a modal text-input dialog whose title, input box, counter and action buttons are all
 * configured through chained setters that only store values in fields. When the view is created,
 * onCreateView looks up the child views and then calls initDialogData once to apply those stored
 * values, so settings must be made before the dialog is shown. While the user types, the label
 * below the input shows either a character count, a one-tap template button, or nothing (when an
 * external count listener is set). Each action button passes the current text to its listener and
 * may then close the dialog. onResume sizes the window to three quarters of the screen width.
 */
package com.torbenia.wwdz.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class WwdzCommonInputDialog extends WwdzBaseDialog {

	private ViewGroup titleContainer;
	private TextView tvTitle;
	private ImageView ivClose;
	private ViewGroup actionContainer;
	private TextView tvActionLeft;
	private View viewActionLine;
	private TextView tvActionCommon;
	private EditText etInput;
	private TextView tvTextNum;
	private CharSequence title;
	private boolean showClose;
	private int titleSize;
	/**
	 * For every colour field, Color.WHITE doubles as "not set": initDialogData only applies a
	 * colour that differs from it, so passing white keeps the layout's own colour.
	 */
	private int titleColor = Color.WHITE;
	private boolean titleBold = true;
	private String content;
	private int contentSize;
	private int contentColor = Color.WHITE;
	private String hint;
	private int hintColor = Color.WHITE;
	/**
	 * Used as the input length limit and as the denominator of the counter; a value of zero or
	 * less installs no length filter, but the counter still prints it.
	 */
	private int maxNum = 100;
	private int closeResId;
	private String leftAction;
	private int leftActionSize;
	private int leftActionColor = Color.WHITE;
	private boolean leftActionBold;
	private String commonAction;
	private int commonActionSize;
	private int commonActionColor = Color.WHITE;
	private boolean commonActionBold;
	private boolean canDismissOutSide = false;
	private boolean canCancel = true;
	private String template;
	private boolean autoClose = true;
	private OnInputCountListener inputListener;
	private OnActionClickListener leftActionListener;
	private OnActionClickListener commonActionListener;

	/**
	 * Referenced as a method reference for the close icon, so a click goes through the overridden
	 * close() and hides the keyboard first.
	 */
	private void onCloseClick(View view) {
		close();
	}

	public interface OnActionClickListener {
		void onActionClick(WwdzCommonInputDialog dialog, String content);
	}

	public interface OnInputCountListener {
		void onInputCountChanged(int size, int maxNum);
	}

	public static WwdzCommonInputDialog newInstance() {
		return new WwdzCommonInputDialog();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Child views are only looked up here, so initDialogData must run after these assignments
		// or it would dereference null fields.
		View root = inflater.inflate(2131494750, container, false);
		// 标题部分
		titleContainer = root.findViewById(R.id.title_container);
		tvTitle = root.findViewById(R.id.tv_title);
		ivClose = root.findViewById(R.id.iv_close);
		// 输入框部分
		etInput = root.findViewById(R.id.et_input);
		tvTextNum = root.findViewById(R.id.tv_text_num);
		// 下方按钮部分
		actionContainer = root.findViewById(R.id.action_container);
		tvActionLeft = root.findViewById(R.id.tv_action_left);
		viewActionLine = root.findViewById(R.id.view_action_line);
		tvActionCommon = root.findViewById(R.id.tv_action_common);
		initDialogData();
		return root;
	}

	private void showInputKeyboard() {
		// The keyboard request is posted with a delay, so by the time it runs the fragment may no
		// longer satisfy isFragmentEnable(); in that case the call is skipped.
		if (isFragmentEnable() && etInput != null) {
			InputMethodUtil.showKeyboard(etInput);
		}
	}

	@Override
	public void close() {
		// Hiding the keyboard is attempted first and any exception is swallowed, so super.close()
		// runs even if this fails.
		try {
			if (etInput != null) {
				InputMethodUtil.hideKeyboardForEditText(etInput);
			}
		} catch (Exception e) {
		}
		super.close();
	}

	/**
	 * Reads every configuration field exactly once; setter calls made after the view exists do not
	 * reach the displayed widgets.
	 */
	private void initDialogData() {
		// 标题
		if (TextUtils.isEmpty(title)) {
			titleContainer.setVisibility(View.GONE);
		} else {
			titleContainer.setVisibility(View.VISIBLE);
			tvTitle.setText(title);
			if (titleSize > 0) {
				tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
			}
			if (titleColor != Color.WHITE) {
				tvTitle.setTextColor(titleColor);
			}
			if (!titleBold) {
				tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
			// The close icon lives inside the title container, so showClose only has a visible
			// effect when a title is set.
			if (!showClose) {
				ivClose.setVisibility(View.GONE);
			} else {
				ivClose.setVisibility(View.VISIBLE);
				if (closeResId > 0) {
					ivClose.setImageResource(closeResId);
				}
				ivClose.setOnClickListener(this::onCloseClick);
			}
		}
		// 输入部分
		if (!TextUtils.isEmpty(content)) {
			etInput.setText(content);
			// Places the cursor after the preset text, for example at index 5 for a five-character
			// content.
			etInput.setSelection(content.length());
		}
		if (contentSize > 0) {
			etInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize);
		}
		if (contentColor != Color.WHITE) {
			etInput.setTextColor(contentColor);
		}
		if (!TextUtils.isEmpty(hint)) {
			etInput.setHint(hint);
		}
		if (hintColor != Color.WHITE) {
			etInput.setHintTextColor(hintColor);
		}
		// setFilters replaces the whole filter array, so this length limit is the only filter on
		// the input.
		if (maxNum > 0) {
			// 最大字数
			etInput.setFilters(new InputFilter[]{
					new InputFilter.LengthFilter(maxNum) {
					}
			});
		}
		// With an input listener, this class never writes to tvTextNum; the listener receives the
		// length and maxNum instead. Without one, the label starts as the template button only
		// when there is no preset content and a template exists, otherwise as a count such as
		// "0/100".
		if (inputListener != null) {
			inputListener.onInputCountChanged(etInput.getText().toString().length(), maxNum);
		} else {
			setOneKeyTemplate(TextUtils.isEmpty(content) && !TextUtils.isEmpty(template));
		}
		etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-evaluates the label after every edit: with template "abc" and maxNum 100,
				// typing "x" turns the button into "1/100", and deleting it restores the button.
				if (inputListener != null) {
					inputListener.onInputCountChanged(etInput.getText().toString().length(), maxNum);
				} else {
					setOneKeyTemplate(etInput.getText().toString().length() == 0 && !TextUtils.isEmpty(template));
				}
			}
		});
		tvTextNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works in either label mode; setText fires afterTextChanged, which switches the
				// label to the count, e.g. "3/100" for a three-character template.
				if (!TextUtils.isEmpty(template)) {
					etInput.setText(template);
					etInput.setSelection(etInput.getText().length());
				}
			}
		});
		// 弹出键盘
		try {
			// mainHandler comes from the base class; the keyboard is requested 100 ms later rather
			// than immediately.
			mainHandler.postDelayed(() -> showInputKeyboard(), 100L);
		} catch (Exception e) {
		}
		// 左方按钮
		if (TextUtils.isEmpty(leftAction)) {
			tvActionLeft.setVisibility(View.GONE);
			viewActionLine.setVisibility(View.GONE);
		} else {
			tvActionLeft.setVisibility(View.VISIBLE);
			viewActionLine.setVisibility(View.VISIBLE);
			tvActionLeft.setText(leftAction);
			if (leftActionSize > 0) {
				tvActionLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, leftActionSize);
			}
			if (leftActionColor != Color.WHITE) {
				tvActionLeft.setTextColor(leftActionColor);
			}
			if (leftActionBold) {
				tvActionLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}
			tvActionLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener receives the text at click time, before autoClose closes the
					// dialog.
					if (leftActionListener != null) {
						leftActionListener.onActionClick(WwdzCommonInputDialog.this, etInput.getText().toString());
					}
					if (autoClose) {
						close();
					}
				}
			});
		}
		// 右方按钮
		if (TextUtils.isEmpty(commonAction)) {
			tvActionCommon.setVisibility(View.GONE);
		} else {
			tvActionCommon.setVisibility(View.VISIBLE);
			tvActionCommon.setText(commonAction);
			if (commonActionSize > 0) {
				tvActionCommon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, commonActionSize);
			}
			if (commonActionColor != Color.WHITE) {
				tvActionCommon.setTextColor(commonActionColor);
			}
			if (commonActionBold) {
				tvActionCommon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}
			tvActionCommon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same order as the left button: listener first, then close when autoClose is
					// true.
					if (commonActionListener != null) {
						commonActionListener.onActionClick(WwdzCommonInputDialog.this, etInput.getText().toString());
					}
					if (autoClose) {
						close();
					}
				}
			});
		}
		// The whole button row follows commonAction alone, so a left action set without a common
		// action stays hidden.
		if (TextUtils.isEmpty(commonAction)) {
			actionContainer.setVisibility(View.GONE);
		} else {
			actionContainer.setVisibility(View.VISIBLE);
		}
		// Outside-touch dismissal is set on the Dialog, while setCancelable is the fragment-level
		// setting; both are skipped when no Dialog exists yet.
		if (getDialog() != null) {
			getDialog().setCanceledOnTouchOutside(canDismissOutSide);
			setCancelable(canCancel);
		}
	}

	@Override
	public void show(Object object) {
		// When filter() returns true the call returns without showing anything.
		if (filter()) {
			return;
		}
		super.show(object);
	}

	public WwdzCommonInputDialog setShowClose(boolean showClose) {
		this.showClose = showClose;
		return this;
	}

	public WwdzCommonInputDialog setCloseResId(int closeResId) {
		this.closeResId = closeResId;
		return this;
	}

	public WwdzCommonInputDialog setContent(String content) {
		this.content = content;
		return this;
	}

	public WwdzCommonInputDialog setHint(String hint) {
		this.hint = hint;
		return this;
	}

	public WwdzCommonInputDialog setMaxNum(int maxNum) {
		this.maxNum = maxNum;
		return this;
	}

	public WwdzCommonInputDialog setLeftAction(String leftAction) {
		this.leftAction = leftAction;
		return this;
	}

	public WwdzCommonInputDialog setCommonAction(String commonAction) {
		this.commonAction = commonAction;
		return this;
	}

	public WwdzCommonInputDialog setLeftActionListener(OnActionClickListener leftActionListener) {
		this.leftActionListener = leftActionListener;
		return this;
	}

	public WwdzCommonInputDialog setCommonActionListener(OnActionClickListener commonActionListener) {
		this.commonActionListener = commonActionListener;
		return this;
	}

	public WwdzCommonInputDialog setCanDismissOutSide(boolean canDismissOutSide) {
		this.canDismissOutSide = canDismissOutSide;
		return this;
	}

	public WwdzCommonInputDialog setCanCancel(boolean canCancel) {
		this.canCancel = canCancel;
		return this;
	}

	/**
	 * Writes the tag field inherited from the base dialog and returns this dialog for chaining.
	 */
	public WwdzCommonInputDialog setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public WwdzCommonInputDialog setTemplate(String template) {
		this.template = template;
		return this;
	}

	public WwdzCommonInputDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public WwdzCommonInputDialog setTitleSize(int titleSize) {
		this.titleSize = titleSize;
		return this;
	}

	public WwdzCommonInputDialog setTitleColor(int titleColor) {
		this.titleColor = titleColor;
		return this;
	}

	public WwdzCommonInputDialog setTitleBold(boolean titleBold) {
		this.titleBold = titleBold;
		return this;
	}

	public WwdzCommonInputDialog setContentSize(int contentSize) {
		this.contentSize = contentSize;
		return this;
	}

	public WwdzCommonInputDialog setContentColor(int contentColor) {
		this.contentColor = contentColor;
		return this;
	}

	public WwdzCommonInputDialog setHintColor(int hintColor) {
		this.hintColor = hintColor;
		return this;
	}

	public WwdzCommonInputDialog setLeftActionSize(int leftActionSize) {
		this.leftActionSize = leftActionSize;
		return this;
	}

	public WwdzCommonInputDialog setLeftActionColor(int leftActionColor) {
		this.leftActionColor = leftActionColor;
		return this;
	}

	public WwdzCommonInputDialog setLeftActionBold(boolean leftActionBold) {
		this.leftActionBold = leftActionBold;
		return this;
	}

	public WwdzCommonInputDialog setCommonActionSize(int commonActionSize) {
		this.commonActionSize = commonActionSize;
		return this;
	}

	public WwdzCommonInputDialog setCommonActionColor(int commonActionColor) {
		this.commonActionColor = commonActionColor;
		return this;
	}

	public WwdzCommonInputDialog setCommonActionBold(boolean commonActionBold) {
		this.commonActionBold = commonActionBold;
		return this;
	}

	public WwdzCommonInputDialog setInputListener(OnInputCountListener inputListener) {
		this.inputListener = inputListener;
		return this;
	}

	public WwdzCommonInputDialog setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
		return this;
	}

	/**
	 * 设置一键输入组件
	 *
	 * @param templateNum 如果输入个数为0，并且template不为空使用一键输入模板
	 */
	private void setOneKeyTemplate(boolean templateNum) {
		// The true branch styles the label as a tappable button with 6 dp horizontal and 3 dp
		// vertical padding, white text and a background drawable.
		if (templateNum) {
			tvTextNum.setText("一键输入");
			tvTextNum.setPadding(com.blankj.utilcode.util.SizeUtils.dp2px(6.0F), com.blankj.utilcode.util.SizeUtils.dp2px(3.0F),
					com.blankj.utilcode.util.SizeUtils.dp2px(6.0F), com.blankj.utilcode.util.SizeUtils.dp2px(3.0F));
			tvTextNum.setTextColor(Color.parseColor("#FFFFFF"));
			tvTextNum.setBackgroundResource(2131231351);
		} else {
			// The false branch turns it back into a plain count, e.g. 12 characters with maxNum
			// 100 gives "12/100", in grey with padding and background removed.
			tvTextNum.setText(etInput.getText().toString().length() + "/" + maxNum);
			tvTextNum.setPadding(0, 0, 0, 0);
			tvTextNum.setTextColor(Color.parseColor("#96999D"));
			tvTextNum.setBackground(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Runs on every resume, so the width is recomputed each time the dialog returns to the
			// foreground.
			if (getDialog() != null && getDialog().getWindow() != null) {
				Window window = getDialog().getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				// The cast truncates the fraction: a 1080-pixel screen gives 810, a 1081-pixel
				// screen gives 810 as well.
				params.width = (int) (ViewUtil.getScreenWidth() *
						0.75);
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				window.setAttributes(params);
			}
		} catch (Exception e) {
			// Failures while resizing are only printed, leaving the window at its previous size.
			e.printStackTrace();
		}
	}
}
