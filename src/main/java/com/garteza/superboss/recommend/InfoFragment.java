/*
 * Builds the user's profile page: name, avatar, member level, invite code and app version. It also
 * has entries that open other screens or web pages, start an upgrade check, or show logout and
 * account-deletion dialogs. initData fills in the version once. onResume calls GetUserInfo every
 * time; that method signs the request with the login token, and on success fills the views and
 * stores the data in App's shared user info. onViewClicked reads that shared value: the profile
 * entries open the detail screen only when it is present, and otherwise start another fetch.
 */
package com.garteza.superboss.recommend;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.beta.Beta;
import com.garteza.baselib.T;
import com.garteza.baselib.util.AppInfo;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.MessageActivity;
import com.garteza.superboss.uis.MineDetailActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class InfoFragment extends XFragment{
    @BindView(R.id.tvTrans)
    TextView tvTrans;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.relayMineInfo)
    RelativeLayout relayMineInfo;

    @Override
    public int getLayoutId() {
        return R.layout.introduce_mine;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Prefixes the version name with V, so 2.1.0 is shown as V2.1.0.
        tvVersion.setText("V" + AppInfo.getVersionName(context));
    }

    @OnClick({R.id.relayMineInfo, R.id.tvMineMessage, R.id.tvMineService, R.id.tvMineAgreement, R.id.tvMineAbout, R.id.tvLogOut, R.id.tvUpgrade, R.id.tvInfo, R.id.tvTrans, R.id.tvPost, R.id.tvInviteCode, R.id.imgCancellation})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. tvInfo and relayMineInfo share one branch.
        switch (view.getId()) {
            case R.id.tvInfo: //资料管理
            case R.id.relayMineInfo: //资料管理
                // With no stored user info, this starts a fetch and returns. The user must tap
                // again after it loads to reach the detail screen.
                if (App.getInstance().getUserInfoBean() == null){
                    GetUserInfo();
                    return;
                }
                // Started with AppConstant.INTENT_NORMAL_REQUEST as a request code, with the title
                // taken from the template bean.
                Router.newIntent(getActivity()).to(MineDetailActivity.class).putString("title", AppTools.getTemplateBean().MINE_INFO).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
                break;
            case R.id.tvTrans:
                Router.newIntent(getActivity()).putString("title", "我的交易").to(TradeActivity.class).launch();
                break;
            case R.id.tvPost:
                Router.newIntent(getActivity()).to(ShareActivity.class).launch();
                break;
            case R.id.tvInviteCode: //copy  邀请码
                // The shown text starts with the label prefix written by onGetUserInfoSuccess, and
                // replaceAll strips it so only the code is copied. Before any user info has
                // loaded, the result is empty and nothing is copied.
                String trim = tvInviteCode.getText().toString().trim();
                String txt = trim.replaceAll("邀请码：", "");
                if (!TextUtils.isEmpty(txt)) {
                    AppTools.copyToClipBoard(context, txt);
                }
                break;
            case R.id.tvMineMessage: //消息中心
                Router.newIntent(getActivity()).to(MessageActivity.class).launch();
                break;

            case R.id.tvMineService: //服务中心
                // The three web entries differ only in their URL, and all use the same template
                // title.
                AppTools.startH5Activity(context, "https://portal.example/about/third", AppTools.getTemplateBean().MINE_ABOUT);
                break;
            case R.id.tvMineAgreement: //隐私协议
                AppTools.startH5Activity(context, "https://portal.example/about/second", AppTools.getTemplateBean().MINE_ABOUT);
                break;
            case R.id.tvMineAbout: //关于APP
                AppTools.startH5Activity(context, "https://portal.example/about/first", AppTools.getTemplateBean().MINE_ABOUT);
                break;
            case R.id.tvUpgrade: //更新应用
                // Starts the upgrade check through the Beta API. This fragment does not handle the
                // result itself.
                Beta.checkUpgrade();
                break;
            case R.id.tvLogOut:
                // Runs only after the user confirms. It clears the login, sets the first-run flag
                // back to true, and then finishes the host activity last, so the first two calls
                // still get a live activity.
                MDDialogUtils.showDialog(getActivity(), "温馨提示", "确认退出?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppTools.exitLogin(getActivity());
                        AppTools.saveIsFirst(getActivity(), true);
                        getActivity().finish();
                    }
                });
                break;
            case R.id.imgCancellation: {
                // The confirm listener only posts a second, informational dialog 500 ms later,
                // using a Handler on the current thread. The OK listener of that second dialog
                // does nothing.
                MDDialogUtils.showDialog(getActivity(), "删除该账户", "删除账户之后该账户的所有信息都将清除，并需要重新注册才能使用该应用，是否删除该账户",new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MDDialogUtils.showSureDialog(getActivity(), "温馨提示", "申请已提交，我们会验证您的用户身份后的15日内尽快处理完成。", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                            }
                        }, 500);
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page is refreshed each time it returns to the foreground.
        GetUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void GetUserInfo() {
        // The Sign value is computed from the map as it stands at that point, which holds only
        // UserId, together with the login token. Sign itself is added afterwards.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserInfo(params)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(this.<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // onGetUserInfoSuccess skips null data. The next line still stores
                        // whatever came back, so a null result leaves no user info, and a later
                        // profile tap will fetch again.
                        onGetUserInfoSuccess(t.getData());

                        App.getInstance().setUserInfoBean(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same mapping as the news request: the server message only for a
                        // non-network ErrorResponseCodeException, and the fixed text otherwise.
                        String msg = "";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = ((ErrorResponseCodeException) e).getMsg();
                                //处理异常情况


                                msg += "";
                            } else {
                                msg = "网络不给力";
                            }
                        } else {
                            msg = "网络不给力";
                            //对网络连接异常情况
                        }
                        T.showShort(context, msg);
                    }
                });

    }

    private void onGetUserInfoSuccess(UserInfoBean data) {
        if(data!=null) {
            App.getInstance().setUserInfoBean(data);
            // Concatenating with an empty string turns a null name into the literal text null
            // instead of passing null to setText.
            tvPhone.setText(""+data.getRealName());
            // circleCrop crops the avatar to a circle, and the default avatar icon is shown both
            // while loading and on error.
            Glide.with(context).load(data.getAvatar()).apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar)).circleCrop().into(imgAvatar);
            // The member badge is hidden when the level name is null or empty, and shown with that
            // name otherwise.
            if (TextUtils.isEmpty(data.getLevelName())){
                tvMember.setVisibility(View.GONE);
            }else{
                tvMember.setVisibility(View.VISIBLE);
                tvMember.setText(data.getLevelName());
            }
            // This label prefix is what the invite-code click strips off before copying.
            tvInviteCode.setText("邀请码：" + data.getInvitedCode());
        }
    }

}
