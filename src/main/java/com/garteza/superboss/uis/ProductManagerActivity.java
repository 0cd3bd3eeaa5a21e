/*
 * Shows an agent's profile header and a vertical list of device groups, each with its own
 * two-column grid of reward tiles, loaded through ProductManagerP. initData first sets up the
 * toolbar and reads the posTypeStr mode. It then builds the outer adapter, whose convert builds an
 * inner adapter for each row, wires refresh, and only then requests data. onSuccess and onError
 * are the presenter's callbacks: both stop the refresh header, then fill the list or report the
 * problem. Tapping a group's right-hand name flips its isCurrDYJ flag, which swaps the two names,
 * changes which count each tile shows and changes the TerminalType that later screens receive.
 */
package com.garteza.superboss.uis;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ProductManagerBean;
import com.garteza.superboss.present.ProductManagerP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.ItemDecoration;
import com.garteza.superboss.view.ProductManagerV;

@Deprecated
public class ProductManagerActivity extends LoginedActivity<ProductManagerP> implements ProductManagerV {

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvIdentityName)
    TextView tvIdentityName;
    @BindView(R.id.tvStocks)
    TextView tvStocks;
    @BindView(R.id.linStocks)
    LinearLayout linStocks;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linHead)
    LinearLayout linHead;

    /**
     * Outer list adapter; it is created in initData before the first request, so onSuccess can
     * always hand it data.
     */
    private BaseQuickAdapter<ProductManagerBean.PosDataBean, BaseViewHolder> adapter;
    /**
     * Intent extra key for the mode; the stocks link reuses it to start a second copy of this
     * screen.
     */
    private final String posTypeStr = "posTypeStr";
    private int posType = 0;//0正常调用，1为库存


    @Override
    public void initData(Bundle savedInstanceState) {
        // ImmersionBar treats toolbarTitleView as the title bar so it sits clear of the status
        // bar, and dark status-bar icons suit the light toolbar set up below.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();

        toolbarTitleView.setBackgroundResource(R.mipmap.bg_product_bar);
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // This color call replaces the drawable background set a few lines above, so the flat
        // color is what is shown.
        toolbarTitleView.setBackgroundColor(Color.parseColor("#feced0"));

        // A missing extra falls back to 0, the normal mode; the stocks link below passes 1.
        posType = getIntent().getIntExtra(posTypeStr, 0);

        tvStocks.setText(AppTools.getTemplateBean().COMMODITY_STOCKS);

        // In any positive mode the profile header is hidden and the list gets a top margin of 10
        // pixels instead, keeping its start, end and bottom margins.
        if (posType > 0) {
            linHead.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            lp.setMargins(lp.getMarginStart(), 10, lp.getMarginEnd(), lp.bottomMargin);
            recyclerView.setLayoutParams(lp);
        }

        (adapter = new BaseQuickAdapter<ProductManagerBean.PosDataBean, BaseViewHolder>(R.layout.item_agent) {

            // Binds one group row: sets one or two group names, then gives the row's nested grid a
            // fresh reward adapter. Row views are recycled, so everything set here is set again on
            // each bind.
            @Override
            protected void convert(BaseViewHolder helper, final ProductManagerBean.PosDataBean item) {
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);

                // The right-hand name is visible only when getShowDyjPos is positive; it is also
                // the child view registered for clicks below.
                helper.setVisible(R.id.tvPosNameRight, item.getShowDyjPos() > 0);

                // With both names present, the current mode decides the order: isCurrDYJ false
                // puts posName left and dyjPosName right, and a tap swaps them.
                if (item.getShowDyjPos() > 0) {
                    if (!item.isCurrDYJ()) {
                        helper.setText(R.id.tvPosNameLeft, item.getPosName());
                        helper.setText(R.id.tvPosNameRight, item.getDyjPosName());
                    } else {
                        helper.setText(R.id.tvPosNameLeft, item.getDyjPosName());
                        helper.setText(R.id.tvPosNameRight, item.getPosName());
                    }
                } else {
                    helper.setText(R.id.tvPosNameLeft, item.getPosName());
                }

                // A new inner adapter on each bind; its convert reads the enclosing item's
                // isCurrDYJ at bind time, so flipping the flag and resetting the list shows the
                // other count.
                BaseQuickAdapter<ProductManagerBean.PosDataBean.RewardsBean, BaseViewHolder> adapter = new BaseQuickAdapter<ProductManagerBean.PosDataBean.RewardsBean, BaseViewHolder>(R.layout.item_agent_pos) {

                    @Override
                    protected void convert(BaseViewHolder helper, final ProductManagerBean.PosDataBean.RewardsBean itemSub) {
                        helper.setImageResource(R.id.imgLogo, itemSub.getImgID());
                        // Appending an empty string turns the int count into text; setText with a
                        // bare int would be read as a string resource id.
                        helper.setText(R.id.tvNum, (item.isCurrDYJ() ? itemSub.getDyjRewardCount() : itemSub.getRewardCount()) + "");
                        helper.setText(R.id.tvType, itemSub.getRewardName());
                    }
                };


                recyclerView.setLayoutManager(new GridLayoutManager(ProductManagerActivity.this.context, 2));

                // The nested grid may still carry the decoration from an earlier bind of this
                // recycled row; removing index 0 first keeps exactly one, otherwise spacing would
                // grow with every rebind.
                if (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                recyclerView.addItemDecoration(new ItemDecoration(ProductManagerActivity.this.context));

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // The bean comes from the inner adapter, while TerminalType comes from the
                        // outer group item captured by this closure.
                        ProductManagerBean.PosDataBean.RewardsBean bean = (ProductManagerBean.PosDataBean.RewardsBean) adapter.getData().get(position);
                        int TerminalType = item.isCurrDYJ() ? 2 : 0;//2抵用金，0设备
                        if (-1 == bean.getRewardType()) {//机具页面
                            Router.newIntent(ProductManagerActivity.this.context).to(TerminalModulesActivity.class).putInt("PosType", item.getPosType()).putInt("TerminalType", TerminalType).launch();
                        } else if (-2 == bean.getRewardType()) {//激活页面
                            Router.newIntent(ProductManagerActivity.this.context)
                                    .to(TerminalActivatedActivity.class)
                                    .putBoolean("isActivity", true)
                                    .putInt("PosType", item.getPosType())
                                    .putInt("TerminalType", TerminalType)
                                    .launch();
                        } else {//奖励页面
                            // Any other reward type opens the reward screen, passing the reward's
                            // name and type along with the mode.
                            Router.newIntent(ProductManagerActivity.this)
                                    .putString("RewardName", bean.getRewardName())
                                    .putInt("TerminalType", TerminalType)
                                    .putInt("RewardType", bean.getRewardType())
                                    .to(StandardActivity.class).launch();
                        }
                    }
                });
                recyclerView.setAdapter(adapter);

                // Filled last, so the grid has its layout manager, decoration and adapter before
                // items arrive.
                adapter.setList(item.getRewards());
            }
        }).addChildClickViewIds(R.id.tvPosNameRight);

        // Handles taps on tvPosNameRight, the only child id registered above. The flag is flipped
        // on the shared data item and the row is rebound. The nested list is also reset directly
        // so the counts switch at once.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ProductManagerBean.PosDataBean item = (ProductManagerBean.PosDataBean) adapter1.getItem(position);
            // The getShowDyjPos check repeats the visibility rule, so a row without a second name
            // ignores the tap.
            if (view.getId() == R.id.tvPosNameRight && item.getShowDyjPos() > 0) {
                item.setCurrDYJ(!item.isCurrDYJ());
                adapter1.notifyItemChanged(position);
                RecyclerView recyclerView = (RecyclerView) adapter1.getViewByPosition(position, R.id.recycler_view);
                ((BaseQuickAdapter) recyclerView.getAdapter()).setList(item.getRewards());
            }
        });


        // The outer list is a single vertical column of group rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);


        // Pull-to-refresh reloads the whole page through the same presenter call used at start;
        // load more is left empty and disabled below, since each response replaces the whole list.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().AgentGetInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);


        // Opens another instance of this screen with mode 1 and the stocks label as its title,
        // which takes the posType > 0 branch above and hides the header.
        linStocks.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(context).putString("title", tvStocks.getText().toString()).putInt(posTypeStr, 1).to(ProductManagerActivity.class).launch();
            }
        });

        // The first load is requested last, after the adapter and refresh layout are wired, so the
        // callbacks find everything in place.
        getP().AgentGetInfo();

    }

    @Override
    public ProductManagerP newP() {
        return new ProductManagerP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product;
    }

    /**
     * Presenter callback for a loaded page. The refresh header is finished first, so it stops
     * whether or not the data is usable; a null result only shows a toast and leaves the list as
     * it was.
     */
    @Override
    public void onSuccess(ProductManagerBean data) {
        smartRefreshLayout.finishRefresh();
        if (data != null) {

            // The avatar is circle-cropped, with the default avatar icon shown while loading and
            // on failure.
            Glide.with(context).load(data.getAvatar())
                    .apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar))
                    .circleCrop()
                    .into(imgAvatar);

            if (TextUtils.isEmpty(data.getLevelName())) tvLevel.setVisibility(View.GONE);
            else {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(data.getLevelName());
            }
            // Unlike the level, the identity name comes from the app's stored user info, not from
            // this response.
            if (TextUtils.isEmpty(App.getInstance().getUserInfoBean().getIdentityName())) tvIdentityName.setVisibility(View.GONE);
            else {
                tvIdentityName.setVisibility(View.VISIBLE);
                tvIdentityName.setText(App.getInstance().getUserInfoBean().getIdentityName());
            }

            // Each reward gets its icon here, before the list is handed over, because the tile
            // convert calls setImageResource with getImgID. Type -1 and type -2 each get their own
            // icon, and every other type gets the shared reward icon.
            if (data.getPosData() != null) {
                for (ProductManagerBean.PosDataBean bean : data.getPosData()) {
                    if (bean.getRewards() != null) {
                        for (ProductManagerBean.PosDataBean.RewardsBean sub : bean.getRewards()) {
                            if (-1 == sub.getRewardType()) {
                                sub.setImgID(R.mipmap.icon_product_jiju);
                            } else if (-2 == sub.getRewardType()) {
                                sub.setImgID(R.mipmap.icon_product_jihuo);
                            } else {
                                sub.setImgID(R.mipmap.icon_product_jiangli);
                            }
                        }
                    }
                }

            }

            // Replaces the whole list, so a refresh never appends duplicates.
            adapter.setList(data.getPosData());
        } else {
            T.showShort(context, "数据异常");
        }
    }

    /**
     * Also ends the refresh so a failed pull does not leave the header spinning, then shows the
     * presenter's message.
     */
    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    /**
     * The mode read from the intent in initData; it is 0 before that call and when no extra was
     * passed.
     */
    public int getPosType() {
        return posType;
    }
}
