/*
 * Shows the saved shipping addresses in a pull-to-refresh list. When opened with the isSelect
 * extra, it returns a tapped address to the caller. The presenter's GetAddress runs on every
 * onResume, on pull-down refresh and on a tap of the empty view. Its outcome comes back through
 * onSuccess or onError, and both of these end the refresh animation. Editing a row and adding a
 * new address both open AddressEditActivity, and returning from it reloads the list through
 * onResume. When the loaded list is empty, the activity sets an empty result code so a caller can
 * tell that no address exists.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.present.AddressCenterP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.view.AddressCenterV;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class AddressCenterActivity extends LoginedActivity<AddressCenterP> implements AddressCenterV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;
    /**
     * True when the caller wants an address picked; read from the intent once in initData and
     * checked on each row tap.
     */
    private boolean isSelect;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("我的收货地址");
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(BaseViewHolder helper, final AddressBean item) {
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvPhone, item.getPhone());
                helper.setText(R.id.tvAddress, item.getAdressTotal());
                // The default badge is hidden when isDefault is 0 and shown for any other value.
                helper.setGone(R.id.tvDefault, item.getIsDefault() == 0);
            }
        };
        adapter.addChildClickViewIds(R.id.tvEdit);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                AddressBean addressBean = AddressCenterActivity.this.adapter.getData().get(i);
                switch (view.getId()) {
                    // Edit passes the row's AddressBean as a parcelable under addressBean; the
                    // header's add action opens the same screen without it.
                    case R.id.tvEdit:
                        Router.newIntent(AddressCenterActivity.this)
                                .to(AddressEditActivity.class)
                                .putParcelable("addressBean", addressBean)
                                .launch();
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Without isSelect a row tap does nothing; with it, the tapped address goes back
                // as the addressBean extra under INTENT_ADDRESS_RESULT and the activity closes.
                if (isSelect) {
                    AddressBean addressBean = AddressCenterActivity.this.adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    AddressCenterActivity.this.setResult(AppConstant.INTENT_ADDRESS_RESULT, intent);
                    finish();
                }
            }
        });
        // The empty view doubles as a retry button that reloads from the presenter.
        View empty = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        empty.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetAddress();
            }
        });
        adapter.setEmptyView(empty);
        //头部布局
        View headView = LayoutInflater.from(context).inflate(R.layout.head_address, null, false);
        headView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(AddressCenterActivity.this)
                        .to(AddressEditActivity.class)
                        .launch();
            }
        });
        adapter.setHeaderView(headView);
        // Keeps the add-address header visible while the empty view is shown, so an address can
        // still be added when none exist.
        adapter.setHeaderWithEmptyEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Starts with an empty list; real data arrives from the GetAddress call made in onResume.
        adapter.setNewInstance(new ArrayList<>());
        //下拉刷新事件监听
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetAddress();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Paging is off, which is why onLoadMore above has no body.
        homeSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public AddressCenterP newP() {
        return new AddressCenterP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    /**
     * A null list is shown as empty. An empty result sets INTENT_ADDRESS_RESULT_EMPTY with no
     * intent; a later row selection calls setResult again, and the last setResult before finish is
     * the one the caller receives.
     */
    @Override
    public void onSuccess(List<AddressBean> list) {
        homeSmartRefreshLayout.finishRefresh();
        if (list != null) {
            adapter.setNewInstance(list);
        } else {
            adapter.setNewInstance(new ArrayList<>());
        }
        if (adapter != null && adapter.getData().size() == 0) {
            AddressCenterActivity.this.setResult(AppConstant.INTENT_ADDRESS_RESULT_EMPTY);
        }
    }

    @Override
    public void onError(String msg) {
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context, msg);
    }

    /**
     * Loading here covers both the first display and every return from AddressEditActivity, so
     * edits show without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getP().GetAddress();
    }
}
