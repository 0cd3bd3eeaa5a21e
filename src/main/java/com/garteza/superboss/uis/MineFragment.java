/*
 * Shows the signed-in user's profile header and a grouped list of feature entries, and routes taps
 * on both. initData styles the status bar, fills the header from the user held in App, builds the
 * list adapter, replays the menu JSON stored by AppTools, and asks the presenter for fresh user
 * info. The presenter answers through onGetUserInfoSuccess, onGetCenterMenuSuccess and onError.
 * Menu data is cached, sorted by group and given position codes that choose each row's background.
 * Pull-to-refresh, onResume, onRefresh and a returning detail screen all trigger reloads.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.AppInfo;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.MineFuncBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.MineFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.MineFV;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MineFragment extends XFragment<MineFP> implements MineFV, IFragment {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    /**
     * Created in initData. onScanFaceSuccess and onGetCenterMenuSuccess both use it, so they rely
     * on initData having run first.
     */
    private BaseQuickAdapter<MineFuncBean, BaseViewHolder> adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.relayMineInfo)
    RelativeLayout relayMineInfo;
    @BindView(R.id.tvIdentityName)
    TextView tvIdentityName;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests light status-bar text and uses fakeStatusBar as the spacer view for the status
        // bar. getBarView returns the same view.
        ImmersionBar.with(this).
                statusBarDarkFont(false, 0.2f).
                statusBarView(fakeStatusBar).
                init();
        // The header is filled from the in-memory user first, so it shows content before the
        // GetUserInfo request at the end of initData answers. With no cached user, the texts keep
        // their layout defaults.
        UserInfoBean userInfo = App.getInstance().getUserInfoBean();
        if (userInfo != null) {
            tvInviteCode.setText("邀请码：" + userInfo.getInvitedCode());
            tvPhone.setText("" + userInfo.getRealName());
        }
        //功能列表
        adapter = new BaseQuickAdapter<MineFuncBean, BaseViewHolder>(R.layout.item_mine_func) {
            @Override
            protected void convert(BaseViewHolder helper, final MineFuncBean item) {
                ImageView img = helper.getView(R.id.imgLogo);
                Glide.with(MineFragment.this.context).load(item.getIcon())
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color).into(img);
                helper.setText(R.id.tvTitle, item.getName());
                //显示版本号
                if (11 == item.getModuleType()) {
                    helper.setGone(R.id.tvHint, false);
                    helper.setText(R.id.tvHint, "V" + AppInfo.getVersionName(MineFragment.this.context));
                } else {
                    helper.setGone(R.id.tvHint, true);
                }
                // Position codes come from onGetCenterMenuSuccess. 0 shows fenge and bottom on the
                // top background. 1 hides fenge on the centre background. 2 hides both on the
                // bottom background. Any other code, which the loop sets as 4, shows both on the
                // plain background.
                if (item.getPosition() == 0) {
                    helper.setGone(R.id.fenge, false);
                    helper.setGone(R.id.bottom, false);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module_top);
                } else if (1 == item.getPosition()) {
                    helper.setGone(R.id.fenge, true);
                    helper.setGone(R.id.bottom, false);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module_center);
                } else if (2 == item.getPosition()) {
                    helper.setGone(R.id.fenge, true);
                    helper.setGone(R.id.bottom, true);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module_bottom);
                } else {
                    helper.setGone(R.id.fenge, false);
                    helper.setGone(R.id.bottom, false);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);
        // The last saved menu is rendered at once, so the list is not empty while waiting for
        // GetCenterMenu. A malformed cache is only logged, and the list stays empty until a fresh
        // menu arrives.
        String mineFunc = AppTools.getMineFunc();
        if (!TextUtils.isEmpty(mineFunc)) {
            try {
                List<MineFuncBean> data = new Gson().fromJson(mineFunc, new TypeToken<List<MineFuncBean>>() {
                }.getType());
                onGetCenterMenuSuccess(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //点击事件
                MineFuncBean item = (MineFuncBean) adapter.getItem(position);
                // Without a cached user, a tap only triggers a user reload. Cases 2 and 3 below
                // read fields of getUserInfoBean and depend on this check.
                if (App.getInstance().getUserInfoBean() == null) {
                    getP().GetUserInfo();
                    return;
                }

                switch (item.getModuleType()) {
                    //个人信息
                    case 1:
                        Router.newIntent(getActivity()).to(MineDetailActivity.
                                class).putString("title", AppTools.getTemplateBean().MINE_INFO).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
                        break;
                    //消息
                    case 7:
                        Router.newIntent(getActivity()).to(MessageActivity.
                                class).launch();
                        break;
                    //实名
                    case 2:
                        // Only state 2 counts as verified and shows a toast. Any other state opens
                        // the verification flow.
                        if (2 != App.getInstance().getUserInfoBean().getState()) {
                            AppTools.toAuthAct(getActivity());
                        } else {
                            T.showShort(context, "已实名");
                        }
                        break;
                    case 3:
                        // The user id is appended directly to the item's URL, so the configured
                        // URL must end exactly where the id belongs.
                        Router.newIntent(getActivity()).to(AuthCertificateActivity.
                                class).putString("title", item.getName()).putString("url", item.getUrl() + App.getInstance().getUserInfoBean().getId()).launch();

                        break;
                    case 4:
                        Router.newIntent(getActivity()).to(OrderCenterActivity.
                                class).putString("title", AppTools.getTemplateBean().MINE_ORDERMANAGER).launch();
                        break;
                    //贸易渠道
                    case 5:
                        Router.newIntent(getActivity()).to(TradeCenterActivity.
                                class).putString("title", AppTools.getTemplateBean().MINE_TRADE).launch();
                        break;
                    //版本信息
                    case 11:
                        getP().getVersion(getActivity());
                        break;
                    //地址管理
                    case 12:
                        Router.newIntent(context).to(AddressCenterActivity.class).launch();
                        break;
                    // Unlisted module types open the item's URL in a web page. If no URL is set,
                    // they show the "developing" toast instead.
                    default:
                        if (TextUtils.isEmpty(item.getUrl())) {
                            T.showShort(context, R.string.developing);
                        } else {
                            AppTools.startH5Activity(context, item.getUrl(), item.getName());
                        }
                        break;
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads both user and menu. finishRefresh is called only from
                // onGetUserInfoSuccess and onError, so the spinner stops when the user request
                // answers.
                getP().GetUserInfo();
                getP().GetCenterMenu();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }


        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));

        // Load-more is turned off, so the empty onLoadMore is never reached.
        smartRefreshLayout.setEnableLoadMore(false);
        tvLogOut.setText(AppTools.getTemplateBean().MINE_EXIT);
        getP().GetUserInfo();
    }

    @Override
    public MineFP newP() {
        return new MineFP();
    }


    /**
     * Logout, invite code and the profile header are all handled by this one method.
     */
    @OnClick({2131363024, 2131362626, 2131363017, 2131362994})
    public void onViewClicked(View view) {
        // After the logout request, execution continues into the user check below. tvLogOut has no
        // case in the switch.
        if (view.getId() == R.id.tvLogOut) {
            getP().exitLogin();
        }
        if (App.getInstance().getUserInfoBean() == null) {
            getP().GetUserInfo();
            return;
        }
        switch (view.getId()) {
            case R.id.tvInviteCode:
                // Recovers the code by removing the prefix written in initData and
                // onGetUserInfoSuccess. For example, a label of that prefix plus "AB12" copies
                // "AB12". An empty result copies nothing.
                String code = tvInviteCode.getText().toString().trim().replaceAll("邀请码：", "");
                if (!TextUtils.isEmpty(code)) {
                    AppTools.copyToClipBoard(context, code);
                }
                break;
            case R.id.relayMineInfo:
                if (App.getInstance().getUserInfoBean() == null) {
                    getP().GetUserInfo();
                    return;
                }
                Router.newIntent(getActivity()).to(MineDetailActivity.
                        class).putString("title", AppTools.getTemplateBean().MINE_INFO).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the menu reloads on resume. User info is reloaded in initData, on pull-to-refresh,
        // in onRefresh and after a screen returns INTENT_NORMAL_RESULT.
        if (AppTools.isLogined())
            getP().GetCenterMenu();
    }

    /**
     * Public reload entry for other callers. It does nothing unless logged in, and any exception
     * is only logged.
     */
    public void onRefresh() {
        try {
            if (AppTools.isLogined()) {
                getP().GetUserInfo();
                getP().GetCenterMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MineDetailActivity is started with INTENT_NORMAL_REQUEST from both the menu and the
        // header. Any screen returning INTENT_NORMAL_RESULT triggers a user reload, whatever the
        // request code.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            getP().GetUserInfo();
        }
    }


    @Override
    public void onScanFaceSuccess(String msg) {
        T.showShort(context, "录入成功");
        adapter.notifyDataSetChanged();
    }

    private String facePath;
    private Bitmap mHeadBmp;


    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        try {
            // The spinner is stopped first, so it ends even when data is null or a later step
            // throws.
            smartRefreshLayout.finishRefresh();
            if (data != null) {
                // The fresh user is stored in App, where the click handlers check for it before
                // navigating.
                App.getInstance().setUserInfoBean(data);
                tvPhone.setText("" + data.getRealName());
                // The avatar is circle-cropped, and the default icon shows while loading and when
                // loading fails.
                Glide.with(context).load(data.getAvatar()).apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar)).circleCrop().into(imgAvatar);
                // The level and identity labels are hidden whenever their value is empty, rather
                // than showing a blank chip.
                if (TextUtils.isEmpty(data.getLevelName())) {
                    tvMember.setVisibility(View.GONE);
                } else {
                    tvMember.setVisibility(View.VISIBLE);
                    tvMember.setText(data.getLevelName());
                }

                if (TextUtils.isEmpty(data.getIdentityName())) {
                    tvIdentityName.setVisibility(View.GONE);
                } else {
                    tvIdentityName.setVisibility(View.VISIBLE);
                    tvIdentityName.setText(data.getIdentityName());
                }
                tvInviteCode.setText("邀请码：" + data.getInvitedCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCenterMenuSuccess(List<MineFuncBean> data) {
        if (data != null) {
            // The cache is rewritten only when the serialized list differs from what is stored.
            // The JSON is taken before sorting and before positions are set, so it keeps the
            // server's order.
            String mineFunc = AppTools.getMineFunc();
            String json = new Gson().toJson(data);
            if (TextUtils.isEmpty(mineFunc) || !json.equals(mineFunc)) {
                AppTools.setMineFunc(context, json);
            }
            // Sorting by groupId brings each group's items next to each other. Collections.sort is
            // stable, so items keep their server order within a group.
            Collections.sort(data, new Comparator<MineFuncBean>() {
                @Override
                public int compare(MineFuncBean lhs, MineFuncBean rhs) {
                    return lhs.getGroupId() - rhs.getGroupId();
                }
            });
            // Trace for groupIds [1,1,1,2]. Index 0 has no previous and a same-group next, so it
            // gets 0. Index 1 has same-group neighbours, so 1. Index 2 has a different-group next,
            // so 2. Index 3 starts group 2 with no next, so 4. A group of two items gets 0 and 2.
            for (int i = 0; i < data.size(); i++) {
                //上一项
                MineFuncBean previous = itemAt(data, i - 1);
                //下一项
                MineFuncBean next = itemAt(data, i + 1);
                if (previous == null) {
                    //上一项不存在，那么位置0
                    data.get(i).setPosition(0);
                    if (next == null || next.getGroupId() != data.get(i).getGroupId()) {
                        data.get(i).setPosition(4);
                    }
                } else if (data.get(i).getGroupId() == previous.getGroupId()) {
                    //上一项，同组
                    if (next == null) {
                        //下一项不存在，位置2
                        data.get(i).setPosition(2);
                    } else if (next.getGroupId() == data.get(i).getGroupId()) {
                        //下一项，同组，位置1
                        data.get(i).setPosition(1);
                    } else {
                        //上一项，同组，下一项，不同组
                        data.get(i).setPosition(2);
                    }
                } else {
                    //上一项，不同组
                    data.get(i).setPosition(0);
                    // A single-item group gets 4, also as the last item.
                    if (next == null || next.getGroupId() != data.get(i).getGroupId()) {
                        data.get(i).setPosition(4);
                    }
                }
            }
            adapter.setList(data);
        }
    }

    /**
     * A bounds-checked lookup that returns null for -1 and for size. This lets the loop treat both
     * list ends as group edges.
     */
    private MineFuncBean itemAt(List<MineFuncBean> data, int i) {
        if (data.size() > i && i >= 0) {
            return data.get(i);
        }
        return null;
    }

    @Override
    public void onError(String msg) {
        // Also stops the refresh spinner, so a failed request does not leave it running.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, msg);

    }


    @Override
    public View getBarView() {
        // Returns the same spacer view that initData hands to ImmersionBar.
        return fakeStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
