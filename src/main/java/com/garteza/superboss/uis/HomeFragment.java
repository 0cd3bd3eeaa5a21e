/*
 * Drives the home screen: it asks the presenter for home data, then fills the stats header, a
 * banner with its own dot indicator, two grids of function modules, a hot-news marquee, an ad
 * image and a two-column poster grid from the HomeBean that comes back in onHomeSuccess. initData
 * must build every adapter and listener before it fires the first MainInfo request, because the
 * result callbacks write straight into those adapters. Taps on modules, posters, banner slides and
 * the ad either open an activity through Router or go back to the presenter, which answers through
 * the HomeFTV callbacks. Pull-to-refresh and any MultipleEvent on the bus re-run MainInfo,
 * onResume asks for the lucky-draw result, and the check-in dialog opens from
 * onGetCheckInfoSuccess.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.garteza.baselib.T;
import com.garteza.baselib.util.DensityUtils;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.CheckInfoBean;
import com.garteza.superboss.model.FunctionBean;
import com.garteza.superboss.model.HomeBean;
import com.garteza.superboss.model.LuckWinBean;
import com.garteza.superboss.model.PostDataBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.HomeFTP;
import com.garteza.superboss.promotion.PromotionIndexActivity;
import com.garteza.superboss.redpack.CustomDialog;
import com.garteza.superboss.redpack.OnRedPacketDialogClickListener;
import com.garteza.superboss.redpack.RedPacketViewHolder;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.GridItemDecoration;
import com.garteza.superboss.utils.MultipleEvent;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.HomeFTV;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the one item-click listener for both function grids, so
 * onItemClick below must handle FunctionBean items from either adapter.
 */
public class HomeFragment extends XFragment<HomeFTP> implements HomeFTV, IFragment, OnItemClickListener {

