/*
 * Creates the concrete include_live_connected binding. mapBindings walks the root and places each
 * of 32 tagged views into the slot given by the static id table. The private constructor then
 * casts each slot and hands it to the parent in the parent's alphabetical parameter order. The
 * object also keeps a one-bit dirty state. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it. The binding tracks no variables or
 * observable fields, so a rebind updates no views.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.ui.widget.IMSVGAImageView;
import com.cloud.im.ui.widget.livevideo.IMLiveVideoList;
import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;
import com.zalsaria.live.zego.ui.OverLayerTopView;
import com.faceunity.fulive.ui.control.BeautyControlView;
import com.opensource.svgaplayer.SVGAImageView;

public class IncludeLiveConnectedBindingImpl extends IncludeLiveConnectedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered from 1 because slot 0 is the root ConstraintLayout. The last id,
        // faceunityControl, takes slot 32, which gives the array size of 33 passed to mapBindings.
        sViewsWithIds.put(R.id.cardSmall, 1);
        sViewsWithIds.put(R.id.textureSmall, 2);
        sViewsWithIds.put(R.id.tvAllTime, 3);
        sViewsWithIds.put(R.id.clDefCard, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.imgLocation, 6);
        sViewsWithIds.put(R.id.tvLocation, 7);
        sViewsWithIds.put(R.id.imgHeader, 8);
        sViewsWithIds.put(R.id.clLiveTime, 9);
        sViewsWithIds.put(R.id.svgLiveTime, 10);
        sViewsWithIds.put(R.id.tvLiveTime, 11);
        sViewsWithIds.put(R.id.imgSwitchCamera, 12);
        sViewsWithIds.put(R.id.imgDecline, 13);
        sViewsWithIds.put(R.id.llFree, 14);
        sViewsWithIds.put(R.id.svgFree, 15);
        sViewsWithIds.put(R.id.tvFreeTime, 16);
        sViewsWithIds.put(R.id.tvTime, 17);
        sViewsWithIds.put(R.id.btnMessage, 18);
        sViewsWithIds.put(R.id.btnVip, 19);
        sViewsWithIds.put(R.id.btnGift, 20);
        sViewsWithIds.put(R.id.btnKickOut, 21);
        sViewsWithIds.put(R.id.btnBeauty, 22);
        sViewsWithIds.put(R.id.msgList, 23);
        sViewsWithIds.put(R.id.tvLiveKeepFace, 24);
        sViewsWithIds.put(R.id.tvLiveWaitingUser, 25);
        sViewsWithIds.put(R.id.clRecharge, 26);
        sViewsWithIds.put(R.id.svgRechargeFree, 27);
        sViewsWithIds.put(R.id.tvLiveRecharge, 28);
        sViewsWithIds.put(R.id.overLayerView, 29);
        sViewsWithIds.put(R.id.tvNoFaceDetect, 30);
        sViewsWithIds.put(R.id.liveBeautyTips, 31);
        sViewsWithIds.put(R.id.faceunityControl, 32);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeLiveConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private IncludeLiveConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument comes from the slot its id was given, in the parent's parameter order. For
        // example, btnBeauty is mapped to slot 22 and is the first view argument, so bindings[22]
        // comes first. cardSmall, in slot 1, is sixth. The leading 0 means no observable fields
        // are registered.
        super(bindingComponent, root, 0
            , (ImageView) bindings[22]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (CardView) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[26]
            , (BeautyControlView) bindings[32]
            , (ImageView) bindings[13]
            , (CircleImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[14]
            , (IMLiveVideoList) bindings[23]
            , (OverLayerTopView) bindings[29]
            , (SVGAImageView) bindings[15]
            , (IMSVGAImageView) bindings[10]
            , (SVGAImageView) bindings[27]
            , (TextureView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[24]
            , (TextView) bindings[28]
            , (TextView) bindings[11]
            , (TextView) bindings[25]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[30]
            , (TextView) bindings[17]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag used during mapping. setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because field initializers have already run, this replaces the all-ones starting mask
        // with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes are made under the object's lock so that a concurrent hasPendingBindings
                // or executeBindings sees a consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, either the starting all-ones value or 1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted, and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no change to an observed field ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the mask. No view is touched because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set and becomes 1 once the constructor calls invalidateAll. It is 0
     * after each executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
