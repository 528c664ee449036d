/*
 * Hosts a four-page ViewPager of fragments above a bar of four buttons, each paired with an icon
 * and a label, and keeps the bar's highlight in step with the shown page. A tap goes through
 * onClick, which stores the choice in the static CURRENT_PAGE and calls vpCurrentIndex; the owner
 * and spread pages are only shown when LoginIntercepter.LoginOrNo returns true. vpCurrentIndex
 * repaints the bar and switches the pager. onResume re-applies CURRENT_PAGE when LoginJudge
 * returns true, and the back key needs two presses within two seconds to exit.
 */
package lbb.wzh.ui.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.activity.R;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.common.ActivityPageManager;
import lbb.wzh.ui.activity.home.foundFragment.FoundFragment;
import lbb.wzh.ui.activity.home.homeFragment.HomeFragment;
import lbb.wzh.ui.activity.home.ownerFragment.OwnerFragment;
import lbb.wzh.ui.activity.home.spreadFragment.SpreadFragment;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.utils.DialogUtil;

public class HomeActivity extends BaseActivity<HomePresenter,HomeModel> implements HomeContract.View, ViewPager.OnPageChangeListener {
    @Bind(R.id.vp_page)
    ViewPager vp_page;//界面
    TabLayout tabs;//选项列表

    @Bind(R.id.main_but)
    Button main_but;
    @Bind(R.id.iv_main_but)
    ImageView iv_main_but;

    @Bind(R.id.found_but)
    Button found_but;
    @Bind(R.id.iv_found_but)
    ImageView iv_found_but;

    @Bind(R.id.owner_but)
    Button owner_but;
    @Bind(R.id.iv_owner_but)
    ImageView iv_owner_but;

    @Bind(R.id.spread_but)
    Button spread_but;
    @Bind(R.id.iv_spread_but)
    ImageView iv_spread_but;

    @Bind(R.id.tv_main_but)
    TextView tv_main_but;
    @Bind(R.id.tv_found_but)
    TextView tv_found_but;
    @Bind(R.id.tv_spread_but)
    TextView tv_spread_but;
    @Bind(R.id.tv_owner_but)
    TextView tv_owner_but;

    @Bind(R.id.main_tip_iv)
    ImageView main_tip_iv;

    /**
     * Static, so the last tapped page index outlives this activity instance and is what onResume
     * restores.
     */
    public static  int CURRENT_PAGE =0;

    /**
     * These values are positions in the fragment list built in initView, so the list order must
     * match them.
     */
    public static final int PAGE_MAIN =0;
    public static final int PAGE_FOUND =1;
    public static final int PAGE_OWNER =2;
    public static final int PAGE_SPREAD =3;


    public static boolean owner_tip_iv_show = false;



    @Override
    public int getLayoutId() {
        // Also sets TAG to the full class name, lbb.wzh.ui.activity.home.HomeActivity, as a side
        // effect of the layout lookup.
        TAG = getClass().getName();
        return R.layout.activity_home;
    }

