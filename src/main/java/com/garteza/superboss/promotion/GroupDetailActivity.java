/*
 * Shows the detail page of one promotion group: header text and images come from the
 * PromotionPVBean passed in the intent, and the member list below is fetched through
 * PromotionP.GetGroupDetail with that bean's id. The fetch runs once at the end of initData and
 * again on each pull-to-refresh. onGroupSuccess replaces the adapter's rows and onError shows the
 * message, and both end the refresh indicator. The copy button puts the bean's remark on the
 * clipboard, then offers to launch another app through an explicit package and launcher class. The
 * other PromotionV callbacks are left empty because this screen requests only group detail.
 */
package com.garteza.superboss.promotion;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.uis.TitleBarActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MDDialogUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

@Deprecated
public class GroupDetailActivity extends TitleBarActivity<PromotionP>
        implements PromotionV {

    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvWXAccount)
    TextView tvWXAccount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    /**
     * Created in initData before the first request is made, so onGroupSuccess always finds it set.
     */
    private BaseQuickAdapter<GroupDetailBean, BaseViewHolder> adapter;
    @BindView(R.id.toolbar_line)
    TextView toolbar_line;
    /**
     * Read from the intent extra "bean"; almost every later step dereferences it, so initData
     * stops early when it is absent.
     */
    private PromotionPVBean promotionPVBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_group;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView).init();
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);
        toolbar_line.setVisibility(View.VISIBLE);

        promotionPVBean = getIntent().getParcelableExtra("bean");
        // Without the bean there is nothing to show or request, so the screen shows a data-error
        // toast and closes; the return keeps the rest of initData from dereferencing null.
        if (null == promotionPVBean) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        // getTitle must be non-null here because concat is called on it; the toolbar shows the
        // title followed by a detail suffix.
        toolbarTitleView.setTitle(promotionPVBean.getTitle().concat("-详情"));

        adapter = new BaseQuickAdapter<GroupDetailBean, BaseViewHolder>(R.layout.item_promotion_group_sub) {
            @Override
            protected void convert(@NotNull BaseViewHolder vh,final GroupDetailBean item) {
                vh.setText(R.id.tvName, item.getName());
                vh.setText(R.id.tvNumber, item.getCount());
                ImageView imgCover = vh.getView(R.id.imgCover);
                // Rows use a 15-pixel rounded-corner transform, with bg_color as both placeholder
                // and error image.
                Glide.with(getContext())
                        .load(item.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgCover);

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This staggered manager replaces the linear one just set, so rows show in two vertical
        // columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                // A refresh reloads the whole list for the same group id, and onGroupSuccess
                // replaces the rows instead of appending.
                getP().GetGroupDetail(promotionPVBean.getId());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more starts off; the detail list is fetched in a single call with no page number.
        smartRefreshLayout.setEnableLoadMore(false);

        tvTitle.setText(promotionPVBean.getTitle());
        tvSummary.setText(promotionPVBean.getSummary());

        tvWXAccount.setText(promotionPVBean.getRemark());
        // Each image loads only when its URL is non-empty.
        if (!TextUtils.isEmpty(promotionPVBean.getGroupDetailIcon())) {
            Glide.with(context)
                    .load(promotionPVBean.getGroupDetailIcon())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).error(R.color.bg_color).placeholder(R.color.bg_color))
                    .into(imgCover);
        }
        if (!TextUtils.isEmpty(promotionPVBean.getQrcode())) {
            Glide.with(context)
                    .load(promotionPVBean.getQrcode())
                    .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                    .into(imgQRCode);
        }
        tvCopy.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With an empty remark the tap does nothing: no copy and no dialog.
                if (!TextUtils.isEmpty(promotionPVBean.getRemark())) {
                    AppTools.copyToClipBoard(context, promotionPVBean.getRemark());
                    String message = "是否跳转打开微信";
                    MDDialogUtils.showDialog(GroupDetailActivity.this,
                            "提示",
                            message,
                            "打开微信",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // The launch names an explicit package and launcher class
                                        // with the MAIN action and LAUNCHER category, plus
                                        // NEW_TASK so the app starts in its own task.
                                        Intent intent = new Intent("android.intent.action.MAIN");
                                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                                "com.tencent.mm.ui.LauncherUI");
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(cmp);
                                        // If that app is not installed, startActivity throws
                                        // ActivityNotFoundException and a toast asks the user to
                                        // install it; any other exception is only printed.
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {
                                        T.showShort(context, "请先安装微信APP");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });

        // First load; after this, loads come only from pull-to-refresh.
        getP().GetGroupDetail(promotionPVBean.getId());
    }

    @Override
    public PromotionP newP() {
        // The activity is passed as both constructor arguments.
        return new PromotionP(this, this);
    }

    @Override
    public void onListSuccess(PromotionListBean data) {

    }

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {
        // Ends the refresh indicator and replaces all rows with the response.
        smartRefreshLayout.finishRefresh();
        adapter.setList(data);
    }

    @Override
    public void onError(String message) {
        // Ends the refresh and shows the message; rows already on screen stay in place.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }
}
