/*
 * Connects FragmentSelf to its inflated layout, filling its view fields and routing taps to one
 * method. The constructor finds each id in the source view, casts it for fields the fragment
 * keeps, and gives each clickable view a DebouncingOnClickListener whose doClick hands the tapped
 * view to target.onViewClicked, which must branch on the view's id. Clickable views are also
 * retained in private fields here so unbind can detach their listeners. unbind works once and
 * throws if called again.
 */
package com.zalnonix.love.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.CustomImageView;

/**
 * Binds the 17 annotated views of FragmentSelf and routes taps on 18 ids to its click method.
 * unbind() clears them and the click listeners.
 */
public class FragmentSelf_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind nulls it, and that null marks the bindings as cleared.
   */
  private FragmentSelf target;

  /**
   * These View fields exist only so unbind can remove each clickable view's listener; fourteen of
   * the clickable views have no field on the fragment at all.
   */
  private View viewLlMyGift;

  private View viewLlMyEvent;

  private View viewLlShexihuanwo;

  private View viewLlWoguanzhushei;

  private View viewLlWoxihuanshei;

  private View viewLlWhoSeeMe;

  private View viewLlXianghu;

  private View viewLlMyCircle;

  private View viewRlPicUploadLeft;

  private View viewRlPicUploadRight;

  private View viewRlRight;

  private View viewIvIcon;

  private View viewRlPicUpload0;

  private View viewRlPicUpload1;

  private View viewRlPicUpload2;

  private View viewLlMeili;

  private View viewLlEditMyInfo;

  private View viewLlAloneVip;

  /**
   * All lookups are required: a missing id among the 31 used, or a view of the wrong class for a
   * typed field, makes ButterKnife's Utils throw with the description string, so this layout and
   * FragmentSelf must stay in step.
   */
  public FragmentSelf_ViewBinding(final FragmentSelf target, View source) {
    this.target = target;

    View view;
    // ivIcon is both a field and a click target: it is found as a View, cast to ImageView for the
    // fragment, and the same instance is stored in viewIvIcon for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewIvIcon = view;
    // Captures the final parameter, not this.target, so it still reaches the fragment after
    // unbind; unbind therefore detaches it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through unchanged; here it is iv_icon.
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMeili = Utils.findRequiredViewAsType(source, R.id.tv_meili, "field 'tvMeili'", TextView.class);
    // The three picture slots must be CustomImageView in the layout, since the typed lookup casts
    // to that class.
    target.ivPic0 = Utils.findRequiredViewAsType(source, R.id.iv_pic_0, "field 'ivPic0'", CustomImageView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", CustomImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", CustomImageView.class);
    // rlLeft and tvTitle are fields only; rl_left gets no listener, unlike rl_right below.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rl_right, ll_meili and ll_alone_vip follow the iv_icon pattern: one lookup, one cast for the
    // fragment field, and the uncast view retained for unbind.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // swipeRefreshLayout is bound by type only; no refresh listener is set here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_meili, "field 'llMeili' and method 'onViewClicked'");
    target.llMeili = Utils.castView(view, R.id.ll_meili, "field 'llMeili'", LinearLayout.class);
    viewLlMeili = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alone_vip, "field 'llAloneVip' and method 'onViewClicked'");
    target.llAloneVip = Utils.castView(view, R.id.ll_alone_vip, "field 'llAloneVip'", LinearLayout.class);
    viewLlAloneVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewAloneVip is typed as plain View, so any view class under that id passes the cast.
    target.viewAloneVip = Utils.findRequiredViewAsType(source, R.id.view_alone_vip, "field 'viewAloneVip'", View.class);
    target.tvMeiliText = Utils.findRequiredViewAsType(source, R.id.tv_meili_text, "field 'tvMeiliText'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvMyGiftsCount = Utils.findRequiredViewAsType(source, R.id.tv_my_gifts_count, "field 'tvMyGiftsCount'", TextView.class);
    // From here on each ll_* and rl_pic_upload_* view is a click target only, with no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_my_gift, "method 'onViewClicked'");
    viewLlMyGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_event, "method 'onViewClicked'");
    viewLlMyEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shexihuanwo, "method 'onViewClicked'");
    viewLlShexihuanwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woguanzhushei, "method 'onViewClicked'");
    viewLlWoguanzhushei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woxihuanshei, "method 'onViewClicked'");
    viewLlWoxihuanshei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_who_see_me, "method 'onViewClicked'");
    viewLlWhoSeeMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xianghu, "method 'onViewClicked'");
    viewLlXianghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_circle, "method 'onViewClicked'");
    viewLlMyCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic_upload_left, "method 'onViewClicked'");
    viewRlPicUploadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic_upload_right, "method 'onViewClicked'");
    viewRlPicUploadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The upload slots rl_pic_upload_0 to _2 are separate views from the left and right upload
    // areas above; all five share onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_pic_upload_0, "method 'onViewClicked'");
    viewRlPicUpload0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic_upload_1, "method 'onViewClicked'");
    viewRlPicUpload1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic_upload_2, "method 'onViewClicked'");
    viewRlPicUpload2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_my_info, "method 'onViewClicked'");
    viewLlEditMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads this.target into a local and rejects null, then clears the field, so a second call
   * throws IllegalStateException before touching the already-nulled view fields.
   */
  @Override
  public void unbind() {
    FragmentSelf target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views go with the layout; fragment code reading them
    // afterwards gets null.
    target.ivIcon = null;
    target.tvNickname = null;
    target.tvMeili = null;
    target.ivPic0 = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.rlRight = null;
    target.ivRight = null;
    target.swipeRefreshLayout = null;
    target.llMeili = null;
    target.llAloneVip = null;
    target.viewAloneVip = null;
    target.tvMeiliText = null;
    target.llRoot = null;
    target.tvMyGiftsCount = null;

    // Each listener is removed before its field is dropped, since it still references the fragment
    // through the captured parameter.
    viewLlMyGift.setOnClickListener(null);
    viewLlMyGift = null;
    viewLlMyEvent.setOnClickListener(null);
    viewLlMyEvent = null;
    viewLlShexihuanwo.setOnClickListener(null);
    viewLlShexihuanwo = null;
    viewLlWoguanzhushei.setOnClickListener(null);
    viewLlWoguanzhushei = null;
    viewLlWoxihuanshei.setOnClickListener(null);
    viewLlWoxihuanshei = null;
    viewLlWhoSeeMe.setOnClickListener(null);
    viewLlWhoSeeMe = null;
    viewLlXianghu.setOnClickListener(null);
    viewLlXianghu = null;
    viewLlMyCircle.setOnClickListener(null);
    viewLlMyCircle = null;
    viewRlPicUploadLeft.setOnClickListener(null);
    viewRlPicUploadLeft = null;
    viewRlPicUploadRight.setOnClickListener(null);
    viewRlPicUploadRight = null;
    // The four views that are also fragment fields (rl_right, iv_icon, ll_meili, ll_alone_vip) are
    // detached here like the rest; their fragment fields were already nulled above.
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewRlPicUpload0.setOnClickListener(null);
    viewRlPicUpload0 = null;
    viewRlPicUpload1.setOnClickListener(null);
    viewRlPicUpload1 = null;
    viewRlPicUpload2.setOnClickListener(null);
    viewRlPicUpload2 = null;
    viewLlMeili.setOnClickListener(null);
    viewLlMeili = null;
    viewLlEditMyInfo.setOnClickListener(null);
    viewLlEditMyInfo = null;
    viewLlAloneVip.setOnClickListener(null);
    viewLlAloneVip = null;
  }
}
