/*
 * Binds IndexFragment's annotated fields to views in an inflated layout, and sends clicks on the
 * four images and tvDetail to onViewClicked. The constructor looks up each required id in the
 * source view and writes it into the fragment's package-visible fields. It also keeps the five
 * clickable views in its own fields so unbind can detach their listeners. unbind clears the
 * fragment's view fields and listeners, and refuses to run a second time.
 */
package com.garteza.superboss.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private IndexFragment target;

  /**
   * These five fields exist only so unbind can remove the click listeners set on those views.
   */
  private View imgOneClickView;
  private View imgTwoClickView;
  private View imgThreeClickView;
  private View imgFourClickView;
  private View tvDetailClickView;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing from source. The description
    // string names the field in that failure message.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgOne, "field 'imgOne' and method 'onViewClicked'");
    // One looked-up view serves both as the typed field and as the click source, so castView
    // checks that it really is an ImageView.
    target.imgOne = Utils.castView(view, R.id.imgOne, "field 'imgOne'", ImageView.class);
    imgOneClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then forwards each accepted click
    // with its view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTwo, "field 'imgTwo' and method 'onViewClicked'");
    target.imgTwo = Utils.castView(view, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
    imgTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgThree, "field 'imgThree' and method 'onViewClicked'");
    target.imgThree = Utils.castView(view, R.id.imgThree, "field 'imgThree'", ImageView.class);
    imgThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFour, "field 'imgFour' and method 'onViewClicked'");
    target.imgFour = Utils.castView(view, R.id.imgFour, "field 'imgFour'", ImageView.class);
    imgFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDetail shares onViewClicked with the images, and that method gives it the same branch as
    // imgFour.
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second call throws rather than doing nothing, because by then the click-view fields below
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup means any later unbind call hits the check above.
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.tvDetail = null;
    target.recycler = null;
    target.scrollView = null;

    // Detaching the listeners releases the anonymous listeners that hold a reference to the
    // fragment.
    imgOneClickView.setOnClickListener(null);
    imgOneClickView = null;
    imgTwoClickView.setOnClickListener(null);
    imgTwoClickView = null;
    imgThreeClickView.setOnClickListener(null);
    imgThreeClickView = null;
    imgFourClickView.setOnClickListener(null);
    imgFourClickView = null;
    tvDetailClickView.setOnClickListener(null);
    tvDetailClickView = null;
  }
}