    @Override
    public void initView(){
        //设置Fragment
        HomeFragment teamFragment = new HomeFragment();
        // Only the home and found fragments get the presenter; the owner and spread fragments are
        // created without one.
        teamFragment.setHomePresenter(mPresenter);

        FoundFragment bfFragment = new FoundFragment();
        bfFragment.setHomePresenter(mPresenter);

        OwnerFragment ownerFragment = new OwnerFragment();

        SpreadFragment spreadFragment = new SpreadFragment();


        // Adding order fixes the page indexes: home 0, found 1, owner 2, spread 3.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(teamFragment);
        mFragmentList.add(bfFragment);
        mFragmentList.add(ownerFragment);
        mFragmentList.add(spreadFragment);
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragmentList);
        vp_page.setAdapter(mFragmentAdapter);
        // The three listener callbacks below have empty bodies, so a swipe changes the page
        // without touching the bottom bar or CURRENT_PAGE.
        vp_page.setOnPageChangeListener(this);
        // A limit of 3 with four pages keeps all of them alive whichever page is shown.
        vp_page.setOffscreenPageLimit(3);
        vpCurrentIndex(0);
    }


    @Override
    public void initData(){
    }


    @OnClick({R.id.main_but,R.id.found_but,R.id.owner_but,R.id.spread_but})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.main_but:
                CURRENT_PAGE = 0;
                vpCurrentIndex(PAGE_MAIN);
                break;
            case R.id.found_but:
                // Opening the found page hides the tip image that showMainTipIv may have made
                // visible.
                main_tip_iv.setVisibility(View.INVISIBLE);
                CURRENT_PAGE = 1;
                vpCurrentIndex(PAGE_FOUND);
                break;
            case R.id.owner_but:
                // CURRENT_PAGE is set before the login check, so if LoginOrNo returns false the
                // pager stays put but index 2 is kept and onResume shows it later once LoginJudge
                // returns true.
                CURRENT_PAGE = 2;
                if(LoginIntercepter.LoginOrNo(HomeActivity.this,HomeActivity.class))
                    vpCurrentIndex(PAGE_OWNER);
                break;
            case R.id.spread_but:
                CURRENT_PAGE = 3;
                if(LoginIntercepter.LoginOrNo(HomeActivity.this,HomeActivity.class))
                    vpCurrentIndex(PAGE_SPREAD);
                break;
        }
    }






    @Override
    public void showFragment(int index) {

    }

    @Override
    public void showTabList(String[] mTabs) {

    }

    @Override
    public void showMainTipIv(int position,boolean visible) {
        // Only the visibility flag is used; position does not affect the result.
        main_tip_iv.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }


    //设置主界面状态
    public void vpCurrentIndex(int i){
        // All four icons and labels are reset to the unselected look first, so a valid index ends
        // with exactly one highlighted, and an index outside 0 to 3 leaves none highlighted but
        // still goes to setCurrentItem.
        iv_main_but.setBackgroundResource(R.drawable.main_home_down);
        iv_found_but.setBackgroundResource(R.drawable.main_found_down);
        iv_owner_but.setBackgroundResource(R.drawable.main_owner_down);
        iv_spread_but.setBackgroundResource(R.drawable.main_spread_down);
        tv_main_but.setTextColor(getResources().getColor(R.color.fontcolor2));
        tv_found_but.setTextColor(getResources().getColor(R.color.fontcolor2));
        tv_owner_but.setTextColor(getResources().getColor(R.color.fontcolor2));
        tv_spread_but.setTextColor(getResources().getColor(R.color.fontcolor2));
        switch (i){
            case PAGE_MAIN: //头条
                iv_main_but.setBackgroundResource(R.drawable.main_home_up);
                tv_main_but.setTextColor(getResources().getColor(R.color.themecolor2));
                break;
            case PAGE_FOUND://发现
                iv_found_but.setBackgroundResource(R.drawable.main_found_up);
                tv_found_but.setTextColor(getResources().getColor(R.color.themecolor2));
                break;
            case PAGE_OWNER://车主
                iv_owner_but.setBackgroundResource(R.drawable.main_owner_up);
                tv_owner_but.setTextColor(getResources().getColor(R.color.themecolor2));
                break;
            case PAGE_SPREAD://推广
                iv_spread_but.setBackgroundResource(R.drawable.main_spread_up);
                tv_spread_but.setTextColor(getResources().getColor(R.color.themecolor2));
                break;
        }
        // Passing false jumps straight to the page without the scroll animation.
        vp_page.setCurrentItem(i, false);
    }



    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_DOWN){
            // Example: the first press at time t sees t minus 0 above 2000, so it toasts and
            // stores t; a press at t+1500 exits, while a press at t+2500 only toasts again.
            if(System.currentTimeMillis()-exitTime>2000){
                DialogUtil.ToastShow(HomeActivity.this,"再按一次退出路宝宝");
                exitTime = System.currentTimeMillis();
            }
            else{
                ActivityPageManager.getInstance().exit(HomeActivity.this);
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never finishes the activity here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the remembered page, for example after returning from a login screen opened
        // by the owner or spread button.
        if(LoginIntercepter.LoginJudge(HomeActivity.this)){
            //切换tab,切回原来的界面
            vpCurrentIndex(CURRENT_PAGE);
        }

    }
}
