/*
 * Holds typed references to the views of one gift-record list row and creates or attaches them
 * from the gift_records_list_user_item layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. Either path yields an instance of a concrete subclass whose constructor
 * fills the nine final view fields once. After that the references never change for the life of
 * the binding.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.widget.CircleImageView;

public abstract class GiftRecordsListUserItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView head;
    @NonNull
    public final ImageView imgGiftIcon;
    @NonNull
    public final ImageView imgNum;
    @NonNull
    public final RelativeLayout rlNo;
    @NonNull
    public final TextView tvClick;
    @NonNull
    public final TextView tvCont;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final View view;
    /**
     * Views arrive by position, and several parameters share a type: two ImageView and four
     * TextView. A subclass that swaps two of them would still compile but would store the wrong
     * view in a field, so the argument order must match this list.
     */
    protected GiftRecordsListUserItemBinding(Object bindingComponent, View root_, int localFieldCount
        , CircleImageView head, ImageView imgGiftIcon,
        ImageView imgNum, RelativeLayout rlNo,
        TextView tvClick, TextView tvCont,
        TextView tvName, TextView tvNum, View view) {
        super(bindingComponent, root_, localFieldCount);
        this.head = head;
        this.imgGiftIcon = imgGiftIcon;
        this.imgNum = imgNum;
        this.rlNo = rlNo;
        this.tvClick = tvClick;
        this.tvCont = tvCont;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.view = view;
    }
    @NonNull
    public static GiftRecordsListUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component so callers need not pass one, then defers
        // to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GiftRecordsListUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated detached and without parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GiftRecordsListUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root with attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return (GiftRecordsListUserItemBinding) ViewDataBinding.inflateInternal(inflater, com.zalsaria.live.R.layout.gift_records_list_user_item, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static GiftRecordsListUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated row is added to root; otherwise root only
        // supplies layout params for the row's root view.
        return (GiftRecordsListUserItemBinding) ViewDataBinding.inflateInternal(inflater, com.zalsaria.live.R.layout.gift_records_list_user_item, root, attachToRoot, bindingComponent);
    }
    public static GiftRecordsListUserItemBinding bind(@NonNull View view) {
        // Attaches to a view that was already inflated from this layout instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftRecordsListUserItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding class to build for the given
        // view.
        return (GiftRecordsListUserItemBinding) ViewDataBinding.bind(bindingComponent, view, com.zalsaria.live.R.layout.gift_records_list_user_item);
    }
}
