/*
 * Declares the binding type for the item_my_first_item layout, holding an image view, a title
 * TextView and a LocalImgText model. setModel is left abstract for a subclass, and getModel
 * returns the stored model. The static inflate and bind methods inflate or attach that layout and
 * cast the result to this type. The short overloads pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones that take a component.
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

import com.zalnonix.love.R;
import com.zalnonix.love.data.model.LocalImgText;

public abstract class ItemMyFirstItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemMyFirstPic;
    @NonNull
    public final TextView itemMyFirstTitle;
    @Bindable
    protected LocalImgText mModel;

    protected ItemMyFirstItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemMyFirstPic, TextView itemMyFirstTitle) {
        // _localFieldCount goes straight to ViewDataBinding and sets how many observable fields
        // the subclass may watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemMyFirstPic = itemMyFirstPic;
        this.itemMyFirstTitle = itemMyFirstTitle;
    }
    public abstract void setModel(@Nullable LocalImgText model);
    @Nullable
    public LocalImgText getModel() {
        return mModel;
    }
    public static ItemMyFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new view to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMyFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMyFirstItemBinding)ViewDataBinding.<ItemMyFirstItemBinding>inflateInternal(inflater, R.layout.item_my_first_item, root, attachToRoot, component);
    }
    public static ItemMyFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMyFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned view has no container layout parameters yet.
        return (ItemMyFirstItemBinding)ViewDataBinding.<ItemMyFirstItemBinding>inflateInternal(inflater, R.layout.item_my_first_item, null, false, component);
    }
    public static ItemMyFirstItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMyFirstItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from item_my_first_item and casts the
        // result to this type.
        return (ItemMyFirstItemBinding)bind(component, view, R.layout.item_my_first_item);
    }
}
