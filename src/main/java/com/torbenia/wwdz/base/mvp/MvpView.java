package com.torbenia.wwdz.base.mvp;

/**
 * Base of the view interfaces a BasePresenter talks to.
 */
public interface MvpView {
}
