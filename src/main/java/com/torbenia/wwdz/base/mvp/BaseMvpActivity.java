package com.torbenia.wwdz.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.base.BaseActivity;

/**
 * Activity with a presenter: createPresenter() runs before the layout is set up, the activity
 * (which implements V) is attached to it and it is detached when the activity is destroyed.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    protected P presenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this, this);
        }
        super.onCreate(savedInstanceState);
    }
}
