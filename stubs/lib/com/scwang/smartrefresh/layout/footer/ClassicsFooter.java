// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.footer.ClassicsFooter,
// written from the app's callers; it hands on to the served v2 (com.scwang.smart.refresh.footer).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

/**
 * The v2 classic footer under its v1 name.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
