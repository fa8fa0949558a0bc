/*
 * Connects SingleChatActivity's annotated fields to views in its layout and routes taps on the
 * send, back, emoji and image buttons to its onViewClicked. The constructor looks up each required
 * view by id and casts it to the field's type. It keeps the four clickable views so that unbind
 * can later detach their listeners. unbind clears the target's fields and may run only once.
 */
package com.zalnonix.love.mychat.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class SingleChatActivity_ViewBinding implements Unbinder {
  private SingleChatActivity target;

  /**
   * These are kept only so that unbind can remove the click listeners set on them.
   */
  private View sendBtnView;
  private View backBtnView;
  private View emojiBtnView;
  private View imgBtnView;

  public SingleChatActivity_ViewBinding(SingleChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SingleChatActivity_ViewBinding(final SingleChatActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the described field when the id is absent or
    // the view has another type.
    target.recyclerChatList = Utils.findRequiredViewAsType(source, R.id.recycler_chat_list, "field 'recyclerChatList'", RecyclerView.class);
    target.editInputText = Utils.findRequiredViewAsType(source, R.id.edit_input_text, "field 'editInputText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_send_btn, "field 'tvChatSendBtn' and method 'onViewClicked'");
    target.tvChatSendBtn = Utils.castView(view, R.id.tv_chat_send_btn, "field 'tvChatSendBtn'", TextView.class);
    sendBtnView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession before passing
    // the tap on to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_chat_back, "field 'ivSingleChatBack' and method 'onViewClicked'");
    target.ivSingleChatBack = Utils.castView(view, R.id.iv_single_chat_back, "field 'ivSingleChatBack'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSingleChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_chat_title, "field 'tvSingleChatTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_emoji, "field 'ivChatEmoji' and method 'onViewClicked'");
    target.ivChatEmoji = Utils.castView(view, R.id.iv_chat_emoji, "field 'ivChatEmoji'", ImageView.class);
    emojiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_img, "field 'ivChatImg' and method 'onViewClicked'");
    target.ivChatImg = Utils.castView(view, R.id.iv_chat_img, "field 'ivChatImg'", ImageView.class);
    imgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_emoji, "field 'recyclerEmoji'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleChatActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerChatList = null;
    target.editInputText = null;
    target.tvChatSendBtn = null;
    target.ivSingleChatBack = null;
    target.tvSingleChatTitle = null;
    target.ivChatEmoji = null;
    target.ivChatImg = null;
    target.recyclerEmoji = null;

    // Detaching the listeners drops their references to the activity.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    emojiBtnView.setOnClickListener(null);
    emojiBtnView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
  }
}
