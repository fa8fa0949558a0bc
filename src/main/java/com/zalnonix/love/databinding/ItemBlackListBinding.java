/*
 * Declares the binding type for the item_black_list layout. It holds the user picture, cancel and
 * user-name views plus a BlackList model, and leaves setModel to a concrete subclass. Static
 * inflate and bind methods create or attach a binding for that layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it.
 */
package com.zalnonix.love.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonix.love.data.model.BlackList;

public abstract class ItemBlackListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemIvUserPic;
    @NonNull
    public final TextView itemTvCancelBlack;
    @NonNull
    public final TextView itemTvUserName;
    @Bindable
    protected BlackList mModel;

    protected ItemBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemIvUserPic, TextView itemTvCancelBlack, TextView itemTvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view fields are final and assigned once here, from views the subclass has already
        // located.
        this.itemIvUserPic = itemIvUserPic;
        this.itemTvCancelBlack = itemTvCancelBlack;
        this.itemTvUserName = itemTvUserName;
    }
    public abstract void setModel(@Nullable BlackList model);
    @Nullable
    public BlackList getModel() {
        return mModel;
    }
    @NonNull
    public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemBlackListBinding)ViewDataBinding.<ItemBlackListBinding>inflateInternal(inflater, com.zalnonix.love.R.layout.item_black_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the item view gets no container layout parameters until a
        // caller adds it somewhere.
        return (ItemBlackListBinding)ViewDataBinding.<ItemBlackListBinding>inflateInternal(inflater, com.zalnonix.love.R.layout.item_black_list, null, false, component);
    }
    public static ItemBlackListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBlackListBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from item_black_list and casts the result
        // to this type.
        return (ItemBlackListBinding)bind(component, view, com.zalnonix.love.R.layout.item_black_list);
    }
}
