/*
 * Shows share posters in a RecyclerView, each made by drawing a QR code for the current share URL
 * onto a downloaded background image. Binding a position downloads the image with Glide, then
 * merges it with a new QR code at the item's coordinates and size. The poster is shown only if the
 * holder still displays that position, and the result is cached by position. getCurrBitmap reads
 * from that cache, so it returns null for any poster not yet built, and setShareCodeUrl must be
 * called before binding.
 */
package com.garteza.superboss.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.king.zxing.util.CodeUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ShareImageBean;
import com.garteza.superboss.utils.BitmapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    private List<ShareImageBean.ShareImage> data;
    private Context mContext;
    private RecyclerView parentRecycler;
    private String ShareCodeUrl = "";
    /**
     * Built posters keyed by adapter position; entries are only ever added, so once a position is
     * built its bitmap is reused even if the share URL changes later.
     */
    private Map<Integer, Bitmap> tempMap = new HashMap<>(); //缓存合成图
    private int width = 0;
    private int height = 0;

    public ShareAdapter(Context mContext, List<ShareImageBean.ShareImage> data) {
        this.data = data;
        this.mContext = mContext;
        // Width is 510/750 of the screen width, and height keeps a 750:1334 ratio; on a 1080-pixel
        // screen, width is 1080*510/750 = 734 and height is 734*1334/750 = 1305, both truncated by
        // integer division.
        width = ScreenUtils.widthPixels(mContext) * 510 / 750;
        height = width * 1334 / 750;
    }

    public void setShareCodeUrl(String shareCodeUrl) {
        ShareCodeUrl = shareCodeUrl;
    }

    public Bitmap getCurrBitmap(int position) {
        return tempMap.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for ViewHolder.onClick, which scrolls this list to the tapped card.
        parentRecycler = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharef, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgBig);
            container = itemView.findViewById(R.id.container);
            // Every card is fixed to the computed width and height, the same size the merged
            // poster is drawn at.
            container.getLayoutParams().width = width;
            container.getLayoutParams().height = height;
            itemView.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the list until the tapped card is in view.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ShareImageBean.ShareImage item = data.get(position);
        Bitmap bitm = tempMap.get(position);
        // Nothing is cached for this position yet, so the recycled view is cleared and does not
        // show another position's poster while this one loads.
        if (bitm == null) {
            holder.imageView.setImageDrawable(null);
            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(item.getImageUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap bitm = BitmapUtils.mergeBitmap(holder.itemView.getContext(), resource, getQRCodeBitmap(holder.itemView.getContext(), item.getSize(), item.getColor()), ShareAdapter.this.width, ShareAdapter.this.height, item.getXPoint(), item.getYPoint());
                            // The holder may have been recycled for another position during the
                            // download, so the image is shown only if it still displays this one;
                            // the cache is filled either way so a later bind can use it.
                            if (holder.getAdapterPosition() == position) {
                                holder.imageView.setImageBitmap(bitm);
                            }
                            tempMap.put(position, bitm);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            holder.imageView.setImageBitmap(bitm);
        }
    }

    private Bitmap getQRCodeBitmap(Context context, int size, String color) {
        // The QR code encodes the URL in effect when the poster is built; color must be a string
        // Color.parseColor accepts, such as "#000000", or the call throws
        // IllegalArgumentException.
        return CodeUtils.createQRCode(ShareCodeUrl, size, Color.parseColor(color));
    }

    private static class TintOnLoad implements RequestListener<Drawable> {

        private ImageView imageView;
        private int tintColor;

        public TintOnLoad(ImageView imageView, int tintColor) {
            this.imageView = imageView;
            this.tintColor = tintColor;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

            imageView.setColorFilter(tintColor);
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
