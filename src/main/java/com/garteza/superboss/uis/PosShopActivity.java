/*
 * Shows a shop screen with a horizontal strip of new products and a two-column product grid, both
 * filled from one list response, plus a cart badge. initData builds both lists and
 * pull-to-refresh, then asks the presenter for the list and the cart count; results come back
 * through onSuccess, onError, onCartCountSuccess and onAddCartSuccess. Tapping an item opens its
 * detail screen. Tapping an item's cart icon asks the presenter to add it, and the success
 * callback flies a snapshot of the item image to the cart before updating the badge. The cartCount
 * field is the state behind the badge and is re-fetched on resume, on refresh and on a matching
 * activity result.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.PosListBean;
import com.garteza.superboss.model.PostDataBean;
import com.garteza.superboss.present.PosSHopP;
import com.garteza.superboss.utils.AnimManager;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.RoundedCornersTransformation;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.PosShopV;

import java.util.ArrayList;

public class PosShopActivity extends LoginedActivity<PosSHopP> implements PosShopV, OnItemClickListener {


    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbar_title_ll;
    @BindView(R.id.tvCart)
    AppCompatTextView tvCart;
    @BindView(R.id.tvPOLICY)
    AppCompatTextView tvPOLICY;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_news)
    RecyclerView rvNews;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layCart)
    FrameLayout layCart;
    @BindView(R.id.tvBadge)
    AppCompatTextView tvBadge;
    @BindView(R.id.imgNewsMask)
    AppCompatImageView imgNewsMask;
    @BindView(R.id.imgNewsTitle)
    AppCompatImageView imgNewsTitle;
    @BindView(R.id.layNews)
    FrameLayout layNews;
    @BindView(R.id.linNewsTitle)
    LinearLayoutCompat linNewsTitle;
    /**
     * adapter drives the vertical grid and adapterNews the horizontal strip; both are created in
     * the init methods before any request, because onSuccess calls setList on both.
     */
    private BaseQuickAdapter<PostDataBean, BaseViewHolder> adapter, adapterNews;
    /**
     * Latest cart count from the presenter, written by both count callbacks and rendered only
     * through updateCartCount.
     */
    private int cartCount = 0;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status bar icons, with the title view padded below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();
        toolbarTitleView.setTitle(AppTools.getTemplateBean().POS_ONLINE_TITLE);
        toolbarTitleView.setLeftFinish(this);
        toolbar_title_ll.setBackgroundColor(Color.TRANSPARENT);
        tvCart.setText(AppTools.getTemplateBean().SHOP_SHOP_CART_BTN + "  ");
        tvPOLICY.setText(AppTools.getTemplateBean().SHOP_POLICY + "  ");
        // All three init calls run before the requests below, so the adapters and refresh listener
        // exist when the first response arrives.
        initRecyclerViewNews();
        initRecyclerView();
        initRefresh();
        getP().GetList();
        getP().GetCartCount();
    }

    @Override
    public PosSHopP newP() {
        return new PosSHopP();
    }


    private void initRecyclerViewNews() {
        adapterNews = new BaseQuickAdapter<PostDataBean, BaseViewHolder>(R.layout.item_pos_news) {
            @Override
            protected void convert(BaseViewHolder helper, final PostDataBean item) {
                ImageView imgCover = helper.getView(R.id.imgCover);
                // New-product covers get rounded top corners only, and show white while loading or
                // when the load fails.
                Glide.with(context).load(AppTools.getImgUrl(item.getNewIcon())).apply(new RequestOptions().bitmapTransform(new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.TOP)).error(R.color.white).placeholder(R.color.white)).into(imgCover);
                helper.setText(R.id.tvName, item.getName());
                ViewUtils.setTextMiddleBold(helper.getView(R.id.tvPrice));
                helper.setText(R.id.tvPrice, item.getPrice());
            }

        };
        // Shares the grid's click handler, so a tap on a strip item also opens its detail screen.
        adapterNews.setOnItemClickListener(this::onItemClick);
        rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The edge mask shows only once scrolling stops and the strip can still move
                // toward its end (direction 1); it stays hidden while scrolling and when the last
                // item is reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    imgNewsMask.setVisibility(rvNews.canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
                } else {
                    imgNewsMask.setVisibility(View.GONE);
                }
            }
        });
        rvNews.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvNews.setAdapter(adapterNews);
    }

    private void initRecyclerView() {
        adapter = new BaseQuickAdapter<PostDataBean, BaseViewHolder>(R.layout.item_pos) {
            @Override
            protected void convert(BaseViewHolder helper, final PostDataBean item) {
                ImageView imgCover = helper.getView(R.id.imgCover);
                TextView tvName = helper.getView(R.id.tvName);
                TextView imgType = helper.getView(R.id.imgType);
                Glide.with(context).load(AppTools.getImgUrl(item.getImageUrl())).apply(new RequestOptions().error(R.color.white).placeholder(R.color.white)).into(imgCover);
                //热销活动 标签背景 自定义颜色
                if (!TextUtils.isEmpty(item.getHotTitle()) && !TextUtils.isEmpty(item.getHotDesc())) {
                    imgType.setText(item.getHotTitle());
                    imgType.setVisibility(View.VISIBLE);
                    // tintDrawable mutates the wrapped drawable, so tinting one cell's label does
                    // not recolor other cells that share the same background resource.
                    imgType.setBackground(tintDrawable(imgType.getBackground(), ColorStateList.valueOf(Color.parseColor(item.getHotDesc()))));
                } else {
                    imgType.setVisibility(View.GONE);
                }
                tvName.setText(item.getName());
                ViewUtils.setTextMiddleBold(tvName);
                helper.setText(R.id.tvDesc, item.getPromotion());
                // setGone(true) hides the activity line when there is no description, so recycled
                // cells do not keep text from an earlier item.
                if (TextUtils.isEmpty(item.getDesc())) {
                    helper.setGone(R.id.tvActive, true);
                } else {
                    helper.setGone(R.id.tvActive, false);
                    helper.setText(R.id.tvActive, item.getDesc());
                }
                ViewUtils.setTextMiddleBold(helper.getView(R.id.tvPrice));
                helper.setText(R.id.tvPrice, item.getPrice());
            }

        };
        // Child clicks are reported only for registered IDs, so without this the cart icon would
        // not reach the listener below.
        adapter.addChildClickViewIds(R.id.imgCart);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostDataBean postDataBean = (PostDataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.imgCart:
                        // The adapter position is passed through so onAddCartSuccess can find the
                        // tapped cell's image for the fly-to-cart animation.
                        getP().AddCart(position, postDataBean.getId());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);
        // Shown by the adapter when the grid list is empty; tapping it requests the list again,
        // with double taps filtered out.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList();
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // Only pull-to-refresh is used; load-more is switched off below, so onLoadMore stays
        // empty.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads both the list and the count; the spinner is stopped by
                // onSuccess or onError.
                getP().GetList();
                getP().GetCartCount();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_posshop;
    }

    @OnClick({R.id.layCartBlock,R.id.layZCB})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layZCB:
                // Opens the policy web page titled with the template text; the current time in
                // milliseconds is appended as a query value, so each opening uses a different URL.
                AppTools.startH5Activity(context, "https://host.example".concat("/pos/RewardDetail?t=").concat(System.currentTimeMillis() + ""), AppTools.getTemplateBean().SHOP_POLICY);
                break;
            case R.id.layCartBlock:
                // Opens the cart order screen.
                Router.newIntent(context).to(ShopCartOrderActivity.class).launch();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen returning INTENT_APPLYPOS_RESULT
        // triggers a reload of the list and count.
        if (resultCode == AppConstant.INTENT_APPLYPOS_RESULT) {
            getP().GetList();
            getP().GetCartCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is fetched each time the screen returns to the foreground; on first start this
        // runs in addition to the request in initData.
        getP().GetCartCount();
    }

    @Override
    public void onCartCountSuccess(Integer data) {
        // A null count leaves the previous value and badge unchanged.
        if (data != null) {
            cartCount = data;
            updateCartCount();
        }

    }

    @Override
    public void onAddCartSuccess(int position, Integer data) {
        if (data != null) {
            // The new count is stored now, but the badge is only redrawn after the animation ends,
            // or at once when the cell's view cannot be found.
            cartCount = data;

        }
        //执行动画
        View view = adapter.getViewByPosition(position, R.id.imgCover);
        if (view == null) {
            updateCartCount();
            return;
        }
        View animView = copyView(view);
        if (animView == null)
            return;
        // Flies the half-size snapshot from the tapped cover to the cart frame.
        new AnimManager.Builder()
                .with(this)
                .animModule(AnimManager.AnimModule.BIG_CIRCLE)
                .startView(view)//开始视图
                .endView(layCart)//结束视图
                .animView(animView)//动画
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimEnd(AnimManager animManager) {
                        //动画结束
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 20f, 0);
                        translateAnimation.setInterpolator(new BounceInterpolator());
                        translateAnimation.setDuration(700);
                        layCart.startAnimation(translateAnimation);
                        updateCartCount();
                    }

                    @Override
                    public void setAnimBegin(AnimManager animManager) {
                        //动画开始

                    }
                })
                .imageUrl("")//图片地址
                .build().startAnim();
    }

    @Override
    public void onSuccess(PosListBean data) {
        // The refresh spinner stops for every response, including a null body.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            // A null or empty new-product list hides the strip and its title and clears the
            // adapter, so items from an earlier load do not linger.
            if (data.getNewProducts() == null || data.getNewProducts().isEmpty()) {
                layNews.setVisibility(View.GONE);
                linNewsTitle.setVisibility(View.GONE);
                adapterNews.setList(new ArrayList<>());
            } else {
                layNews.setVisibility(View.VISIBLE);
                linNewsTitle.setVisibility(View.VISIBLE);
                adapterNews.setList(data.getNewProducts());
                // The title image comes from the template and is hidden when its URL is blank.
                if (TextUtils.isEmpty(AppTools.getTemplateBean().SHOP_NEW_ICON)) {
                    imgNewsTitle.setVisibility(View.GONE);
                } else {
                    imgNewsTitle.setVisibility(View.VISIBLE);
                    Glide.with(context).load(AppTools.getTemplateBean().SHOP_NEW_ICON).into(imgNewsTitle);
                }
            }
            // Clearing the grid with an empty list makes the adapter show the retry empty view.
            if (data.getProducts() == null || data.getProducts().isEmpty()) {
                adapter.setList(new ArrayList<>());
            } else {
                adapter.setList(data.getProducts());
            }
        }
    }

    @Override
    public void onError(String msg) {
        // On error the spinner stops and the message is shown; both lists keep their current
        // contents.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, msg);
    }

    /**
     * 给 Drawable 上色
     *
     * @param drawable 需要上色的 Drawable
     * @param color    上色使用的颜色
     * @return 上色后的 Drawable
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList color) {
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, color);
        return wrappedDrawable;
    }

    private View copyView(final View mView) {
//需要截取bitmap形式的对象控件
        Bitmap bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mView.draw(canvas);
//将提取出来的对象伪装成一个imageView对象
        ImageView ball = new ImageView(context);
        // The copy is drawn at half scale.
        ball.setScaleX(0.5f);
        ball.setScaleY(0.5f);
        ball.setImageBitmap(bitmap);
        return ball;
    }

    private void updateCartCount() {
        // Concatenating with an empty string passes text; passing the int directly to setText
        // would be read as a string resource ID.
        tvBadge.setText("" + cartCount);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is looked up in whichever adapter was tapped, so this handler serves both the
        // grid and the strip.
        PostDataBean postDataBean = (PostDataBean) adapter.getItem(position);
        // Opens the detail screen with the item's id, type, page URL and name.
        AppTools.startPosDetailActivity(context, postDataBean.getId(), postDataBean.getPosType(), postDataBean.getPageUrl(), postDataBean.getName());
    }
}
