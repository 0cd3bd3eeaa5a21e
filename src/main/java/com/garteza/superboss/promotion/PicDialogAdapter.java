/*
 * Binds image URLs into the pages of an image dialog, and optionally adds a share panel with the
 * current user's avatar, name, invite code and a QR code of shareUrl. An empty shareUrl hides the
 * panel and rounds every corner of the image. A non-empty one shows the panel and rounds only the
 * top corners. The panel's visibility is decided only when a holder is created, while convert
 * reads shareUrl again on every bind.
 */
package com.garteza.superboss.promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.addapp.pickers.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.king.zxing.util.CodeUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.RoundedCornersTransformation;

public class PicDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    String shareUrl = "";

    public PicDialogAdapter(int layoutResId, String shareUrl) {
        super(layoutResId);
        this.shareUrl = shareUrl;
    }

    /**
     * Holders that already exist keep the panel visibility they got at creation. Only later binds
     * and newly created holders see the new value.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // The 1.0 factor forces floating-point division. A 1080x2340 screen (ratio about 2.17)
        // gets an item width of 1080*260/360 = 780 and an image height of 780*388/260 = 1164. A
        // 1080x1920 screen (about 1.777) keeps the layout's own size.
        if (1.0 * ScreenUtils.heightPixels(this.getContext()) / ScreenUtils.widthPixels(this.getContext()) > 1.78) {// 长屏，固定图片宽度
            view.getLayoutParams().width = ScreenUtils.widthPixels(this.getContext()) * 260 / 360;
            ImageView imgBig = view.findViewById(R.id.imgBig);
            imgBig.getLayoutParams().width = view.getLayoutParams().width;
            imgBig.getLayoutParams().height = view.getLayoutParams().width * 388 / 260;
        }
        RelativeLayout relayShare = view.findViewById(R.id.relayShare);
        relayShare.setVisibility(TextUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);


        return super.createBaseViewHolder(view);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, String promotionLeftBean) {
        ImageView imgBig = viewHolder.getView(R.id.imgBig);

        if (!TextUtils.isEmpty(shareUrl)) {//显示分享
            ImageView imgAvatar = viewHolder.getView(R.id.imgAvatar);
            ImageView imgQRCode = viewHolder.getView(R.id.imgQRCode);

            // The avatar is cropped to a circle, with bg_color as the placeholder and error image.
            Glide.with(getContext()).load(AppTools.getUserBean().getAvatar()).apply(new RequestOptions().circleCrop().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgAvatar);
            imgQRCode.setImageBitmap(getQRCodeBitmap(getContext(), shareUrl));
            viewHolder.setText(R.id.tvName, AppTools.getUserBean().getRealName());
            // The invite code is shown after a fixed label prefix.
            viewHolder.setText(R.id.tvInviteCode, "邀请码：".concat(AppTools.getUserBean().getInvitedCode()));
        }

        // The corner type follows the share panel: ALL when it is hidden, TOP when it is shown.
        Glide.with(getContext()).load(promotionLeftBean).apply(new RequestOptions().bitmapTransform(new RoundedCornersTransformation(25, 0, TextUtils.isEmpty(shareUrl) ? RoundedCornersTransformation.CornerType.ALL : RoundedCornersTransformation.CornerType.TOP)).error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgBig);
    }


    /**
     * Encodes content as a 256x256 px QR bitmap.
     */
    private Bitmap getQRCodeBitmap(Context context, String content) {
        int widthAndHeight = 256;
        return CodeUtils.createQRCode(content, widthAndHeight);
    }
}
