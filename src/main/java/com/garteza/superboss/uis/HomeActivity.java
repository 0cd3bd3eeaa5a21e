/*
 * Runs the main screen: a five-tab bottom bar whose tabs swap fragments inside one container. The
 * middle tab is the exception: it opens the share screen and then moves the selection back to the
 * previous tab. Each fragment is created on first use and given a tag. Before every switch the
 * code looks fragments up by tag, so an instance the FragmentManager already holds is reused and
 * not added twice. onResume sends a logged-out user to login and otherwise asks the presenter for
 * user info; onGetUserInfoSuccess re-runs the certification check and passes the data on to each
 * fragment that exists.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.HomeP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.HomeV;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HomeActivity extends XActivity<HomeP> implements HomeV {
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.home_activity_frag_container)
    FrameLayout homeActivityFragContainer;
    /**
     * These stay null until their tab is first selected or a tagged instance is found, so
     * hideFragments and onGetUserInfoSuccess check each one for null first.
     */
    private DataFragment dataFragment;
    private HomeFragment homeFragment;
    private EarningsFragment profitFragment;
    private MineFragment mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Last selected tab other than the middle one; it starts at 0, so the home tab is selected
     * first, and it is the tab reselected after the share shortcut.
     */
    int lastSelectedPosition = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置事件
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

                //中间图标特殊处理
                if (position == 2) {
                    // Position 2 never shows a fragment: from tab 1, a tap on 2 opens the share
                    // screen and reselects tab 1, and the true flag runs this listener again for
                    // tab 1.
                    Router.newIntent(context).to(ShareFinalActivity.class).putString("title", AppTools.getTemplateBean().MAIN_SHARE_MONEY).launch();
                    bottomNavigationBar.selectTab(lastSelectedPosition, true);
                    return;
                }

                //记住最后一次选中的项目的位置,不是中间图标
                lastSelectedPosition = position;

                // Fields can be null even though the FragmentManager already holds the fragment
                // under its tag; the lookup picks up that instance so a duplicate is not added in
                // the same container.
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (homeFragment == null) {
                    homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
                }
                if (dataFragment == null) {
                    dataFragment = (DataFragment) fragmentManager.findFragmentByTag("data");
                }
                if (profitFragment == null) {
                    profitFragment = (EarningsFragment) fragmentManager.findFragmentByTag("profit");
                }
                if (mineFragment == null) {
                    mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mine");
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Everything is hidden first and only the chosen fragment is shown or added, so
                // one tab's content is visible at a time.
                hideFragments(fragmentTransaction);
                // Position 2 has already returned above; any other unmatched index leaves every
                // fragment hidden.
                switch (position) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                            fragmentTransaction.add(R.id.home_activity_frag_container, homeFragment, "home");
                        } else {
                            fragmentTransaction.show(homeFragment);
                        }
                        break;
                    case 1:
                        if (dataFragment == null) {
                            dataFragment = new DataFragment();
                            fragmentTransaction.add(R.id.home_activity_frag_container, dataFragment, "data");
                        } else {
                            fragmentTransaction.show(dataFragment);
                        }
                        break;
                    case 3:
                        if (profitFragment == null) {
                            profitFragment = new EarningsFragment();
                            fragmentTransaction.add(R.id.home_activity_frag_container, profitFragment, "profit");
                        } else {
                            fragmentTransaction.show(profitFragment);
                        }
                        break;
                    case 4:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            fragmentTransaction.add(R.id.home_activity_frag_container, mineFragment, "mine");
                        } else {
                            fragmentTransaction.show(mineFragment);
                            // Of the four fragments, only the mine fragment is refreshed when it
                            // is shown again; this runs before the transaction is committed.
                            mineFragment.onRefresh();
                        }
                        break;

                }
                // Allowing state loss lets the switch go through even after the activity state has
                // been saved, but such a change may be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        //设置样式
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT)
                .setInActiveColor(R.color.text_66)
                .setActiveColor(R.color.colorPrimary);


        // The order of the items sets positions 0 to 4 used by onTabSelected and
        // onNavigationBarTextChange; the share item uses one icon for both states.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_tab_home_light, AppTools.getTemplateBean().NAVIGATION_HOME).setInactiveIconResource(R.mipmap.ic_tab_home))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_data_light, AppTools.getTemplateBean().NAVIGATION_TEAM).setInactiveIconResource(R.mipmap.ic_tab_data))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_share, AppTools.getTemplateBean().NAVIGATION_SHARE).setInactiveIconResource(R.mipmap.ic_tab_share))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_shouyi_light, AppTools.getTemplateBean().NAVIGATION_EARNINGS).setInactiveIconResource(R.mipmap.ic_tab_shouyi))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_mine_light, AppTools.getTemplateBean().NAVIGATION_MINE).setInactiveIconResource(R.mipmap.ic_tab_mine))
                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();
        // This selection goes through the tab listener so the first tab's fragment is actually
        // added, not just highlighted.
        bottomNavigationBar.selectTab(lastSelectedPosition);

        // Checks the user info App already holds; the check runs again after each fetch.
        showNeedCertificationDialog();
        getP().getVersion(context);

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (dataFragment != null) {
            transaction.hide(dataFragment);
        }
        if (profitFragment != null) {
            transaction.hide(profitFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Presenter errors are ignored here.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public HomeP newP() {
        return new HomeP();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume checks login; finishing afterwards keeps this screen from staying behind
        // the login screen.
        if (!AppTools.isLogined()) {
            Router.newIntent(this).to(LoginMixActivity.class).launch();
            finish();
        } else {
            // The answer arrives in onGetUserInfoSuccess, which refreshes the dialog and the
            // fragments.
            getP().GetUserInfo();
        }

    }

    /**
     * 刷新用户信息
     */
    public void getUserInfo() {
        // Sends the same request onResume makes for a logged-in user, so other code can trigger a
        // refresh.
        getP().GetUserInfo();
    }


    @OnClick({R.id.imgShare})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgShare) {
            Router.newIntent(context).to(ShareFinalActivity.class).putString("title", AppTools.getTemplateBean().MAIN_PROMOTION_MATERIALS).launch();
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {

        // The check reads the bean held by App, not the data argument.
        showNeedCertificationDialog();
        // An exception in one fragment's handler is printed instead of crashing, but any fragments
        // after it in this block are skipped for this update.
        try {
            if (homeFragment != null) {
                homeFragment.onGetUserInfoSuccess(data);
            }
            if (profitFragment != null) {
                profitFragment.onGetUserInfoSuccess(data);
            }
            if (mineFragment != null) {
                mineFragment.onGetUserInfoSuccess(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Kept so the next check can dismiss the previous dialog before deciding again.
     */
    private MaterialDialog dialog;

    /**
     * 显示需要实名认证弹出提示
     */
    private void showNeedCertificationDialog() {
        // The check runs on every user-info answer: one dialog at a time, and none once verified.
        if (dialog != null) dialog.dismiss();
        if (App.getInstance().getUserInfoBean().isNeedCertification()) {
            // A state of 2 suppresses the dialog even when certification is flagged as needed.
            if (2 == App.getInstance().getUserInfoBean().getState()) {
                return;
            }
            dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, "提示");
            dialog.message(null, "您尚未实名认证", null);
            dialog.positiveButton(null, "前往认证", materialDialog -> {
                AppTools.toAuthAct(this);
                return null;
            });
            // Logging out also finishes this screen, so the user is not left on it.
            dialog.negativeButton(null, "退出登录", materialDialog -> {
                AppTools.exitLogin(context);
                finish();
                return null;
            });
            // Outside touches and the back key can't close the dialog, so the user must pick one
            // of its two buttons.
            dialog.setCancelOnTouchOutside$core(false);
            dialog.cancelable(false);
            dialog.show();
        }

    }


    /**
     * Rewrites the tab labels from the current template bean without rebuilding the bar. It reads
     * the bar's private tab list and each tab's label view by reflection. Any failure, such as a
     * renamed field, is printed, and the labels already set stay as they are.
     */
    public void onNavigationBarTextChange() {
        try {
            //通过反射得到Btn文字并改变
            Field field = bottomNavigationBar.getClass().getDeclaredField("mBottomNavigationTabs");
            field.setAccessible(true);
            ArrayList mBottomNavigationTabs = (ArrayList) field.get(bottomNavigationBar);

            if (mBottomNavigationTabs != null && mBottomNavigationTabs.size() > 0) {
                for (int i = 0; i < mBottomNavigationTabs.size(); i++) {
                    Object tab = mBottomNavigationTabs.get(i);
                    // The label field is declared on the parent class of each tab's runtime class,
                    // not on that class itself.
                    Field field1 = tab.getClass().getSuperclass().getDeclaredField("labelView");
                    field1.setAccessible(true);
                    TextView tabLabel = (TextView) field1.get(tab);
                    // Indexes follow the addItem order in initData; any index above 4 keeps its
                    // label.
                    switch (i) {
                        case 0:
                            tabLabel.setText(AppTools.getTemplateBean().NAVIGATION_HOME);
                            break;
                        case 1:
                            tabLabel.setText(AppTools.getTemplateBean().NAVIGATION_TEAM);
                            break;
                        case 2:
                            tabLabel.setText(AppTools.getTemplateBean().NAVIGATION_SHARE);
                            break;
                        case 3:
                            tabLabel.setText(AppTools.getTemplateBean().NAVIGATION_EARNINGS);
                            break;
                        case 4:
                            tabLabel.setText(AppTools.getTemplateBean().NAVIGATION_MINE);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
