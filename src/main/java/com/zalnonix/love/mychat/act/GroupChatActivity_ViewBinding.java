/*
 * Connects GroupChatActivity's view fields and click handler to its layout. The constructor finds
 * each required view by id, casts it to the field's type and, for the back, send, emoji and image
 * views, sets a DebouncingOnClickListener that passes the click to onViewClicked. Those four views
 * are kept so unbind can detach their listeners. unbind clears the activity's fields and
 * listeners, and a second call throws.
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

public class GroupChatActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private GroupChatActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove each listener.
     */
    private View ivGroupChatBackView;
    private View tvChatGroupSendBtnView;
    private View ivChatGroupEmojiView;
    private View ivChatGroupImgView;

    public GroupChatActivity_ViewBinding(GroupChatActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the text names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_group_chat_back, "field 'ivGroupChatBack' and method 'onViewClicked'");
        target.ivGroupChatBack = Utils.castView(view, R.id.iv_group_chat_back, "field 'ivGroupChatBack'", ImageView.class);
        ivGroupChatBackView = view;
        // The click goes to onViewClicked, which uses the view id to tell the four buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handling are found and type-checked in a single call.
        target.tvGroupChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_chat_title, "field 'tvGroupChatTitle'", TextView.class);
        target.recyclerGroupChatList = Utils.findRequiredViewAsType(source, R.id.recycler_group_chat_list, "field 'recyclerGroupChatList'", RecyclerView.class);
        target.editGroupInputText = Utils.findRequiredViewAsType(source, R.id.edit_group_input_text, "field 'editGroupInputText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_chat_group_send_btn, "field 'tvChatGroupSendBtn' and method 'onViewClicked'");
        target.tvChatGroupSendBtn = Utils.castView(view, R.id.tv_chat_group_send_btn, "field 'tvChatGroupSendBtn'", TextView.class);
        tvChatGroupSendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chat_group_emoji, "field 'ivChatGroupEmoji' and method 'onViewClicked'");
        target.ivChatGroupEmoji = Utils.castView(view, R.id.iv_chat_group_emoji, "field 'ivChatGroupEmoji'", ImageView.class);
        ivChatGroupEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chat_group_img, "field 'ivChatGroupImg' and method 'onViewClicked'");
        target.ivChatGroupImg = Utils.castView(view, R.id.iv_chat_group_img, "field 'ivChatGroupImg'", ImageView.class);
        ivChatGroupImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerGroupEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_group_emoji, "field 'recyclerGroupEmoji'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupChatActivity target = this.target;
        // Calling unbind a second time throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGroupChatBack = null;
        target.tvGroupChatTitle = null;
        target.recyclerGroupChatList = null;
        target.editGroupInputText = null;
        target.tvChatGroupSendBtn = null;
        target.ivChatGroupEmoji = null;
        target.ivChatGroupImg = null;
        target.recyclerGroupEmoji = null;

        // Removes each listener before dropping the view, so the views no longer refer to the
        // activity.
        ivGroupChatBackView.setOnClickListener(null);
        ivGroupChatBackView = null;
        tvChatGroupSendBtnView.setOnClickListener(null);
        tvChatGroupSendBtnView = null;
        ivChatGroupEmojiView.setOnClickListener(null);
        ivChatGroupEmojiView = null;
        ivChatGroupImgView.setOnClickListener(null);
        ivChatGroupImgView = null;
    }
}
