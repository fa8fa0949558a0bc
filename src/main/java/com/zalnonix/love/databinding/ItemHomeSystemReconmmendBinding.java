/*
 * Declares the binding type for the item_home_system_reconmmend layout. It holds a card group, a
 * user picture, job-and-salary and nickname texts, a plain View named itemViewRedFrame, and a
 * SystemRecommend model. setModel is abstract and implemented by the Impl subclass, and getModel
 * returns the stored model. The static inflate and bind methods create or attach a binding for
 * that layout, with the short overloads supplying DataBindingUtil.getDefaultComponent() to the
 * deprecated ones.
 */
package com.zalnonix.love.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonix.love.data.model.SystemRecommend;

public abstract class ItemHomeSystemReconmmendBinding extends ViewDataBinding {
    @NonNull
    public final CardView itemCardPicGroup;
    @NonNull
    public final ImageView itemIvUserPic;
    @NonNull
    public final TextView itemTvJobSalary;
    @NonNull
    public final TextView itemTvNickName;
    @NonNull
    public final View itemViewRedFrame;
    /**
     * Stored by the subclass's setModel; null until a model is set.
     */
    @Bindable
    protected SystemRecommend mModel;

    protected ItemHomeSystemReconmmendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView itemCardPicGroup, ImageView itemIvUserPic, TextView itemTvJobSalary, TextView itemTvNickName
        , View itemViewRedFrame) {
        // The view fields are final and set once here, from views the subclass has already
        // located.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCardPicGroup = itemCardPicGroup;
        this.itemIvUserPic = itemIvUserPic;
        this.itemTvJobSalary = itemTvJobSalary;
        this.itemTvNickName = itemTvNickName;
        this.itemViewRedFrame = itemViewRedFrame;
    }
    public abstract void setModel(@Nullable SystemRecommend model);
    @Nullable
    public SystemRecommend getModel() {
        return mModel;
    }
    @NonNull
    public static ItemHomeSystemReconmmendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeSystemReconmmendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. The cast targets this
        // abstract type, which the Impl subclass extends.
        return (ItemHomeSystemReconmmendBinding)ViewDataBinding.<ItemHomeSystemReconmmendBinding>inflateInternal(inflater, com.zalnonix.love.R.layout.item_home_system_reconmmend, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHomeSystemReconmmendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeSystemReconmmendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, for callers that add the view to a container
        // themselves.
        return (ItemHomeSystemReconmmendBinding)ViewDataBinding.<ItemHomeSystemReconmmendBinding>inflateInternal(inflater, com.zalnonix.love.R.layout.item_home_system_reconmmend, null, false, component);
    }
    public static ItemHomeSystemReconmmendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeSystemReconmmendBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from this layout and casts the result to
        // this type.
        return (ItemHomeSystemReconmmendBinding)bind(component, view, com.zalnonix.love.R.layout.item_home_system_reconmmend);
    }
}
