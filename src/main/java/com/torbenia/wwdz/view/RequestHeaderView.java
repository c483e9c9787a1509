/*
 * A single editable header row: two text fields hold a key and a value, and a delete icon removes
 * the row from its parent container. Callers read and fill the fields through the getters and
 * setters, which go straight to the inflated EditTexts.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.modelcommon.R;

public class RequestHeaderView extends FrameLayout implements View.OnClickListener {
  private EditText keyInput;
  private EditText valueInput;
  private ImageView deleteButton;

  public RequestHeaderView(@NonNull Context context) {
    super(context);
    initView();
  }

  public RequestHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public RequestHeaderView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Every constructor calls this. Inflating with this as root attaches the layout to the row and
   * returns the row itself, so the lookups search its new children.
   */
  private void initView() {
    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.wwdz_request_header, this);
    keyInput = inflate.findViewById(R.id.input_key);
    valueInput = inflate.findViewById(R.id.input_value);
    deleteButton = inflate.findViewById(R.id.iv_delete);
    deleteButton.setOnClickListener(this);
  }

  public String getKey() {
    return keyInput.getText().toString();
  }

  public String getValue() {
    return valueInput.getText().toString();
  }

  public void setKey(String key) {
    keyInput.setText(key);
  }

  public void setValue(String value) {
    valueInput.setText(value);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_delete) {
      ViewGroup parent = (ViewGroup) getParent();
      // The row leaves its parent only when a sibling remains, so the last row is always kept;
      // with a single child the click does nothing.
      if (parent != null && parent.getChildCount() > 1) {
        parent.removeView(this);
      }
    }
  }
}
