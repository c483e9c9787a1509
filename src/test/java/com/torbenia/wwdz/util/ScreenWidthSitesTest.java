package com.torbenia.wwdz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CooperateDialog;
import com.torbenia.wwdz.model.CooperateData;
import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.appraisal.adapter.AppraisalCustomizationAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.contact.KingKongBinder;
import com.torbenia.wwdz.ui.b2b.home.model.B2BKingKongModel;
import com.torbenia.wwdz.ui.me.activity.PersonalInfoActivity;
import com.torbenia.wwdz.ui.search.adapter.SearchRankBoardAdapter;
import com.torbenia.wwdz.ui.search.model.SearchRankBoard;
import com.torbenia.wwdz.ui.seller.adapter.SellerCenterCommonToolsAdapter;
import com.torbenia.wwdz.ui.seller.model.BusinessSchoolSourceBean;
import com.torbenia.wwdz.ui.seller.model.ToolSourceBean;
import com.torbenia.wwdz.ui.seller.view.SellerCenterBusinessCollegeView;
import com.torbenia.wwdz.ui.vipSelected.dialog.coupon.CouponDialogViewOne;
import com.torbenia.wwdz.ui.vipSelected.model.VIPObtainCouponModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** More sizes that are fractions of the screen's WIDTH (320x470 here: a width taken from the height overflows). */
@RunWith(RobolectricTestRunner.class)
public class ScreenWidthSitesTest extends AppTestBase {
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static ImageBean image(int width, int height) {
        ImageBean image = new ImageBean("https://img.example/a.png");
        image.setWidth(width);
        image.setHeight(height);
        return image;
    }

    /** The password dialog's window is the screen: as wide as it, as high as it. */
    @Test
    public void cooperateDialogWindowIsTheScreen() throws Exception {
        CooperateData data = new CooperateData();
        data.setImage(image(750, 1000));
        CooperateDialog dialog = new CooperateDialog(host(), data);
        dialog.show();
        idle(3);
        assertEquals(ViewUtil.getScreenWidth(), dialog.getWindow().getAttributes().width);
    }

    /** Appraisal customization examples: four share the width less 28dp. */
    @Test
    public void appraisalCustomizationItemIsAQuarterOfTheWidth() {
        BaseViewHolder holder = new AppraisalCustomizationAdapter(host()).OnCreateViewHolder(new FrameLayout(host()), 0);
        assertEquals((ViewUtil.getScreenWidth() - CommonUtil.dp2px(28.0F)) / 4,
                holder.itemView.findViewById(R.id.item_layout).getLayoutParams().width);
    }

    /** Seller centre common tools: four columns, each logo a quarter of the width. */
    @Test
    @SuppressWarnings("unchecked")
    public void sellerCommonToolLogoIsAQuarterOfTheWidth() {
        BaseViewHolder<ToolSourceBean.SourceListBean> holder =
                new SellerCenterCommonToolsAdapter(host()).OnCreateViewHolder(new FrameLayout(host()), 0);
        ToolSourceBean.SourceListBean tool = new ToolSourceBean.SourceListBean();
        tool.setTitle("商品管理");
        tool.setImage(image(200, 100));
        holder.setData(tool);
        assertEquals((int) (ViewUtil.getScreenWidth() / 4f),
                holder.itemView.findViewById(R.id.logo).getLayoutParams().width);
    }

    /** Seller centre business college: three image tiles share the width less 56dp. */
    @Test
    public void businessCollegeTileIsAThirdOfTheWidth() {
        Activity activity = host();
        SellerCenterBusinessCollegeView view = new SellerCenterBusinessCollegeView(activity, null);
        BusinessSchoolSourceBean.SourceListBean tile = new BusinessSchoolSourceBean.SourceListBean();
        tile.setShow(1);
        tile.setImage(image(300, 200));
        BusinessSchoolSourceBean data = new BusinessSchoolSourceBean();
        data.setSourceList(Arrays.asList(tile));
        view.setData(data);
        LinearLayout container = view.findViewById(R.id.img_root_container);
        assertEquals(1, container.getChildCount());
        assertEquals((int) ((ViewUtil.getScreenWidth() - ViewUtil.dpToPx(56)) / 3f),
                container.getChildAt(0).getLayoutParams().width);
    }

