/*
 * Binds promotion feed rows of two item types: type 1 shows title, time, text and a nested grid of
 * images, and type 2 shows text with one cover image that stands for a video. Image sizes are
 * worked out once in the constructor from dp values and the screen width, then reused on every
 * bind. Every button and image tap goes back to the host through PromotionOperationCall, either
 * onPicCall or onVideoCall, with a mode argument of 0 for a tap on the image, 1 for the save
 * button and 2 for the share button. The copy and share actions first put the text on the
 * clipboard, using the title when the text is empty.
 */
package com.garteza.superboss.promotion;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.addapp.pickers.util.ScreenUtils;
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.util.DensityUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.AppTools;

import java.util.List;

public class PVMultiAdapter extends BaseMultiItemQuickAdapter<PromotionPVMultiBean, BaseViewHolder> {

    private PromotionOperationCall call;

    /**
     * The call object also supplies the Context used for sizing, clipboard and Glide, so it must
     * not be null. The field initializers below run before this body, so their zeros do not
     * overwrite the sizes set here.
     */
    public PVMultiAdapter(PromotionOperationCall call, List<PromotionPVMultiBean> data) {
        super(data);
        this.call = call;

        bigWidth = DensityUtils.dip2px(this.call.getHostContext(), 182);
        bigHeight = DensityUtils.dip2px(this.call.getHostContext(), 270);

        // Integer math, multiplied before dividing. With a screen 1080 px wide, smallWidth =
        // 1080*112/360 = 336 and smallHeight = 1080*166/360 = 498.
        smallWidth = ScreenUtils.widthPixels(this.call.getHostContext()) * 112 / 360;
        smallHeight = ScreenUtils.widthPixels(this.call.getHostContext()) * 166 / 360;

        // These keep the same 182:270 shape as the single-image size but scale with screen width.
        // At 1080 px this gives 546 x 810.
        videoHeight = ScreenUtils.widthPixels(this.call.getHostContext()) * 270 / 360;
        videoWidth = ScreenUtils.widthPixels(this.call.getHostContext()) * 182 / 360;


        // The item type of each bean picks the layout: 1 uses the picture row and 2 uses the video
        // row.
        addItemType(1, R.layout.item_promotion_pic);
        addItemType(2, R.layout.item_promotion_video);
    }

    private int bigWidth = 0;
    private int bigHeight = 0;
    private int smallWidth = 0;
    private int smallHeight = 0;
    private int videoHeight = 0;
    private int videoWidth = 0;

