/*
 * Builds the view binding for the audio room screen. A static table maps each view id and the two
 * included layouts to a slot in a 39-entry array, and the public constructor has the view tree
 * walked into that array. The private constructor then passes each slot, cast to its widget type,
 * to the parent class. The layout has no bound variables, so change tracking comes down to three
 * dirty bits: one per included binding and one for the layout itself. Invalidation, pending
 * checks, lifecycle owner and bind passes are each passed on to both included bindings.
 */
package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class ActivityAudioRoomBindingImpl extends ActivityAudioRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; setIncludes ties slots 1 and 2 inside it to the popup_room_call and
        // include_native_music layouts, so those sub-trees come back as their own binding objects
        // rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"popup_room_call", "include_native_music"},
            new int[] {1, 2},
            new int[] {R.layout.popup_room_call, R.layout.include_native_music});
        // Each remaining id gets a fixed slot from 3 to 38; for example R.id.bgHeader lands in
        // slot 4, which the private constructor passes as the first view, so a slot here must
        // agree with the index read there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clUser, 3);
        sViewsWithIds.put(R.id.bgHeader, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.clTopic, 6);
        sViewsWithIds.put(R.id.imgLocation, 7);
        sViewsWithIds.put(R.id.tvTopic, 8);
        sViewsWithIds.put(R.id.imgLike, 9);
        sViewsWithIds.put(R.id.svgLike, 10);
        sViewsWithIds.put(R.id.svgSoundMonitorSmall, 11);
        sViewsWithIds.put(R.id.imgHeader, 12);
        sViewsWithIds.put(R.id.svgEmojiSmall, 13);
        sViewsWithIds.put(R.id.rvOnline, 14);
        sViewsWithIds.put(R.id.imgTotalBg, 15);
        sViewsWithIds.put(R.id.tvTotalCount, 16);
        sViewsWithIds.put(R.id.imgClose, 17);
        sViewsWithIds.put(R.id.imgEdit, 18);
        sViewsWithIds.put(R.id.tvGift, 19);
        sViewsWithIds.put(R.id.clTime, 20);
        sViewsWithIds.put(R.id.tvTime, 21);
        sViewsWithIds.put(R.id.imgAddTime, 22);
        sViewsWithIds.put(R.id.tvContributions, 23);
        sViewsWithIds.put(R.id.svgSoundMonitor, 24);
        sViewsWithIds.put(R.id.imgMaster, 25);
        sViewsWithIds.put(R.id.imgMasterIcon, 26);
        sViewsWithIds.put(R.id.svgEmoji, 27);
        sViewsWithIds.put(R.id.rvSeat, 28);
        sViewsWithIds.put(R.id.msgList, 29);
        sViewsWithIds.put(R.id.commonGift, 30);
        sViewsWithIds.put(R.id.globalGift, 31);
        sViewsWithIds.put(R.id.blockView, 32);
        sViewsWithIds.put(R.id.inputView, 33);
        sViewsWithIds.put(R.id.svgGame, 34);
        sViewsWithIds.put(R.id.rlGame, 35);
        sViewsWithIds.put(R.id.emojiPanel, 36);
        sViewsWithIds.put(R.id.giftPanel, 37);
        sViewsWithIds.put(R.id.bigGift, 38);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the highest slot, 38, plus one; mapBindings walks the tree under root and fills
        // the array from the two tables before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityAudioRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per included binding, matching cases 0
        // and 1 in onFieldChange; a cast that does not match the view type in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[38]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[30]
            , (com.cloud.im.ui.widget.liveinput.IMLiveEmojiPanel) bindings[36]
            , (com.cloud.im.ui.widget.liveinput.IMLiveGiftPanel) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.zalsaria.live.widget.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.zalsaria.live.widget.CircleImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[15]
            , (PopupRoomCallBinding) bindings[1]
            , (IncludeNativeMusicBinding) bindings[2]
            , (com.cloud.im.ui.widget.liveinput.IMLiveInputView) bindings[33]
            , (com.cloud.im.ui.widget.livemsg.IMLiveMsgList) bindings[29]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[27]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[34]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[24]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // Registers each included binding with this one as its container, so their rebind requests
        // go through this binding.
        setContainedBinding(this.includeCall);
        setContainedBinding(this.includeMusic);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag used during mapping; setRootTag then stores this binding on the
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so pending include bits 0x1 and 0x2 are
                // dropped; the includes are invalidated directly below instead.
                mDirtyFlags = 0x4L;
        }
        includeCall.invalidateAll();
        includeMusic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true as soon as this binding or either include has work; false only when all
            // three are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCall.hasPendingBindings()) {
            return true;
        }
        if (includeMusic.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeCall.setLifecycleOwner(lifecycleOwner);
        includeMusic.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two observed fields counted in the constructor; any other id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCall((PopupRoomCallBinding) object, fieldId);
            case 1 :
                return onChangeIncludeMusic((IncludeNativeMusicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCall(PopupRoomCallBinding IncludeCall, int fieldId) {
        // Only fieldId 0, a change to the whole included binding, sets its bit; with 0x4 pending
        // the flags become 0x5, and true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMusic(IncludeNativeMusicBinding IncludeMusic, int fieldId) {
        // Same rule as for the call include, using bit 0x2, so 0x4 pending becomes 0x6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change arriving during the
            // pass sets a fresh bit and brings another pass.
            mDirtyFlags = 0;
        }
        // The layout binds no expressions itself, so the pass only runs any pending bindings of
        // the two includes, call first, then music.
        executeBindingsOn(includeCall);
        executeBindingsOn(includeMusic);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCall
        flag 1 (0x2L): includeMusic
        flag 2 (0x4L): null
    flag mapping end*/
}
