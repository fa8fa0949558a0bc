/*
 * Binds a User model and a MyFragment.ProxyClick listener to the views of a fragment layout. The
 * constructor locates 17 views with mapBindings and hands them to the FragmentMyNewBinding base.
 * It then creates ten numbered click callbacks and calls invalidateAll, which marks everything
 * dirty and schedules a pass. Setters record changes as bits in mDirtyFlags under the object lock.
 * executeBindings later takes and clears those bits and writes the model's charm, nickname and
 * integrity into three TextViews. Clicks on ten views reach _internalCallbackOnClick with their
 * callback number and go to whatever listener is set at click time.
 */
package com.zalnonix.love.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonix.love.R;

public class FragmentMyNewBindingImpl extends FragmentMyNewBinding implements com.zalnonix.love.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag are found by id. This table puts them at
        // indices 13 to 16 of the bindings array, after the tagged views at 0 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_top_bg, 13);
        sViewsWithIds.put(R.id.rv_attention, 14);
        sViewsWithIds.put(R.id.view_photo_album_bg, 15);
        sViewsWithIds.put(R.id.rv_photo_wall, 16);
    }
    /**
     * Ten click callbacks, one per clickable view, each built with a fixed number from 1 to 10.
     * That number is the sourceId _internalCallbackOnClick switches on. The fields are final, so a
     * full rebind attaches the same objects every time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Pending-change bits: 0x1 model, 0x2 listener, 0x4 everything. Starting at -1 sets every bit,
     * so hasPendingBindings reports true even before the constructor's invalidateAll narrows the
     * value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index 0 to 16 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMyNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, so the binding watches nothing and onFieldChange has
        // nothing to handle. Each cast takes a view by its bindings index; for example bindings[0]
        // is a SwipeRefreshLayout and bindings[14] and [16] are RecyclerViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            );
        // Clears the lookup tags of the tagged views once mapBindings has found them. The id-found
        // views at 13 to 16 are left untouched.
        this.ivMyHead.setTag(null);
        this.ivMySetting.setTag(null);
        this.refreshMy.setTag(null);
        this.tvBlackList.setTag(null);
        this.tvLookMe.setTag(null);
        this.tvMyActivity.setTag(null);
        this.tvMyCharm.setTag(null);
        this.tvMyIntegrity.setTag(null);
        this.tvMyName.setTag(null);
        this.tvMySpace.setTag(null);
        this.tvMyVipVerify.setTag(null);
        this.tvPhotoAlbumTitle.setTag(null);
        this.tvReceiveGift.setTag(null);
        // Links this binding to the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback8 = new com.zalnonix.love.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.zalnonix.love.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.zalnonix.love.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.zalnonix.love.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.zalnonix.love.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.zalnonix.love.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.zalnonix.love.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.zalnonix.love.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.zalnonix.love.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.zalnonix.love.generated.callback.OnClickListener(this, 1);
        // Runs last, after every callback field is assigned, so the first pass attaches real
        // callbacks and fills in the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 alone already makes executeBindings read the
                // model, set the texts and attach every click callback, so the other bits add
                // nothing.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several changes made before the
        // pass are applied together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-bits start value. executeBindings
            // resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was not applied. A value of the wrong type for id 2 or 1 fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        // 2: model, 1: listener
        if (2 == variableId) {
            setModel((com.zalnonix.love.data.model.User) variable);
        }
        else if (1 == variableId) {
            setListener((com.zalnonix.love.ui.main.MyFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.zalnonix.love.data.model.User Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets only the model bit. The next pass re-reads the model and updates the three
            // texts but leaves the click listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 2 changed, then queues the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setListener(@Nullable com.zalnonix.love.ui.main.MyFragment.ProxyClick Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // executeBindings never tests the listener bit. The callbacks already attached read
            // mListener on every click, so a new listener takes effect without touching the views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no observable is registered and no field change
        // ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits together under the lock. A setter that runs during this pass
        // then sets fresh bits and queues another pass, so its change is not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so all three texts come from the same object even
        // if setModel runs meanwhile.
        com.zalnonix.love.data.model.User model = mModel;
        com.zalnonix.love.ui.main.MyFragment.ProxyClick listener = mListener;
        java.lang.String modelUserCharm = null;
        java.lang.String modelNickName = null;
        java.lang.String modelUserIntegrity = null;

        // 0x5 covers the model bit and the full-rebind bit. Example: setModel leaves 0x1, and 0x1
        // & 0x5 = 0x1, so the strings are read. With a null model the three strings stay null and
        // the texts are set from null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.userCharm
                    modelUserCharm = model.getUserCharm();
                    // read model.nickName
                    modelNickName = model.getNickName();
                    // read model.userIntegrity
                    modelUserIntegrity = model.getUserIntegrity();
                }
        }
        // Only a full rebind (0x4) attaches click callbacks. The callbacks never change, so this
        // happens on the first pass and after later invalidateAll calls, but not after setModel or
        // setListener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivMyHead.setOnClickListener(mCallback2);
            this.ivMySetting.setOnClickListener(mCallback1);
            this.tvBlackList.setOnClickListener(mCallback10);
            this.tvLookMe.setOnClickListener(mCallback6);
            this.tvMyActivity.setOnClickListener(mCallback9);
            this.tvMyName.setOnClickListener(mCallback3);
            this.tvMySpace.setOnClickListener(mCallback8);
            this.tvMyVipVerify.setOnClickListener(mCallback5);
            this.tvPhotoAlbumTitle.setOnClickListener(mCallback4);
            this.tvReceiveGift.setOnClickListener(mCallback7);
        }
        // Uses the same mask as the read above, so the texts are written exactly when the strings
        // were just read.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyCharm, modelUserCharm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyIntegrity, modelUserIntegrity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyName, modelNickName);
        }
    }
    /**
     * Entry point for every click callback; sourceId is the number the callback was built with.
     * Each case checks the listener for null and does nothing when none is set. Example: tapping
     * tvMySpace fires mCallback8 with sourceId 8 and calls mySpace(); tapping ivMySetting fires
     * mCallback1 and calls skipSetting().
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.zalnonix.love.ui.main.MyFragment.ProxyClick listener = mListener;
        // mListener != null
        boolean listenerJavaLangObjectNull = false;
        // mListener != null
        boolean listenerJavaLangObjectNull1 = false;
        // mListener != null
        boolean listenerJavaLangObjectNull2 = false;
        // mListener
        com.zalnonix.love.ui.main.MyFragment.ProxyClick listener1 = mListener;
        // mListener != null
        boolean listenerJavaLangObjectNull3 = false;
        // mListener
        com.zalnonix.love.ui.main.MyFragment.ProxyClick listener2 = mListener;
        // mListener != null
        boolean listenerJavaLangObjectNull4 = false;
        // mListener
        com.zalnonix.love.ui.main.MyFragment.ProxyClick listener3 = mListener;
        // mListener != null
        boolean listenerJavaLangObjectNull5 = false;
        // mListener
        com.zalnonix.love.ui.main.MyFragment.ProxyClick listener5 = mListener;
        // mListener != null
        boolean listenerJavaLangObjectNull7 = false;
        // mListener
        com.zalnonix.love.ui.main.MyFragment.ProxyClick listener6 = mListener;
        // mListener != null
        boolean listenerJavaLangObjectNull8 = false;
        // mListener
        com.zalnonix.love.ui.main.MyFragment.ProxyClick listener7 = mListener;
        // mListener != null
        boolean listenerJavaLangObjectNull9 = false;


        // Number to listener method: 1 skipSetting, 2 updateUserHead, 3 updateUserData, 4
        // myPhotoWall, 5 verifyUserViP, 6 whoLookMe, 7 receiveGift, 8 mySpace, 9 myActivity, 10
        // skipBlackList. Any other number matches no case and is ignored.
        switch(sourceId) {
            case 8: {
                // listener != null
                listenerJavaLangObjectNull8 = (listener != null);
                if (listenerJavaLangObjectNull8) {





                    listener.mySpace();
                }
                break;
            }
            case 6: {
                // mListener != null
                listenerJavaLangObjectNull3 = (listener1 != null);
                if (listenerJavaLangObjectNull3) {





                    listener1.whoLookMe();
                }
                break;
            }
            case 4: {
                // mListener != null
                listenerJavaLangObjectNull5 = (listener3 != null);
                if (listenerJavaLangObjectNull5) {





                    listener3.myPhotoWall();
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener != null);
                if (listenerJavaLangObjectNull) {





                    listener.updateUserHead();
                }
                break;
            }
            case 10: {
                // mListener != null
                listenerJavaLangObjectNull2 = (listener1 != null);
                if (listenerJavaLangObjectNull2) {





                    listener1.skipBlackList();
                }
                break;
            }
            case 9: {
                // listener != null
                listenerJavaLangObjectNull9 = (listener7 != null);
                if (listenerJavaLangObjectNull9) {





                    listener7.myActivity();
                }
                break;
            }
            case 7: {
                // listener != null
                listenerJavaLangObjectNull7 = (listener5 != null);
                if (listenerJavaLangObjectNull7) {





                    listener5.receiveGift();
                }
                break;
            }
            case 5: {
                // mListener != null
                listenerJavaLangObjectNull4 = (listener2 != null);
                if (listenerJavaLangObjectNull4) {





                    listener2.verifyUserViP();
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull1 = (listener != null);
                if (listenerJavaLangObjectNull1) {





                    listener.skipSetting();
                }
                break;
            }
            // Reads mListener again here instead of using the copy taken at entry; a null listener
            // still means no call.
            case 3: {
                // localize variables for thread safety
                // mListener
                listener6 = mListener;
                // listener != null
                listenerJavaLangObjectNull8 = (listener6 != null);
                if (listenerJavaLangObjectNull8) {





                    listener6.updateUserData();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
