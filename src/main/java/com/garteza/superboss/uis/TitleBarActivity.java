package com.garteza.superboss.uis;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

/**
 * Base for screens whose layout holds the TitleView toolbar (R.id.toolbar_title_view). The back
 * icon of TitleView finishes the screen by default; subclasses set the title themselves.
 */
public abstract class TitleBarActivity<P> extends XActivity<P> {

    @BindView(R.id.toolbar_title_view)
    protected TitleView toolbarTitleView;
}
