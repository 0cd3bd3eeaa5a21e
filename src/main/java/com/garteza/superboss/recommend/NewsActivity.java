/*
 * Fetches the news list once in initData through Api.getService().GetIosNews() and shows each
 * item's cover, title and send time in a BaseQuickAdapter. The Rx chain maps the response, runs it
 * on the XApi schedulers and binds it to this activity's lifecycle. BaseFlowAble then hands back
 * either the data or the failure. Tapping a row opens its Detail address in H5Activity.
 */
package com.garteza.superboss.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.TitleBarActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;

import java.util.List;

/**
 * The whole news list of the lite home (IndexFragment shows only the first three). Like
 * IndexFragment it has no presenter and calls the Api itself; a row opens its Detail page.
 */
public class NewsActivity extends TitleBarActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("新闻资讯");
        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.introduce_item_news) {
            @Override
            protected void convert(BaseViewHolder helper, NewBean item) {
                ImageView imageView = helper.getView(R.id.image);
                // Glide is tied to this activity, so loads stop with it. The bg_color placeholder
                // also stands in when a cover fails to load.
                Glide.with(NewsActivity.this).load(item.getCoverImg())
                        .apply(new RequestOptions().transform(new RoundedCorners(25)).error(R.color.bg_color).placeholder(R.color.bg_color)).into(imageView);
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, item.getSendTime());
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new MyItemDecoration(context, DividerItemDecoration.VERTICAL, R.drawable.divider_gray, false));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NewBean item = (NewBean) adapter.getItem(position);
                // The page title is the fixed text "详情", not the news title.
                AppTools.startH5Activity(context, item.getDetail(), "详情");
            }
        });
        // Only one request is made, with no refresh or paging, so the list stays as first loaded.
        getNews();
    }

    private void getNews() {
        // bindToLifecycle ends the subscription at the matching lifecycle event of this activity,
        // so the callbacks below do not outlive it.
        Api.getService()
                .GetIosNews()
                .compose(XApi.<BaseEntity<List<NewBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<NewBean>>>getScheduler())
                .compose(this.<BaseEntity<List<NewBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<NewBean>>(context, "数据加载中..") {
                    @Override
                    protected void onSuccess(BaseEntity<List<NewBean>> t) throws Exception {
                        // The fetched list replaces the adapter's whole contents.
                        adapter.setList(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Only a toast is shown; the list keeps its current contents and no retry
                        // is made.
                        T.showShort(context, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
