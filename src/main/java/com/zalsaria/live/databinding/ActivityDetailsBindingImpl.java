/*
 * Concrete binding for activity_details that locates every view once at construction and
 * afterwards tracks only whether a rebind is pending. A static table maps each view id to a slot
 * in the array filled by mapBindings, and the private constructor casts those slots into the
 * superclass fields. No variables or observed fields are held, so setVariable, onFieldChange and
 * executeBindings change no view. The single dirty bit is set by invalidateAll and cleared by
 * executeBindings, always while synchronized on the binding.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class ActivityDetailsBindingImpl extends ActivityDetailsBinding {

    /**
     * sIncludes stays null, so mapBindings handles no child layout as a separately bound include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so the ids
        // take 1 to 45 and the array needs 46 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.ll_voice, 3);
        sViewsWithIds.put(R.id.tvVoiceTime, 4);
        sViewsWithIds.put(R.id.imgSvgVoice, 5);
        sViewsWithIds.put(R.id.svgVoice, 6);
        sViewsWithIds.put(R.id.svgLive, 7);
        sViewsWithIds.put(R.id.imgLike, 8);
        sViewsWithIds.put(R.id.likeCount, 9);
        sViewsWithIds.put(R.id.dot_container, 10);
        sViewsWithIds.put(R.id.tvName, 11);
        sViewsWithIds.put(R.id.tvAge, 12);
        sViewsWithIds.put(R.id.imgCountry, 13);
        sViewsWithIds.put(R.id.vLine, 14);
        sViewsWithIds.put(R.id.clContentView, 15);
        sViewsWithIds.put(R.id.consGift, 16);
        sViewsWithIds.put(R.id.tvGift, 17);
        sViewsWithIds.put(R.id.tvGiftClick, 18);
        sViewsWithIds.put(R.id.giftRecycler, 19);
        sViewsWithIds.put(R.id.clScore, 20);
        sViewsWithIds.put(R.id.tvScore, 21);
        sViewsWithIds.put(R.id.scoreRecycler, 22);
        sViewsWithIds.put(R.id.clIWant, 23);
        sViewsWithIds.put(R.id.tvIWant, 24);
        sViewsWithIds.put(R.id.tvIWantTitle, 25);
        sViewsWithIds.put(R.id.clAboutMe, 26);
        sViewsWithIds.put(R.id.tvAboutMe, 27);
        sViewsWithIds.put(R.id.tvAboutMeTitle, 28);
        sViewsWithIds.put(R.id.recyclerLayout, 29);
        sViewsWithIds.put(R.id.recycler, 30);
        sViewsWithIds.put(R.id.view_line, 31);
        sViewsWithIds.put(R.id.adLayout, 32);
        sViewsWithIds.put(R.id.titleMenu, 33);
        sViewsWithIds.put(R.id.img_back, 34);
        sViewsWithIds.put(R.id.imgSetting, 35);
        sViewsWithIds.put(R.id.video_layout, 36);
        sViewsWithIds.put(R.id.videoView, 37);
        sViewsWithIds.put(R.id.progress_bar, 38);
        sViewsWithIds.put(R.id.video_call, 39);
        sViewsWithIds.put(R.id.llBottomTable, 40);
        sViewsWithIds.put(R.id.imgGift, 41);
        sViewsWithIds.put(R.id.imgVoice, 42);
        sViewsWithIds.put(R.id.imgVideo, 43);
        sViewsWithIds.put(R.id.clHi, 44);
        sViewsWithIds.put(R.id.imgHi, 45);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 46: one root slot plus the 45 id slots registered above. mapBindings
        // walks the view tree under root and stores each view in the slot its id maps to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count. Each cast then takes the slot registered for that
        // field's id, in the superclass parameter order. For example, adLayout comes first and
        // R.id.adLayout maps to 32, so bindings[32] leads the list.
        super(bindingComponent, root, 0
            , (com.zalsaria.live.ads.AdLimitLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[39]
            , (com.zalsaria.live.widget.AttachConstraintlayout) bindings[36]
            , (android.widget.VideoView) bindings[37]
            , (android.view.View) bindings[31]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root, leaving the view's plain tag
        // unset.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance instead of mapping the views again.
        setRootTag(root);
        // Marks the binding dirty as soon as the views are mapped, so one rebind is scheduled
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked. Setting it to 0x1 makes
                // hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Leaves the scheduling of the actual rebind to the superclass instead of binding right
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // change made on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored and the call reports true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty bit. No view is updated because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-bits value lasts only until the constructor's invalidateAll. Field initializers run
     * right after the super call, so invalidateAll then replaces this value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
