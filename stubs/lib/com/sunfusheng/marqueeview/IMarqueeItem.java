// Stand-in for the MarqueeView library (com.sunfusheng:marqueeview), which no registry serves:
// an entry whose text the MarqueeView shows.
package com.sunfusheng.marqueeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
