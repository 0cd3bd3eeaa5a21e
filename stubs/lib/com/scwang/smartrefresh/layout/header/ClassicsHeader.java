// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.header.ClassicsHeader,
// written from the app's callers; it hands on to the served v2 (com.scwang.smart.refresh.header).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

/**
 * The v2 classic header under its v1 name.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
