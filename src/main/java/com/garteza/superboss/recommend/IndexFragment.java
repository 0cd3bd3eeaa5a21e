/*
 * Builds a landing page with four fixed banner images that open other screens, plus a short news
 * list loaded from the server. initData sets up the toolbar and calls initView. initView loads the
 * banners with Glide, builds the list adapter and attaches it to the RecyclerView. Every onResume
 * calls getNews again, so the list is fetched each time the fragment comes back to the foreground.
 * The adapter field, the fragment's context and the bound views are shared by the adapter, the
 * network callback and the click handler. The @BindView fields are set by
 * IndexFragment_ViewBinding, and initData relies on them being bound already.
 */
package com.garteza.superboss.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;

import java.util.List;

public class IndexFragment extends XFragment  {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.imgFour)
    ImageView imgFour;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Created once in initView and reused by getNews, which replaces its rows on each successful
     * response. getNews therefore must not deliver a result before initView has assigned this
     * field.
     */
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.introduce_index;
    }

    @Override
    public Object newP() {
        // No presenter is created, so getNews talks to the service directly.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("超级推");
        toolbarTitleView.setLeftIconVisibility(false);
        // This comes after the toolbar setup and needs recycler and the four image views to be
        // bound.
        initView();
    }

    private void initView() {
        // Each banner URL is a fixed constant. The placeholder and the error image are both the
        // background color, so a slow or failed load shows a plain colored block.
        Glide.with(context).load("https://assets.example//upload/module/mall_0513.png")
                .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgOne);
        Glide.with(context).load("https://assets.example//upload/module/pos_0513.png")
                .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgTwo);
        Glide.with(context).load("https://assets.example//upload/module/market_0513.png")
                .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgThree);
        Glide.with(context).load("https://assets.example//upload/module/college_0513.png")
                .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgFour);
        // Each row shows a NewBean's cover, title and send time in introduce_item_news. The rows
        // themselves come only from getNews through setList.
        adapter=new BaseQuickAdapter<NewBean,BaseViewHolder>(R.layout.introduce_item_news) {
            @Override
            protected void convert(BaseViewHolder helper, NewBean item) {
                ImageView imageView = helper.getView(R.id.image);
                // The outer instance's context is named explicitly because this code runs inside
                // the anonymous adapter.
                Glide.with(IndexFragment.this.context).load(item.getCoverImg())
                        .apply(new RequestOptions().transform(new RoundedCorners(25)).error(R.color.bg_color).placeholder(R.color.bg_color)).into(imageView);

                helper.setText(R.id.tvTitle,item.getTitle());
                helper.setText(R.id.tvTime,item.getSendTime());

            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new MyItemDecoration(context,DividerItemDecoration.VERTICAL,R.drawable.divider_gray,false));
        recycler.setAdapter(adapter);
        // Inside the listener, the adapter parameter hides the field of the same name. Either way
        // it is the same adapter, because it is the only one attached.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem(position) returns the tapped row's NewBean, and its detail link is
                // opened as a web page with a fixed title.
                NewBean item = (NewBean) adapter.getItem(position);
                AppTools.startH5Activity(context,item.getDetail(),"详情");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initData means the news list reloads on every resume, not
        // just once on creation.
        getNews();
    }

    private void getNews() {
        // XApi's transformer and scheduler are applied first, and bindToLifecycle comes last. This
        // ties the subscription to the fragment's lifecycle.
        Api.getService()
                .GetIosNews()
                .compose(XApi.<BaseEntity<List<NewBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<NewBean>>>getScheduler())
                .compose(this.<BaseEntity<List<NewBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<NewBean>>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<List<NewBean>> t) throws Exception {
                        // Caps the list at three rows. With 5 items, subList(0, 3) shows items 0
                        // to 2. With 2 items, the whole list is passed unchanged.
                        if (t.getData().size()>3) {
                            adapter.setList(t.getData().subList(0, 3));
                        }else{
                            adapter.setList(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Only a non-network ErrorResponseCodeException shows the server's own
                        // message. Every other failure, network or not, shows the same fixed text
                        // in a short toast.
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

    @OnClick({R.id.imgOne, R.id.imgThree, R.id.imgTwo, R.id.imgFour, R.id.tvDetail})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. tvDetail and imgFour fall through to the same
        // NewsActivity launch.
        switch (view.getId()) {
            case R.id.imgOne://优惠生活
                // This is the only route that passes a title extra to the next screen.
                Router.newIntent(getActivity()).to(GasActivity.class).putString("title","优惠生活").launch();
                break;
            case R.id.imgThree:
                Router.newIntent(getActivity()).to(ShareActivity.class).launch();
                break;
            case R.id.imgTwo:
                Router.newIntent(getActivity()).to(TradeActivity.class).launch();
                break;
            case R.id.tvDetail:
            case R.id.imgFour:
                Router.newIntent(getActivity()).to(NewsActivity.class).launch();
                break;
            default:
                break;
        }
    }
}
