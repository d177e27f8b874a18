/*
 * Binds anchors for a dialog: each row shows name, nation flag, gender icon, cover image and a
 * status button, and pulses its imgGoBg view with an endless animator. Every animator started
 * while binding is kept in mAnimators, so rebinding a recycled row cancels that view's old pulse
 * and stopVideoGuideAnimator can cancel all of them. Since the animators repeat forever, the owner
 * must call it when the list is no longer shown.
 */
package com.zalsaria.live.ui.anchor.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.net.bean.AnchorInfo;
import com.zalsaria.live.databinding.ItemAnchorDialogBinding;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.glide.ImageTransformation;

public class AnchorDialogAdapter extends BaseQuickAdapter<AnchorInfo, AnchorDialogAdapter.DialogHolder> {

    /**
     * Latest pulse animator; it is also held in mAnimators.
     */
    private ObjectAnimator mAnimator;

    /**
     * Holds at most one animator per imgGoBg view.
     */
    private final List<ObjectAnimator> mAnimators = new ArrayList<>();

    private CallBack mCallBack;

    // Indexed by the anchor's status value
    private int[] iConDrawable =new int[]{R.drawable.yes_anchor_press, R.drawable.yes_anchor_press, R.drawable.no_anchor_press, R.drawable.don_anchor_press};

    public AnchorDialogAdapter() {
        super(null);
    }

    @Override
    protected void convert(@NonNull DialogHolder holder, AnchorInfo anchorInfo) {
        holder.convert(anchorInfo);
    }

    @NonNull
    @Override
    protected AnchorDialogAdapter.DialogHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return new DialogHolder(ItemAnchorDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class DialogHolder extends BaseQuickViewHolder<AnchorInfo, ItemAnchorDialogBinding> {

        public DialogHolder(ItemAnchorDialogBinding binding) {
            super(binding);
        }

        public void convert(AnchorInfo info) {
            super.convert(info);
            mBinding.tvName.setText(info.getName());
            mBinding.tvNation.setText(info.getNation());
            // Only gender 1 gets the boy icon; any other value falls to the girl icon.
            if(info.getGender()==1) {
                ResourceUtils.setLeftDrawable(mBinding.tvName, R.drawable.boy_icon_small);
            }else {
                ResourceUtils.setLeftDrawable(mBinding.tvName, R.drawable.girl_icon_small);
            }

            Glide.with(mBinding.imgLocation).load(info.getNationIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgLocation);
            initVideo(mBinding, info);

            // getStatus() must be 0 to 3, the indices of iConDrawable; 0 and 1 map to the same
            // drawable.
            mBinding.imgClick.setImageResource(iConDrawable[info.getStatus()]);
            addOnClickListener(mBinding.imgClick.getId());

            // Each bind creates a new endless animator; the one still running on this row's view
            // is cancelled first.
            startVideoGuideAnimator(mBinding);

        }
    }

    /**
     * Resets visibility on each bind so a recycled row drops the last item's state, then loads the
     * cover with a white placeholder shown until Glide finishes.
     */
    private void initVideo(ItemAnchorDialogBinding binding, AnchorInfo anchor) {
        binding.imgBg.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);


        Glide.with(binding.imgBg)
                .load(anchor.getCover())
                .apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.bg_default_white_6))
                .into(binding.imgBg);


    }

    private void startVideoGuideAnimator(ItemAnchorDialogBinding mBinding) {


            // Matches by view identity: a rebound row reuses the same imgGoBg view, so its old
            // animator is cancelled and removed before a new one is added, which keeps the list
            // from growing on every scroll.
            for (Iterator<ObjectAnimator> it = mAnimators.iterator(); it.hasNext(); ) {
                ObjectAnimator old = it.next();
                if (old.getTarget() == mBinding.imgGoBg) {
                    old.cancel();
                    it.remove();
                }
            }
            // Each one-second cycle scales from 1 to 1.3 while alpha fades from 0.5 to 0; with the
            // accelerate-decelerate curve, halfway through it is at scale 1.15 and alpha 0.25,
            // then RESTART snaps back to the start values.
            PropertyValuesHolder property1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f);
            PropertyValuesHolder property2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f);
            PropertyValuesHolder property3 = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f);
            mAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.imgGoBg, property1, property2, property3).setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);


            mAnimator.setDuration(1000);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimators.add(mAnimator);
            mAnimator.start();

    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {

    }

    /**
     * Cancels every animator started by the binds, one per row view.
     */
    public void stopVideoGuideAnimator() {

        for (ObjectAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
        if (mAnimator != null) {
            mAnimator.cancel();
        }

    }
}