    @Override
    protected void convert(BaseViewHolder viewHolder, PromotionPVMultiBean item) {
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case 1:// 图片
                viewHolder.setText(R.id.tvTitle, item.getContent().getTitle());
                viewHolder.setText(R.id.tvTime, item.getContent().getAddTime());
                viewHolder.setText(R.id.tvContent, item.getContent().getContent());
                // The body text view is collapsed when the text is empty, and the copy actions
                // then fall back to the title.
                viewHolder.setGone(R.id.tvContent, TextUtils.isEmpty(item.getContent().getContent()));
                viewHolder.getView(R.id.tvCopy).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String copyContent = TextUtils.isEmpty(item.getContent().getContent()) ? item.getContent().getTitle() : item.getContent().getContent();
                        AppTools.copyToClipBoard(PVMultiAdapter.this.call.getHostContext(), copyContent);
                    }
                });
                viewHolder.getView(R.id.tvSave).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Passes every image URL starting at index 0 with mode 1, plus the item's
                        // share URL.
                        PVMultiAdapter.this.call.onPicCall(item.getContent().getImageUrls(), 0, 1, item.getContent().getShareUrl());
                    }
                });
                viewHolder.getView(R.id.tvShare).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Share copies the text to the clipboard before calling back with mode 2,
                        // so the text is already there when the host acts.
                        String copyContent = TextUtils.isEmpty(item.getContent().getContent()) ? item.getContent().getTitle() : item.getContent().getContent();
                        AppTools.copyToClipBoard(PVMultiAdapter.this.call.getHostContext(), copyContent);
                        PVMultiAdapter.this.call.onPicCall(item.getContent().getImageUrls(), 0, 2, item.getContent().getShareUrl());
                    }
                });

                RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
                // Image holders are created after setList below has filled the list. So
                // getItemCount here sees the real image count.
                BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_promotion_pic_item) {
                    @Override
                    protected BaseViewHolder createBaseViewHolder(View view) {
                        View imgCover = view.findViewById(R.id.imgCover);
                        // Exactly one image gets the fixed 182x270 dp size. Two or more images get
                        // the screen-scaled small size. The layout params are changed before the
                        // holder wraps the view.
                        if (1 == getItemCount()) {
                            imgCover.getLayoutParams().width = bigWidth;
                            imgCover.getLayoutParams().height = bigHeight;
                        } else {
                            imgCover.getLayoutParams().width = smallWidth;
                            imgCover.getLayoutParams().height = smallHeight;
                        }
                        return super.createBaseViewHolder(view);
                    }

                    @Override
                    protected void convert(BaseViewHolder viewHolder, final String item) {
                        // Each image gets 15 px rounded corners, and bg_color is shown while it
                        // loads or if it fails.
                        Glide.with(PVMultiAdapter.this.call.getHostContext()).load(item).apply(new RequestOptions().bitmapTransform(new RoundedCorners(15)).error(R.color.bg_color).placeholder(R.color.bg_color)).into((ImageView) viewHolder.getView(R.id.imgCover));
                    }
                };
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                        // A tap opens the image list at the tapped position with mode 0 and no
                        // share URL.
                        PVMultiAdapter.this.call.onPicCall(item.getContent().getImageUrls(), position, 0, "");
                    }
                });
                // One image uses one column. Any other count uses a two-column staggered grid; for
                // example, 3 images fill two columns.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(item.getContent().getImageUrls().size() == 1 ? 1 : 2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(adapter);
                // The list is set after the adapter is attached, so holder creation above already
                // knows the final count.
                adapter.setList(item.getContent().getImageUrls());
                break;
            case 2:
                viewHolder.setText(R.id.tvTitle, item.getContent().getTitle());
                viewHolder.setText(R.id.tvTime, item.getContent().getAddTime());
                viewHolder.setText(R.id.tvContent, item.getContent().getContent());
                viewHolder.setGone(R.id.tvContent, TextUtils.isEmpty(item.getContent().getContent()));

                viewHolder.getView(R.id.tvCopy).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String copyContent = TextUtils.isEmpty(item.getContent().getContent()) ? item.getContent().getTitle() : item.getContent().getContent();
                        AppTools.copyToClipBoard(PVMultiAdapter.this.call.getHostContext(), copyContent);
                    }
                });
                viewHolder.getView(R.id.imgCover).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Tapping the cover sends the video URL with no extra string and mode 0.
                        PVMultiAdapter.this.call.onVideoCall(item.getContent().getVideoUrl(), "", 0);
                    }
                });
                viewHolder.getView(R.id.tvSave).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The first image URL, if there is one, is used as the cover. Otherwise an
                        // empty string is passed.
                        String coverUrl = "";
                        if (null != item.getContent().getImageUrls() && !item.getContent().getImageUrls().isEmpty()) {
                            coverUrl = item.getContent().getImageUrls().get(0);
                        }
                        PVMultiAdapter.this.call.onVideoCall(item.getContent().getVideoUrl(), coverUrl, 1);
                    }
                });
                viewHolder.getView(R.id.tvShare).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String coverUrl = "";
                        if (null != item.getContent().getImageUrls() && !item.getContent().getImageUrls().isEmpty()) {
                            coverUrl = item.getContent().getImageUrls().get(0);
                        }
                        // Share sends the title plus a trailing space as the second argument, with
                        // mode 2.
                        PVMultiAdapter.this.call.onVideoCall(item.getContent().getVideoUrl(), item.getContent().getTitle() + " ", 2);
                    }
                });


                // The cover is resized on every bind, because a recycled view may hold any earlier
                // params.
                ImageView imgCover = viewHolder.getView(R.id.imgCover);
                imgCover.getLayoutParams().width = videoWidth;
                imgCover.getLayoutParams().height = videoHeight;
                // The cover is hidden when there are no image URLs, and only the first URL is ever
                // loaded.
                viewHolder.setGone(R.id.imgCover, null == item.getContent().getImageUrls() || item.getContent().getImageUrls().isEmpty());

                if (null != item.getContent().getImageUrls() && !item.getContent().getImageUrls().isEmpty()) {
                    Glide.with(this.call.getHostContext()).load(item.getContent().getImageUrls().get(0)).apply(new RequestOptions().bitmapTransform(new RoundedCorners(15)).error(R.color.bg_color).placeholder(R.color.bg_color)).into((ImageView) viewHolder.getView(R.id.imgCover));
                }
                break;
        }
    }
}