    /** Seller centre business college: a list entry tapped opens its own link, not the one of the tile before it in the source list. */
    @Test
    public void businessCollegeListEntryOpensItsOwnLink() throws Exception {
        signIn();
        Activity activity = host();
        SellerCenterBusinessCollegeView view = new SellerCenterBusinessCollegeView(activity, null);
        activity.setContentView(view);
        BusinessSchoolSourceBean.SourceListBean tile = new BusinessSchoolSourceBean.SourceListBean();
        tile.setShow(1);
        tile.setImage(image(300, 200));
        tile.setJumpUrl("zdwh://wwdz/mall/detailChannelOnePrice?itemId=2001");
        BusinessSchoolSourceBean.SourceListBean entry = new BusinessSchoolSourceBean.SourceListBean();
        entry.setShow(2);
        entry.setTitle("开店必读");
        entry.setJumpUrl("zdwh://wwdz/mall/detailChannelOnePrice?itemId=2002");
        BusinessSchoolSourceBean data = new BusinessSchoolSourceBean();
        data.setSourceList(Arrays.asList(tile, entry));
        view.setData(data);
        idle();
        rowOf(findText(view, "开店必读")).performClick();
        Intent opened = nextStarted();
        assertNotNull("the entry opens nothing", opened);
        assertEquals("2002", opened.getStringExtra("itemId"));
    }

    /** Personal info, signature editor: the dialog is the width less 80dp. */
    @Test
    public void signatureDialogIsTheWidthLess80dp() throws Exception {
        signIn();
        backend.answer("/user/queryMyInfo", "{\"userId\":\"u1\",\"unick\":\"名字\"}");
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        info.findViewById(R.id.personal_signature_layout).performClick();
        idle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(ViewUtil.getScreenWidth() - ViewUtil.dpToPx(80), dialog.getWindow().getAttributes().width);
    }

    /** Search rank boards: a single board's panel is the width less 40dp. */
    @Test
    public void singleRankBoardIsTheWidthLess40dp() {
        SearchRankBoardAdapter adapter = new SearchRankBoardAdapter(host());
        adapter.add(new SearchRankBoard());
        BaseViewHolder holder = adapter.OnCreateViewHolder(new FrameLayout(host()), 0);
        assertEquals(ViewUtil.getScreenWidth() - ScreenUtils2.dpToPxInt(host(), 40),
                holder.itemView.findViewById(R.id.board_left_panel).getLayoutParams().width);
    }

    /** Community king kong row: two images side by side; before layout the height comes from half the width. */
    @Test
    public void kingKongImageHeightFromHalfTheWidth() {
        Activity activity = host();
        LinearLayout row = new LinearLayout(activity);
        ImageView left = new ImageView(activity);
        left.setId(R.id.leftIv);
        ImageView right = new ImageView(activity);
        right.setId(R.id.rightIv);
        row.addView(left, new LinearLayout.LayoutParams(0, 10, 1));
        row.addView(right, new LinearLayout.LayoutParams(0, 10, 1));
        WwdzRAdapter adapter = new WwdzRAdapter(activity) {
            @Override protected int onBindView(int position) { return 0; }
            @Override protected void convertView(ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 0; }
            @Override public void onBindViewHolder(ViewHolder holder, int position) { }
        };
        B2BKingKongModel first = new B2BKingKongModel();
        first.setImage(image(340, 142));
        B2BKingKongModel second = new B2BKingKongModel();
        second.setImage(image(340, 142));
        KingKongBinder.bindKingKong(adapter.new ViewHolder(row), Arrays.asList(first, second));
        int half = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(24.0F) - ViewUtil.dpToPx(10.0F)) / 2;
        assertEquals((int) (half * 0.41764706f), left.getLayoutParams().height);
    }

    /** VIP coupon dialog: its 375dp design is scaled by the screen's width, so the 270dp coupon fits. */
    @Test
    public void couponDialogScalesByTheWidth() {
        Activity activity = host();
        CouponDialogViewOne view = new CouponDialogViewOne(activity, null);
        VIPObtainCouponModel coupon = new VIPObtainCouponModel();
        coupon.setCouponOrder(1);
        coupon.setDiscount("20");
        view.setData(coupon);
        float scale = (float) ViewUtil.getScreenWidth() / (float) ViewUtil.dpToPx(375.0F);
        assertEquals(Math.round(scale * ViewUtil.dpToPx(270.0F)),
                view.findViewById(R.id.cl_coupon_content).getLayoutParams().width);
    }
}
