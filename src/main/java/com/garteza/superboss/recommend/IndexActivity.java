/*
 * Hosts a two-tab bottom navigation bar that switches between a home fragment and a profile
 * fragment in one container. Selecting a tab hides whichever fragments exist, then either adds the
 * chosen one under a fixed tag or shows the instance already created, and sets the status-bar font
 * for that tab. The fragment fields are filled lazily and recovered by tag from the fragment
 * manager, so fragments restored after recreation are reused rather than added twice. After setup,
 * reflection into the navigation library's private fields halves each tab's bottom padding.
 */
package com.garteza.superboss.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.gyf.immersionbar.ImmersionBar;
import com.garteza.superboss.R;
import com.garteza.superboss.present.HomeP;
import com.garteza.superboss.utils.AppTools;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class IndexActivity extends XActivity {
    @BindView(R.id.home_activity_frag_container)
    FrameLayout homeActivityFragContainer;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Tab index 0 (home) or 1 (profile). initData uses it as the first selection.
     */
    int lastSelectedPosition = 0;
    private IndexFragment homeFragment;
    private InfoFragment mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public HomeP newP() {
        return new HomeP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                lastSelectedPosition = position;
                FragmentManager fm = getSupportFragmentManager();
                // After recreation, the fields are null but the fragment manager may already hold
                // the restored fragments under these tags. Looking them up first stops a second
                // copy being added.
                if (homeFragment == null) {
                    homeFragment = (IndexFragment) fm.findFragmentByTag("home");
                }
                if (mineFragment == null) {
                    mineFragment = (InfoFragment) fm.findFragmentByTag("mine");
                }
                FragmentTransaction transaction = fm.beginTransaction();
                // Every existing fragment is hidden first, so only the selected one is visible
                // after commit.
                hideFragments(transaction);
                switch (position) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new IndexFragment();
                            transaction.add(R.id.home_activity_frag_container, homeFragment, "home");
                        } else {
                            transaction.show(homeFragment);
                        }
                        // The home tab uses dark status-bar text and the profile tab light text.
                        ImmersionBar.with(IndexActivity.this).statusBarDarkFont(true, 0.0f).init();
                        break;
                    case 1:
                        if (mineFragment == null) {
                            mineFragment = new InfoFragment();
                            transaction.add(R.id.home_activity_frag_container, mineFragment, "mine");
                        } else {
                            transaction.show(mineFragment);
                        }
                        ImmersionBar.with(IndexActivity.this).statusBarDarkFont(false, 0.2f).init();
                        break;
                }
                // Lets the switch commit even after the state has been saved. A tab change made at
                // that moment can be lost on restore instead of throwing.
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        // The tab labels come from AppTools.getTemplateBean(), not from string resources.
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT).setBarBackgroundColor("#F2F2F2")
                .setInActiveColor(R.color.white)
                .setActiveColor(R.color.colorPrimary)
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_home, AppTools.getTemplateBean().NAVIGATION_HOME).setInActiveColorResource(R.color.text_77))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_mine, AppTools.getTemplateBean().NAVIGATION_MINE).setInActiveColorResource(R.color.text_77))
                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();
        // Selecting the tab here fires onTabSelected, which is what adds the first fragment to the
        // container.
        bottomNavigationBar.selectTab(lastSelectedPosition);
        // 通过反射减小底部导航各标签的底部内边距
        try {
            // Depends on the library's private field names mBottomNavigationTabs and
            // containerView. If either is missing, the exception is caught and printed, and the
            // padding stays as it was.
            final Field declaredField = bottomNavigationBar.getClass().getDeclaredField("mBottomNavigationTabs");
            declaredField.setAccessible(true);
            ArrayList<Object> tabs = (ArrayList<Object>) declaredField.get(bottomNavigationBar);
            if (tabs != null) {
                for (Object tab : tabs) {
                    // containerView is declared on the tab's superclass, not on its own class.
                    Field containerView = tab.getClass().getSuperclass().getDeclaredField("containerView");
                    containerView.setAccessible(true);
                    View view = (View) containerView.get(tab);
                    // Integer division halves the bottom padding: 12 px becomes 6, and an odd 7
                    // becomes 3.
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() / 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only fragments that have been created are hidden; a tab not yet visited has a null field.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
