/*
 * Binds MineDetailActivity's views and click handlers to the window's view tree, and later
 * releases them. The constructor runs the parent binding first. It then looks up each required
 * view by resource id and stores it into the activity's fields. Seven clickable views also get a
 * debounced listener that forwards to the activity's single onViewClicked, so that method must
 * tell the clicks apart by view id. Those seven views are kept in private fields only so unbind
 * can detach their listeners. unbind is meant to run once, after construction.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.superboss.R;

public class MineDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MineDetailActivity target;

  /**
   * This field and the six view fields below exist only so unbind can remove the click listeners
   * set in the constructor.
   */
  private View changePwdView;

  private View statusView;

  private View addressView;

  private View bankView;

  private View changePhoneView;

  private View linAvatarView;

  private View cancellationView;

  public MineDetailActivity_ViewBinding(MineDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window, including the views bound by the parent title-bar binding.
    this(target, target.getWindow().getDecorView());
  }

  public MineDetailActivity_ViewBinding(final MineDetailActivity target, View source) {
    // The parent binding runs first, so the title-bar views are bound before this class's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // missing from the layout. A layout that drops one of these ids therefore fails at bind time,
    // not later with a null pointer.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // One lookup serves three purposes: castView fills the typed field, the same view is saved for
    // unbind, and the listener is attached to it. The same sequence repeats for tvStatus,
    // tvAddress and tvBank.
    view = Utils.findRequiredView(source, R.id.tvChangePwd, "field 'tvChangePwd' and method 'onViewClicked'");
    target.tvChangePwd = Utils.castView(view, R.id.tvChangePwd, "field 'tvChangePwd'", TextView.class);
    changePwdView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Each of these
    // listeners passes the clicked view straight to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankStr = Utils.findRequiredViewAsType(source, R.id.tvBankStr, "field 'tvBankStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tvBank, "field 'tvBank'", TextView.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tvAvatar, "field 'tvAvatar'", TextView.class);
    target.tvLoginPWD = Utils.findRequiredViewAsType(source, R.id.tvLoginPWD, "field 'tvLoginPWD'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.tvAddressStr = Utils.findRequiredViewAsType(source, R.id.tvAddressStr, "field 'tvAddressStr'", TextView.class);
    target.linRealName = Utils.findRequiredViewAsType(source, R.id.linRealName, "field 'linRealName'", LinearLayout.class);
    // These three views only carry a click handler and have no field in the activity, so only the
    // private reference is kept.
    view = Utils.findRequiredView(source, R.id.tvChangePhone, "method 'onViewClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAvatar, "method 'onViewClicked'");
    linAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancellation, "method 'onViewClicked'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineDetailActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind hits this exception instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.imgAvatar = null;
    target.etNickName = null;
    target.tvNickName = null;
    target.tvChangePwd = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvBankStr = null;
    target.tvBank = null;
    target.tvAvatar = null;
    target.tvLoginPWD = null;
    target.tvAuth = null;
    target.tvAddressStr = null;
    target.linRealName = null;

    // Removing the listeners stops the views from keeping the anonymous listener classes, which
    // capture the activity.
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    linAvatarView.setOnClickListener(null);
    linAvatarView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;

    // The parent cleanup comes last, so the title-bar bindings are released after this class's
    // own.
    super.unbind();
  }
}
