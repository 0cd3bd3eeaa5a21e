package com.garteza.superboss.promotion;

import android.content.Context;

import java.util.List;

/**
 * What PVMultiAdapter asks of the screen hosting it.
 */
public interface PromotionOperationCall {

    Context getHostContext();

    /**
     * action: 0 preview the image at position, 1 save the images, 2 share them (with shareUrl).
     */
    void onPicCall(List<String> imageUrls, int position, int action, String shareUrl);

    /**
     * action: 0 play the video, 1 save it (text is the cover image url, or ""), 2 share it (text
     * is the post title).
     */
    void onVideoCall(String videoUrl, String text, int action);
}
