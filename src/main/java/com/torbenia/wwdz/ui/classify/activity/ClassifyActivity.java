/*
 * Shows the category screen: a status-bar spacer, a back icon, a search box and a container that
 * receives one ClassifyFragment. The search box rotates through preset words read from the static
 * NirvanaContainerFragment.homeSearchWordList. When that list is absent or empty, a plain hint is
 * shown instead. The word on display is tracked in currentWord and passed to the search route when
 * the box is tapped. Rotation is started from refreshSearchWords and onResume and stopped in
 * onPause, and startFlipping only runs it when the adapter holds more than one word.
 */
package com.torbenia.wwdz.ui.classify.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.classify.fragment.ClassifyFragment;
import com.torbenia.wwdz.ui.home.adapter.PresetWordAdapter;
import com.torbenia.wwdz.ui.home.model.HomeSearchWordListModel;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.nirvana.NirvanaContainerFragment;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;
import com.example.modelcommon.R;

@Route(path = "/mall/classify")
public class ClassifyActivity extends BaseActivity {
    @BindView(R.id.view_status_height)
    View view_status_height;
    @BindView(2131297872)
    ImageView iv_back_icon;
    @BindView(2131299333)
    LinearLayout ll_search_container;
    @BindView(2131302542)
    TextView tv_search_hint;
    @BindView(2131303252)
    ViewsFlipper vf_search_words;
    @BindView(2131297366)
    FrameLayout fl_container;

    // 当前展示的搜索词，点击搜索框时带入搜索页
    private String currentWord = "";
    /**
     * Created on the first refresh that finds words and reused after that. It stays null until
     * then, which startFlipping checks before rotating.
     */
    private PresetWordAdapter wordAdapter;

    @Override
    public String getPageTitle() {
        return "分类";
    }

    @Override
    public int getLayoutId() {
        return 2131492939;
    }

    @Override
    public void initToolBar() {
        // Sizes the spacer view to the status bar height so the page content starts below it.
        ViewUtil.setViewHeightToStatusBar(view_status_height);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes rotation each time the page returns to the foreground. onPause below stops it
        // again.
        startFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopFlipping();
    }

    private void startFlipping() {
        try {
            // A single word needs no rotation, so flipping starts only with two or more words. The
            // flipper or the adapter can still be null before the views are bound or any words
            // have loaded.
            if (ViewUtils.isNotNull(vf_search_words) && wordAdapter != null && wordAdapter.getItemCount() > 1) {
                vf_search_words.startFlipping();
            }
        } catch (Exception ignored) {
            // Any failure while starting is printed and swallowed, so the lifecycle callback
            // carries on.
            ignored.printStackTrace();
        }
    }

    private void stopFlipping() {
        try {
            if (ViewUtils.isNotNull(vf_search_words)) {
                vf_search_words.stopFlipping();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Fills the search box before adding the fragment. The fragment goes into the id bound as
        // fl_container, with argument 2. commitAllowingStateLoss lets the commit run even after
        // state was saved, at the cost of that transaction being lost on restore.
        refreshSearchWords();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(2131297366, ClassifyFragment.newInstance(2));
        transaction.commitAllowingStateLoss();
    }

    private void refreshSearchWords() {
        HomeSearchWordListModel data = NirvanaContainerFragment.homeSearchWordList;
        // With no cached list or an empty word list, the page falls back to the static hint and
        // hides the flipper. currentWord then keeps its previous value, which is "" on first
        // entry.
        if (data == null || data.getWordList().isEmpty()) {
            ViewUtils.setVisible(tv_search_hint, true);
            ViewUtils.setVisible(vf_search_words, false);
            return;
        }
        ViewUtils.setVisible(tv_search_hint, false);
        ViewUtils.setVisible(vf_search_words, true);
        // 轮播展示的搜索词
        List<String> words = new ArrayList<>();
        for (HomeSearchWordListModel.SearchWordListModel moreWord : data.getWordList()) {
            words.add(moreWord.getWord());
        }
        // A later refresh keeps the same adapter and only swaps its words, so the flipper is never
        // handed a second adapter.
        if (this.wordAdapter == null) {
            this.wordAdapter = new PresetWordAdapter(mContext, words);
            vf_search_words.setAdapter(wordAdapter);
        } else {
            this.wordAdapter.replaceWords(words);
        }
        // The period is in seconds and 0 is replaced by 5. For example, 3 gives
        // setFlipInterval(3000) and 0 gives 5000.
        long period = data.getRefreshPeroid() == 0 ? 5 : data.getRefreshPeroid();
        vf_search_words.setFlipInterval(period * 1000);
        // Each flip copies the shown word into currentWord, so a tap on the search box sends the
        // word visible at that moment.
        vf_search_words.setFlipperListener(new ViewsFlipper.FlipperListener() {
            @Override
            public void onFlipped(int position) {
                currentWord = wordAdapter.getWord(position);
            }

            @Override
            public void onFlipStart(int position) {

            }
        });
        // Until the first flip, the first word is taken as current. The list cannot be empty here,
        // because the empty case returned above.
        currentWord = words.get(0);
        startFlipping();
    }

    @OnClick({2131297872, 2131299333})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped here, on top of the debouncing listener that
        // ClassifyActivityBinding installs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The back icon closes the page. The search container opens search with currentWord,
            // which is "" when no preset words were ever loaded.
            case 2131297872:
                finish();
                break;
            case 2131299333:
                WWDZRouterJump.toSearch(mContext, "22", currentWord);
                break;
            default:
                break;
        }
    }

    public static void launch() {
        RouteUtils.navigation("/mall/classify");
    }
}