    @BindView(R.id.tvTitleBar)
    RelativeLayout tvTitleBar;
    @BindView(R.id.tvTradeFieldName)
    AppCompatTextView tvTradeFieldName;
    @BindView(R.id.tvIncomeFieldName)
    AppCompatTextView tvIncomeFieldName;
    @BindView(R.id.tvCountFieldName)
    AppCompatTextView tvCountFieldName;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.tvTotalCount)
    AppCompatTextView tvTotalCount;
    @BindView(R.id.tvPosCount)
    AppCompatTextView tvPosCount;
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.recyclerViewIndicator)
    RecyclerView recyclerViewIndicator;
    @BindView(R.id.recycler_func_big)
    RecyclerView recyclerFuncBig;
    @BindView(R.id.recycler_func)
    RecyclerView recyclerFunc;
    @BindView(R.id.layMarquee)
    LinearLayoutCompat layMarquee;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.imgCustom)
    ImageView imgCustom;
    @BindView(R.id.imgAd)
    AppCompatImageView imgAd;
    @BindView(R.id.recycler_pos)
    RecyclerView recyclerPos;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private BaseQuickAdapter<FunctionBean, BaseViewHolder> adapterFuncBig;
    private BaseQuickAdapter<FunctionBean, BaseViewHolder> adapterFunc;
    /**
     * Holds one drawable resource id per banner page: the current page gets bg_indicator_select
     * and every other page gets bg_indicator_nor, so its length must match the banner's slide
     * count.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> adapterIndicator;
    private BaseQuickAdapter<PostDataBean, BaseViewHolder> adapterPos;

    /**
     * The dialog, its view and its holder are created together on the first call to
     * showRedPacketDialog and then reused for each later check-in prompt; a non-null
     * mRedPacketDialogView means all three exist.
     */
    private CustomDialog mRedPacketDialog;
    private View mRedPacketDialogView;
    private RedPacketViewHolder mRedPacketViewHolder;
    /**
     * Kept from the last home response so that a tap on imgAd can pass the same bean to the
     * presenter's banner click handler.
     */
    private HomeBean.SlideadsDataBean adData;
    /**
     * Half the screen width minus 20dp, set in initData and read by the poster adapter at bind
     * time to size its images.
     */
    int itemWidth = 0;

    /**
     * Passed as an extra to the screens opened for module types 6 and 21.
     */
    private String shopTitle = "在线商城";
    /**
     * Both stay empty until onHomeSuccess copies them from the response; the customer-service tap
     * passes them to the presenter as they are.
     */
    private String CustomerServiceUrl = "";
    private String ServiceWxId = "";
    /**
     * Stays true until the first non-winning lucky-draw result has been shown; winning results
     * ignore it.
     */
    private boolean isLuckFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no bundle is given.
        if (null == outState)
            return;
        //首页，记录是否显示过中奖弹窗
        outState.putBoolean("isLuckFirst", isLuckFirst);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Uses light status-bar text and lets ImmersionBar offset tvTitleBar by the status bar
        // height so the bar sits below it.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(tvTitleBar)
                .init();
        // Restoring the flag keeps a non-winning lucky-draw dialog that was already shown from
        // appearing again after the fragment is recreated.
        if (null != savedInstanceState) {
            //首页，恢复是否显示过中奖弹窗
            isLuckFirst = savedInstanceState.getBoolean("isLuckFirst");
        }

        // The title bar's height is known only after layout, so the scroll listener is attached
        // inside a one-shot global-layout callback that captures that height.
        tvTitleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只需获取一次标题栏高度，移除监听
                tvTitleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int titleHeight = tvTitleBar.getHeight();
                // zero is fully transparent and full is the opaque red used once the page has
                // scrolled past the bar's height.
                int zero = Color.argb(0, 255, 255, 255);
                int full = Color.argb(255, 245, 56, 56);
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        /*根据监听的Y轴变化，动态改变顶部背景，变化范围是标题栏的高度，透明度最大为255*/
                        if (scrollY <= 0) {
                            tvTitleBar.setBackgroundColor(zero);
                        } else if (scrollY > 0 && scrollY <= titleHeight) {
                            /*根据滑动距离的 改变 透明色的设置 */
                            float ratio = (float) scrollY / titleHeight;
                            int alpha = (int) (255 * ratio);
                            tvTitleBar.setBackgroundColor(Color.argb(alpha, 245, 56, 56));
                        } else {
                            tvTitleBar.setBackgroundColor(full);
                        }
                    }
                });
            }
        });
        // All adapters must exist before MainInfo is requested below, because onHomeSuccess writes
        // into them directly.
        initBanner();
        initFunc();
        initFuncB();
        initMarquee();
        initPost();
        initRefresh();

        // For example, on a 1080px-wide screen at density 3.0, where 20dp is 60px, itemWidth = 540
        // - 60 = 480.
        itemWidth = DensityUtils.getDisplayWidth(context) / 2 - DensityUtils.dip2px(context, 20);

        //注册事件处理，多种登录模式刷新数据
        BusProvider.getBus().subscribe(this, new RxBus.Callback<MultipleEvent>() {
            // Each MultipleEvent reloads the home data; the subscription is registered with this
            // fragment as the subscriber.
            public void onEvent(MultipleEvent event) {
                //重新登录刷新首页数据
                getP().MainInfo();
            }
        });
        // Both requests go through the presenter, and their results come back through the HomeFTV
        // callbacks below.
        getP().GetAppTitles();
        //首页数据
        getP().MainInfo();
    }

    /**
     * Binds each banner slide's image by URL, sends slide taps to the presenter, and keeps the dot
     * indicator in step with the current page.
     */
    private void initBanner() {
        //设置banner数据适配器
        bannerView.setAdapter(new BGABanner.Adapter<LinearLayout, HomeBean.SlideadsDataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, HomeBean.SlideadsDataBean model, int position) {
                // A null model leaves the item's image unchanged.
                if (model != null) {
                    ImageView imageView = itemView.findViewById(R.id.image);
                    // Glide is bound to the host activity.
                    Glide.with(HomeFragment.this.context).load(model.getImageUrl()).into(imageView);
                }
            }
        });

        bannerView.setDelegate(new BGABanner.Delegate<LinearLayout, HomeBean.SlideadsDataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, HomeBean.SlideadsDataBean model, int position) {
                // The tapped slide's bean goes to the presenter, which decides where it leads.
                getP().onBannerClick(model);
            }
        });
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any exception while updating the dots is only printed, so a failed update leaves
                // the indicator as it was.
                try {
                    // Rewrites the id list in place: with three slides and page 1 selected it
                    // becomes [nor, select, nor], and then the whole strip is redrawn.
                    List<Integer> list = adapterIndicator.getData();
                    if (list != null && !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.set(i, position == i ? R.drawable.bg_indicator_select : R.drawable.bg_indicator_nor);
                        }
                        adapterIndicator.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //轮播图下边指示器
        adapterIndicator = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_home_indicator) {
            @Override
            protected void convert(BaseViewHolder helper, final Integer item) {
                // Each item is a drawable id that is set directly as the dot's background.
                helper.setBackgroundResource(R.id.imgIndicator, item);
            }
        };
        recyclerViewIndicator.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));//表示一行，列方向滚动
        recyclerViewIndicator.setAdapter(adapterIndicator);
    }

    /**
     * Builds the large module grid; each cell loads its icon and styles its title either as a
     * tinted badge or as plain text, depending on the module's back color.
     */
    private void initFuncB() {
        adapterFuncBig = new BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_home_middle_big) {
            @Override
            protected void convert(BaseViewHolder helper, final FunctionBean item) {
                ImageView imgIcon = helper.getView(R.id.image);
                // bg_color fills the icon while it loads and stays if loading fails.
                Glide.with(HomeFragment.this.context)
                        .load(item.getIcon())
                        .apply(new RequestOptions().error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(imgIcon);
                helper.setText(R.id.tvTitle, item.getName());

                TextView tvTitle = helper.getView(R.id.tvTitle);
                //中黑体
                ViewUtils.setTextMiddleBold(tvTitle);
                try {
                    // Holders are recycled, so the title may still carry the transparent
                    // ColorDrawable set by an earlier bind; in that case bg_func_name is put back
                    // so it can be tinted. mutate keeps the tint from spreading to other views
                    // that share the same drawable state.
                    Drawable drawable = DrawableCompat.wrap(tvTitle.getBackground().mutate());
                    if (drawable instanceof ColorDrawable) {
                        drawable = ContextCompat.getDrawable(HomeFragment.this.context, R.drawable.bg_func_name);
                        drawable = DrawableCompat.wrap(drawable.mutate());
                        tvTitle.setBackground(drawable);
                    }
                    // A non-empty back color gives a white 10sp label on the tinted background;
                    // Color.parseColor accepts forms such as "#F53838" and throws
                    // IllegalArgumentException on anything it cannot read, which lands in the
                    // catch.
                    if (!TextUtils.isEmpty(item.getBackColor())) {
                        System.out.println(drawable);
                        // From API 22 the drawable is tinted with setTint; below that, an SRC_ATOP
                        // color filter paints the same color over it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            DrawableCompat.setTint(drawable, Color.parseColor(item.getBackColor()));
                        } else {
                            drawable.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(item.getBackColor()), BlendModeCompat.SRC_ATOP));
                        }

                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tvTitle.setTextColor(Color.WHITE);
                    } else {
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tvTitle.setTextColor(Color.BLACK);
                        // With no back color, the label is plain black 12sp text on a transparent
                        // background.
                        tvTitle.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    }
                } catch (Exception e) {
                    // On any failure, such as an unreadable color string, the text falls back to
                    // black 12sp while the background stays as it was.
                    e.printStackTrace();
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tvTitle.setTextColor(Color.BLACK);
                }
            }
        };

        //一行显示3个item
        recyclerFuncBig.setLayoutManager(new GridLayoutManager(context, 3));//表示一行3列
        // The three-column layout is only a starting point; onHomeSuccess replaces it with a span
        // count chosen from the item count.
        recyclerFuncBig.setAdapter(adapterFuncBig);

        // Taps go to this fragment's onItemClick, which the small grid also uses.
        adapterFuncBig.setOnItemClickListener(this);
    }

    /**
     * Uses the same styling as the large grid, but with 9sp badge labels and 11sp plain labels, in
     * a fixed five-column layout.
     */
    private void initFunc() {
        adapterFunc = new BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_home_middle) {
            @Override
            protected void convert(BaseViewHolder helper, final FunctionBean item) {
                ImageView imgIcon = helper.getView(R.id.image);
                Glide.with(HomeFragment.this.context)
                        .load(item.getIcon())
                        .apply(new RequestOptions().error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(imgIcon);
                helper.setText(R.id.tvTitle, item.getName());

                TextView tvTitle = helper.getView(R.id.tvTitle);
                try {
                    // Restores the tintable background after recycling, in the same way as the
                    // large grid.
                    Drawable drawable = DrawableCompat.wrap(tvTitle.getBackground().mutate());
                    if (drawable instanceof ColorDrawable) {
                        drawable = ContextCompat.getDrawable(HomeFragment.this.context, R.drawable.bg_func_name);
                        drawable = DrawableCompat.wrap(drawable.mutate());
                        tvTitle.setBackground(drawable);
                    }
                    if (!TextUtils.isEmpty(item.getBackColor())) {
                        System.out.println(drawable);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            DrawableCompat.setTint(drawable, Color.parseColor(item.getBackColor()));
                        } else {
                            drawable.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(item.getBackColor()), BlendModeCompat.SRC_ATOP));
                        }

                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        tvTitle.setTextColor(Color.WHITE);
                    } else {
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        tvTitle.setTextColor(Color.BLACK);
                        tvTitle.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    }
                } catch (Exception e) {
                    // Here the fallback is black 11sp text.
                    e.printStackTrace();
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    tvTitle.setTextColor(Color.BLACK);
                }
            }
        };

        //一行显示5个item
        recyclerFunc.setLayoutManager(new GridLayoutManager(context, 5));//表示一行5列
        recyclerFunc.setAdapter(adapterFunc);

        adapterFunc.setOnItemClickListener(this);
    }

    private void initMarquee() {
        // Marquee taps are received but do nothing.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
            }
        });
    }

    private void initPost() {
        adapterPos = new BaseQuickAdapter<PostDataBean, BaseViewHolder>(R.layout.item_home_pos) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // Runs before convert on every bind: with itemWidth 480, height = 480 * 76 / 158 =
                // 230 after integer division, which keeps a 158:76 image ratio.
                ImageView image = holder.getView(R.id.image);
                image.getLayoutParams().height = itemWidth * 76 / 158;
                super.onBindViewHolder(holder, position);

            }

            @Override
            protected void convert(BaseViewHolder helper, final PostDataBean item) {

                ImageView imgIcon = helper.getView(R.id.image);
                // RoundedCorners takes its radius of 25 in pixels.
                Glide.with(HomeFragment.this.context)
                        .load(item.getIcon())
                        .apply(new RequestOptions().transform(new RoundedCorners(25))
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(imgIcon);

            }
        };

        // 添加自定义分割线
        GridItemDecoration divider = new GridItemDecoration.Builder(context)
                .size(Kits.Dimens.dpToPxInt(context, 8))
                .color(R.color.white)
                .showLastDivider(true)
                .showHeadDivider(false)
                .build();
        // Puts 8dp white gaps between cells, with no divider above the first row and one after the
        // last.
        recyclerPos.addItemDecoration(divider);

        //一行显示 2个item
        recyclerPos.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerPos.setAdapter(adapterPos);
        adapterPos.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Without cached user info, the tap only asks the host activity to fetch it and
                // stops; the user has to tap again.
                if (App.getInstance().getUserInfoBean() == null) {
                    ((HomeActivity) getActivity()).getUserInfo();
                    return;
                }
                PostDataBean item = (PostDataBean) adapter.getItem(position);
                // Opens the poster's detail screen with its id, type, page url and name.
                AppTools.startPosDetailActivity(getActivity(), item.getId(), item.getPosType(), item.getPageUrl(), item.getName());
            }
        });

        // Checked once at setup: when the logged-in phone number equals AppTools.TEST_ACCOUNT, the
        // poster grid is hidden, and no code in this file makes it visible again.
        UserInfoBean userInfo = App.getInstance().getUserInfoBean();
        if (userInfo != null && AppTools.TEST_ACCOUNT.equals(userInfo.getPhone())) {
            recyclerPos.setVisibility(View.GONE);
        }
    }

    /**
     * Pulling down reloads the home data; the header animation ends in onHomeSuccess or
     * onHomeError, since both call finishRefresh.
     */
    private void initRefresh() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().MainInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);//不需要上拉加载
    }


    @Override
    public HomeFTP newP() {
        // The presenter receives this fragment as its view, along with the host activity.
        return new HomeFTP(this, getActivity());
    }

    @Override
    public View getBarView() {
        return tvTitleBar;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the fragment is started; onStop stops it.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }


    /**
     * Left empty; this screen does not use the user info.
     */
    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {

    }

    @Override
    public void onHomeSuccess(HomeBean data) {
        // The refresh header is closed first, even when data is null.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            // Each label and value comes from the team data block, and the three totals are
            // formatted by AppTools.getMultipleStr with the flag true.
            tvTradeFieldName.setText(data.getTeamData().getTradeFieldName());
            tvIncomeFieldName.setText(data.getTeamData().getIncomeFieldName());
            tvCountFieldName.setText(data.getTeamData().getCountFieldName());
            tvTotalAmount.setText(AppTools.getMultipleStr(data.getTeamData().getTotalTradeAmount(), true));
            tvTotalCount.setText(AppTools.getMultipleStr(data.getTeamData().getTotalIncome(), true));
            tvPosCount.setText(AppTools.getMultipleStr(data.getTeamData().getTotalActivePosCount(), true));
            // Stored for the customer-service button.
            CustomerServiceUrl = data.getCustomerServiceUrl();
            ServiceWxId = data.getServiceWxId();
            //轮播图
            if (data.getSlideadsData() != null) {
                // The banner and the indicator receive lists of the same length, with the first
                // dot selected; a null slide list leaves both as they were.
                bannerView.setData(R.layout.item_banner, data.getSlideadsData(), null);
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < data.getSlideadsData().size(); i++) {
                    list.add(i == 0 ? R.drawable.bg_indicator_select : R.drawable.bg_indicator_nor);
                }
                adapterIndicator.setList(list);
            }

            //app模块
            if (data.getAppModuleData() != null) {
                // A null module list clears the grid instead of keeping stale items.
                adapterFuncBig.setList(data.getAppModuleData());
            } else {
                adapterFuncBig.setList(new ArrayList<FunctionBean>());
            }
            //判断首页模块数量，动态调整一行显示数量
            int spanCount = 3;
            // The column count follows the item count: 2 items give 2 columns, 3 give 3, 4 or more
            // give 4, and 0 or 1 fall back to 3.
            if (2 == adapterFuncBig.getItemCount()) {
                spanCount = 2;
            } else if (3 == adapterFuncBig.getItemCount()) {
                spanCount = 3;
            } else if (adapterFuncBig.getItemCount() > 3) {
                spanCount = 4;
            }else{
                spanCount = 3;
            }
            // A new GridLayoutManager is set on every response, even when the count has not
            // changed.
            recyclerFuncBig.setLayoutManager(new GridLayoutManager(context, spanCount));

            //app二级模块
            if (data.getAppSecondModuleData() != null) {
                adapterFunc.setList(data.getAppSecondModuleData());
            } else {
                adapterFunc.setList(new ArrayList<FunctionBean>());
            }

            // A missing ad or an empty image URL hides the ad view.
            adData = data.getAdData();
            if (adData != null && !TextUtils.isEmpty(adData.getImageUrl())) {
                imgAd.setVisibility(View.VISIBLE);
                Glide.with(this.context).load(adData.getImageUrl())
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(imgAd);
            } else {
                imgAd.setVisibility(View.GONE);
            }

            //热门消息
            if (data.getHotNews() != null && !data.getHotNews().isEmpty()) {
                // The marquee section shows only when there are hot news items, and it restarts
                // with the new list on each response.
                layMarquee.setVisibility(View.VISIBLE);
                marqueeView.startWithList(data.getHotNews());
            } else {
                layMarquee.setVisibility(View.GONE);
            }

            if (data.getBottomSlideadsData() != null) {
                // A null list clears the poster grid.
                adapterPos.setList(data.getBottomSlideadsData());
            } else {
                adapterPos.setList(new ArrayList<PostDataBean>());
            }
        }
    }

    @Override
    public void onGetCheckInfoSuccess(CheckInfoBean data) {
        // A null result shows no dialog.
        if (data != null) {
            showRedPacketDialog(data);
        }
    }

    /**
     * Passes the template update to the host activity so it can refresh its navigation bar text.
     */
    @Override
    public void onGetTemplateSuccess() {
        ((HomeActivity) getActivity()).onNavigationBarTextChange();
    }

    @Override
    public void onGetWinnerSuccess(LuckWinBean data) {
        if (data != null) {
            // Winners always see the dialog; a non-winning result is shown once per saved fragment
            // state, because isLuckFirst is cleared before the dialog opens and is kept across
            // recreation.
            if (data.isIsWinning()) {
                //中奖弹窗
                getP().showLuckDialog(getActivity(), data);
            } else {
                if (isLuckFirst) {
                    //没有中奖，首次进应用展示
                    isLuckFirst = false;
                    getP().showLuckDialog(getActivity(), data);
                }
            }
        }
    }

    @Override
    public void onCheckInSuccess(Integer data) {
        // The holder is created only in showRedPacketDialog, so that method must have run before a
        // check-in result arrives.
        mRedPacketViewHolder.onOpened(data);
    }

    @Override
    public void onHomeError(String message) {
        // Closes the pull header and then shows the message.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh animation still running when the screen comes back.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        // The lucky-draw check runs on every resume while the user is logged in;
        // onGetWinnerSuccess decides whether a dialog appears.
        if (AppTools.isLogined()) {
            getP().GetWinning();
        }
    }

    @Override
    public void onCheckInError(String message) {
        T.showShort(context, message);
        // mRedPacketDialogView is set together with the holder, so this check protects the
        // onStopAnim call.
        if (mRedPacketDialogView != null) {
            mRedPacketViewHolder.onStopAnim();
        }
    }

    /**
     * Handles taps from both function grids.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Without cached user info, the tap only asks the host activity to fetch it and stops.
        if (App.getInstance().getUserInfoBean() == null){
            ((HomeActivity) getActivity()).getUserInfo();
            return;
        }
        FunctionBean item = (FunctionBean) adapter.getItem(position);
        // Modules flagged as needing real-name verification require user state 2; any other state
        // shows the HOME_UNAUTH text from the template bean.
        if (item.isNeedRealName() && 2 != App.getInstance().getUserInfoBean().getState()) {
            getP().showAuthDialog(AppTools.getTemplateBean().HOME_UNAUTH);
            return;
        }
        // Fixed module types open fixed screens, each titled with the module name; type 3 shows
        // the developing message, types 12 and 17 pass the name to the presenter, and any other
        // type falls back to the module's url.
        switch (item.getModuleType()) {
            case 1:
                // Type 1 takes its title from the template bean, not from the module name.
                Router.newIntent(context)
                        .to(ShareFinalActivity.class)
                        .putString("title", AppTools.getTemplateBean().MAIN_SHARE_MONEY)
                        .launch();
                break;
            case 2:
                Router.newIntent(getActivity())
                        .putString("title", item.getName())
                        .to(ApplyPosActivity.class)
                        .launch();
                break;
            case 3:
                T.showShort(context, R.string.developing);
                break;
            case 4:
                Router.newIntent(getActivity())
                        .putString("title", item.getName())
                        .to(ApplyCreditCardActivity.class)
                        .launch();
                break;
            case 5:
                Router.newIntent(getActivity()).to(ShareFinalActivity.class).putString("title", item.getName()).launch();
                break;
            case 6:
                Router.newIntent(getActivity())
                        .putString("title", item.getName())
                        .putString("shopTitle", this.shopTitle)
                        .to(HelicopterX5Activity.class)
                        .launch();
                break;
            case 7:
                Router.newIntent(getActivity())
                        .putString("title", item.getName())
                        .to(MyUserActivity.class)
                        .launch();
                break;
            case 8:
                Router.newIntent(getActivity())
                        .putString("title", item.getName())
                        .to(TerminalManagerActivity.class)
                        .launch();
                break;
            case 9:
                Router.newIntent(getActivity())
                        .putString("title", item.getName())
                        .to(OrderCenterActivity.class)
                        .launch();
                break;
            case 12:
                getP().GetHymPlatform(item.getName());
                break;
            case 17:
                getP().start2LifeService(item.getName());
                break;
            case 18://在线商城
                Router.newIntent(getActivity()).to(PosShopActivity.class).putString("title", item.getName()).launch();
                break;
            case 21:
                //存钱罐
                Router.newIntent(getActivity()).to(DepositActivity.class)
                        .putString("title", item.getName())
                        .putString("shopTitle", this.shopTitle)
                        .launch();
                break;
            case 22:
                //推广赚钱
                Router.newIntent(getActivity()).to(RewardActivity.class).putString("title", item.getName()).launch();
                break;
            // Type 23 also passes the module's url to the web screen.
            case 23:
                //商家模块
                Router.newIntent(getActivity()).to(H5TransActivity.class)
                        .putString("title", item.getName())
                        .putString("url", item.getUrl())
                        .launch();
                break;
            case 24:
                //定制化
                Router.newIntent(getActivity()).to(CustomizeActivity.class).putString("title", item.getName()).launch();
                break;
            case 25:
                //营销中心
                Router.newIntent(getActivity()).to(PromotionIndexActivity.class).putString("title", item.getName()).launch();
                break;
            case 26:
                //活动管理
                Router.newIntent(context).to(ActiveManagerActivity.class).putString("title", item.getName()).launch();
                break;
            case 27:
                //订单管理
                Router.newIntent(context).to(OrderManagerActivity.class).putString("title", item.getName()).launch();
                break;
            case 28:
                //商户管理
                Router.newIntent(context).to(MerchantManagerActivity.class).putString("title", item.getName()).launch();
                break;
            default:
                // An unknown type with an empty url shows the developing message; otherwise the
                // url opens in the H5 screen with the module name as title.
                if (TextUtils.isEmpty(item.getUrl())) {
                    T.showShort(context, R.string.developing);
                } else {
                    if (item.isNeedRealName() && 2 != App.getInstance().getUserInfoBean().getState()) {
                        getP().showAuthDialog(AppTools.getTemplateBean().HOME_UNAUTH);
                        return;
                    }
                    AppTools.startH5Activity(getActivity(), item.getUrl(), item.getName());
                }
                break;
        }

    }

    /**
     * 签到弹窗
     */
    public void showRedPacketDialog(CheckInfoBean entity) {
        // The first call builds the view, the holder and a cancelable dialog; later calls reuse
        // them and only load the new data.
        if (mRedPacketDialogView == null) {
            mRedPacketDialogView = View.inflate(context, R.layout.dialog_red_packet, null);
            mRedPacketViewHolder = new RedPacketViewHolder(context, mRedPacketDialogView);
            mRedPacketDialog = new CustomDialog(context, mRedPacketDialogView, R.style.custom_dialog);
            mRedPacketDialog.setCancelable(true);
        }

        mRedPacketViewHolder.setData(entity);
        // The listener is set again on each call: close dismisses the dialog, and open waits 2000
        // ms before checking in.
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                mRedPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                //延迟两秒请求签到接口，弹窗仍显示时才签到
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Closing the dialog within the two seconds cancels the check-in; the
                        // Handler posts to the looper of the thread that created it.
                        if (mRedPacketDialog != null && mRedPacketDialog.isShowing()) {
                            getP().CheckIn();
                        }
                    }
                }, 2000);

            }
        });
        mRedPacketDialog.show();

    }

    @OnClick({R.id.imgCustom, R.id.imgAd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCustom:
                //联系客服
                getP().startWXService(context, ServiceWxId, CustomerServiceUrl);
                break;
            case R.id.imgAd:

                // The ad tap reuses the banner click path with the ad bean stored by
                // onHomeSuccess.
                getP().onBannerClick(adData);
                break;
        }
    }

    @Override
    public void onLaunchIntent(Intent intent) {
        // Starts, from this fragment, any intent the presenter hands back.
        startActivity(intent);
    }
}
