/*
 * Builds the full-screen hot-list pages, one user per page, each 80% of the screen wide. Each page
 * has its own photo pager with dot indicators, a first-run guide, and like, say-hi, video-call and
 * details actions. Every bind is routed to the holder. A "payload" string refreshes only the like
 * and say-hi buttons, and anything else rebinds the whole page. The holder keeps the banner URL
 * list, which both the pager listener and the dot code read, and a like-animation flag that blocks
 * repeat taps. User actions leave the holder as EventBus events, analytics calls or activity
 * starts.
 */
package com.zalsaria.live.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.ChatSessionManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ItemHomeFullBinding;
import com.zalsaria.live.helper.ClickThrottle;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.ui.boost.BoostEntryHelper;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.event.LikeEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFullScreenAdapter extends BaseQuickAdapter<HotUser, HomeFullScreenAdapter.FullScreenViewHolder> {

    public HomeFullScreenAdapter() {
        super(null);
    }

    /**
     * Left empty because all binding runs through the holder's own convert methods, called from
     * onBindViewHolder below.
     */
    @Override
    protected void convert(FullScreenViewHolder helper, HotUser item) {
    }

    @Override
    public void onBindViewHolder(@NonNull FullScreenViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The width is forced on every bind, payload or not, to 80% of the screen width; on a 1080
        // px screen each page is 864 px wide.
        ViewGroup.LayoutParams viewGroup = holder.itemView.getLayoutParams();
        viewGroup.width = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        holder.itemView.setLayoutParams(viewGroup);

        // Only the first payload is inspected. The string "payload" selects the partial rebind of
        // the like and say-hi buttons, and an empty list or any other payload falls back to a full
        // bind.
        if (payloads.size() > 0) {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                String action = (String) payload;
                if (TextUtils.equals("payload", action)) {
                    holder.convert(getItem(position), payloads);
                } else {
                    holder.convert(getItem(position));
                }
            } else {
                holder.convert(getItem(position));
            }
        } else {
            holder.convert(getItem(position));
        }
    }

    @Override
    protected FullScreenViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemHomeFullBinding binding = ItemHomeFullBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FullScreenViewHolder(binding);
    }

    /**
     * The holder is also the pager's page-change listener so that swipes can move the dot
     * selection. bannerUrls is rebuilt on each full bind, and buildDots and onPageSelected both
     * size against it.
     */
    class FullScreenViewHolder extends BaseQuickViewHolder<HotUser, ItemHomeFullBinding> implements ViewPager.OnPageChangeListener {
        private List<String> bannerUrls;
        private boolean showGuide;
        /**
         * Raised while the like scale animation runs, so that onLikeClicked ignores taps until the
         * animation ends.
         */
        private boolean likeAnimating;

        public FullScreenViewHolder(ItemHomeFullBinding binding) {
            super(binding);
        }

        @Override
        public void convert(HotUser item) {
            super.convert(item);

            // The list always ends up with at least one entry, since the avatar is added when
            // there are no images (a null avatar still counts). Because of this, the divisions by
            // its size in buildDots and onPageSelected never divide by zero.
            bannerUrls = new ArrayList<>();
            bannerUrls.clear();
            String[] images = item.getImages();
            if (images != null && images.length > 0) {
                bannerUrls.addAll(Arrays.asList(images));
            } else {
                bannerUrls.add(item.getAvatar());
            }

            // A new pager adapter is made per bind. The listener is removed before it is added so
            // that a rebound holder is registered only once and gets one onPageSelected per swipe.
            BannerPageAdapter adapter = new BannerPageAdapter(bannerUrls);
            mBinding.viewPager.setAdapter(adapter);
            mBinding.viewPager.removeOnPageChangeListener(this);
            mBinding.viewPager.addOnPageChangeListener(this);
            // Resetting to page 0 has to happen before buildDots, because buildDots reads the
            // current item to decide which dot starts selected.
            mBinding.viewPager.setCurrentItem(0);

            buildDots();

            mBinding.tvName.setText(item.getNickname());
            if (item.isOnline()) {
                ResourceUtils.setStartDrawable(mBinding.tvName, R.drawable.ic_label_verified);
            } else {
                ResourceUtils.setStartDrawable(mBinding.tvName, R.drawable.ic_verify_canceled);
            }
            mBinding.tvAge.setText(String.valueOf(item.getAge()));
            if (item.getGender() == 1) {
                ResourceUtils.setStartDrawable(mBinding.tvAge, R.drawable.ic_male);
            } else if (item.getGender() == 2) {
                ResourceUtils.setStartDrawable(mBinding.tvAge, R.drawable.ic_female);
            }

            // Fixed at bind time from the adapter position. openDetails passes it with imgBoost as
            // the shared element of the scene transition.
            final String transitionName = "image_" + getAdapterPosition();

            boolean boosted = item.getBoostState() == 1;
            if (boosted) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout whether or not
                // the user is boosted.
                mBinding.imgBoost.setVisibility(View.VISIBLE);
            } else {
                mBinding.imgBoost.setVisibility(View.INVISIBLE);
            }
            mBinding.imgBoost.setOnClickListener(v -> BoostEntryHelper.openBoostPage());

            // The guide only starts on the first item while none of its steps has been completed.
            showGuide = !AppPrefs.getInstance().isGuideHorizontal() && !AppPrefs.getInstance().isGuideVertical()
                    && !AppPrefs.getInstance().isGuideClick() && getAdapterPosition() == 0;
            // On the first item with no step done, this opens the overlay at the vertical step. On
            // any other item it only hides the overlay.
            showGuide(showGuide);
            mBinding.clVertical.setOnClickListener(this::onVerticalGuideClick);
            mBinding.clHorizontal.setOnClickListener(this::onHorizontalGuideClick);

            // These are kept in their own methods because the payload path, convert(item,
            // payloads), calls them without a full rebind.
            bindLikeButton(item);
            bindSayHiButton(item);

            mBinding.vLeft.setOnClickListener(this::onPrevClick);
            mBinding.vRight.setOnClickListener(this::onNextClick);
            mBinding.clClick.setOnClickListener(this::onClickGuideClick);
            mBinding.vBottom.setOnClickListener(((v) -> onDetailsClick(item, transitionName, v)));

            // Logged on every full bind, so a page that is rebound counts as another show.
            MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_video_button_show");
            mBinding.imgVideo.setOnClickListener(v -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_video_call");
                MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_video_button_click");

                // The call is not started here. After the source and page are recorded, it is
                // handed off as an IMCallEvent carrying the user id, the literal 2 and a converted
                // profile.
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_call_video", 1009, item.getUserId());
                AnalyticsManager.getInstance().setSource("vip_hot_video");

                AnalyticsManager.getInstance().setCurrentPage("hot");
                EventBus.getDefault().post(new IMCallEvent(item.getUserId(), 2, ImChatConverter.fromProfile(item)));
            });
        }

        @Override
        public void convert(HotUser item, List<Object> payloads) {
            // A null list runs only the base holder's convert, not this class's full bind. Any
            // non-null list refreshes just the like and say-hi buttons. From onBindViewHolder the
            // list is never null.
            if (payloads == null) {
                super.convert(item);
            } else {
                bindLikeButton(item);
                bindSayHiButton(item);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the pager position onto a dot index; with 3 URLs, position 4 selects dot 1.
            int realPosition = position % bannerUrls.size();
            selectDot(realPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        private void buildDots() {
            mBinding.dotContainer.removeAllViews();
            // Here realPosition is the dot count. Each dot gets an equal share of 60% of the
            // screen width plus a 4 dp right margin. On a 1080 px screen with 3 URLs, each dot is
            // 648 / 3 = 216 px wide and 3 dp tall.
            int realPosition = bannerUrls.size();
            int startPosition = mBinding.viewPager.getCurrentItem();
            int containerWidth = (int) (0.6 * ScreenUtils.getScreenWidth());
            int space = ScreenUtils.dp2px(4);
            int width = containerWidth / realPosition;
            int height = ScreenUtils.dp2px(3);
            for (int i = 0; i < realPosition; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setBackgroundResource(R.drawable.bg_indicator);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.rightMargin = space;
                mBinding.dotContainer.addView(imageView, layoutParams);
                // The dot matching the current pager item starts selected; after the reset to page
                // 0 in convert, that is the first dot.
                imageView.setSelected(startPosition % realPosition == i);
            }

            // A single photo shows no indicator; the row is hidden but keeps its space.
            if (realPosition <= 1) {
                mBinding.dotContainer.setVisibility(View.INVISIBLE);
            } else {
                mBinding.dotContainer.setVisibility(View.VISIBLE);
            }
        }

        private void selectDot(int realPosition) {
            int count = mBinding.dotContainer.getChildCount();
            if (count <= 0) return;
            for (int i = 0; i < count; i++) {
                mBinding.dotContainer.getChildAt(i).setSelected(realPosition == i);
            }
        }

        private void showClickGuide() {
            mBinding.clClick.setVisibility(View.VISIBLE);
        }

        private void showHorizontalGuide() {
            mBinding.clHorizontal.setVisibility(View.VISIBLE);
        }

        private void showVerticalGuide() {
            mBinding.clVertical.setVisibility(View.VISIBLE);
        }

        /**
         * Every step shown by updateGuide first calls this, so only one guide panel is visible at
         * a time.
         */
        private void hideGuideViews() {
            mBinding.clClick.setVisibility(View.INVISIBLE);
            mBinding.clHorizontal.setVisibility(View.INVISIBLE);
            mBinding.clVertical.setVisibility(View.INVISIBLE);
        }

        private void bindLikeButton(HotUser item) {
            // Captured at bind time, so the click handler acts on this value until the next
            // rebind, not on later changes to the item.
            final boolean liked = item.isLiked();
            if (liked) {
                mBinding.imgLike.setImageResource(R.drawable.ic_online_like);
            } else {
                mBinding.imgLike.setImageResource(R.drawable.ic_online_like_center);
            }
            mBinding.imgLike.setOnClickListener((v) -> onLikeClicked(liked, item, v));
        }

        private void onLikeClicked(boolean liked, HotUser item, View v) {
            // Taps during the like animation are dropped, so no second LikeEvent is posted
            // mid-animation.
            if (likeAnimating) return;

            // Both branches post a LikeEvent for this position and user, and its second argument
            // is the current liked state. Only a new like is tracked in analytics.
            if (liked) {
                EventBus.getDefault().post(new LikeEvent(getAdapterPosition(), true, item.getUserId(), true));
            } else {
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_like", 1011, item.getUserId());
                MobclickAgent.onEvent(SocialApplication.getContext(), "profile_like");

                EventBus.getDefault().post(new LikeEvent(getAdapterPosition(), false, item.getUserId(), true));
            }

            playLikeAnimation(liked);
        }

        private void playLikeAnimation(boolean liked) {
            // Unliking just swaps to the unliked icon with no animation; only a new like plays the
            // scale bounce.
            if (liked) {
                mBinding.imgLike.setImageResource(R.drawable.ic_online_like_center);
            } else {
                // The four values sit at interpolated fractions 0, 1/3, 2/3 and 1, so over 700 ms
                // the icon shrinks to 0, overshoots to 1.3, then settles at 1.
                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f, 1.3f, 1f);
                keepAnimation(animator, mBinding.imgLike);
                animator.addUpdateListener(this::onLikeAnimationUpdate);
                // The flag is raised when the animation starts and cleared when it ends, which
                // bounds the window in which onLikeClicked ignores taps.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        likeAnimating = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        likeAnimating = true;
                    }
                });
                animator.setDuration(700);
                animator.start();
            }
        }

        private void onLikeAnimationUpdate(ValueAnimator animator) {
            float value = (float) animator.getAnimatedValue();
            mBinding.imgLike.setScaleX(value);
            mBinding.imgLike.setScaleY(value);
            // Swap the icon while the button is scaled down to nothing.
            if (animator.getAnimatedFraction() >= 1f / 3f) {
                mBinding.imgLike.setImageResource(R.drawable.ic_online_like);
            }
        }

        private void bindSayHiButton(HotUser item) {
            // Captured by the click listener, so the SVGA variant follows the boost state at bind
            // time.
            boolean boosted = item.getBoostState() == 1;
            // In state 1 the button shows the chat icon and opens the chat (see onSayHiClicked).
            // Otherwise it shows the say-hi icon, and boosted users get their own variant and a
            // show event.
            if (item.getHiState() == 1) {
                mBinding.imgHi.setImageResource(R.drawable.ic_online_chat);
            } else {
                mBinding.imgHi.setImageResource(boosted ? R.drawable.bg_hot_new_sayhi_normal : R.drawable.ic_online_hi);
                if (boosted) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_Say_Hi_button_show");
                }
            }
            mBinding.imgHi.setOnClickListener((v) -> onSayHiClicked(item, boosted, v));
        }

        private void onSayHiClicked(HotUser item, boolean boosted, View v) {
            if (item.getHiState() == 1) {
                IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromProfile(item));
            } else {
                // ClickThrottle gates repeated taps. The hi is sent through ChatSessionManager and
                // announced with an IMMessageEvent for this position, and then the animation
                // starts.
                if (ClickThrottle.canClick()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_sayhi");

                    ChatSessionManager.getInstance().sendSayHi(item.getUserId(), ImChatConverter.fromProfile(item));
                    EventBus.getDefault().post(new IMMessageEvent(getAdapterPosition(), item.getUserId(), ImChatConverter.fromProfile(item), 1000));

                    playSayHiAnimation(boosted);

                    MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_Say_Hi_button_click");
                }
            }
        }

        private void playSayHiAnimation(boolean boosted) {
            // The static button is hidden while the SVGA plays once in its place. onFinished
            // brings it back with the chat icon.
            mBinding.imgHi.setVisibility(View.INVISIBLE);
            SvgaLoader.load(boosted ? "boost_hi.svga" : "hi.svga", mBinding.svgHi);
            mBinding.svgHi.setLoops(1);
            mBinding.svgHi.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                @Override
                public void onFinished() {
                    mBinding.imgHi.setImageResource(R.drawable.ic_online_chat);
                    mBinding.imgHi.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onPause() {
                }
            });
        }

        /**
         * Each guide tap marks its own step done in AppPrefs, and updateGuide then moves on to the
         * next pending step; the horizontal and vertical handlers below work the same way.
         */
        private void onClickGuideClick(View v) {
            AppPrefs.getInstance().setGuideClick(true);
            updateGuide();
        }

        private void onNextClick(View v) {
            // Moves the photo pager one page with a smooth scroll. ViewPager clamps targets
            // outside its range, so Next on the last photo and Prev on the first stay where they
            // are.
            int currentItem = mBinding.viewPager.getCurrentItem() + 1;
            mBinding.viewPager.setCurrentItem(currentItem, true);
        }

        private void onPrevClick(View v) {
            int currentItem = mBinding.viewPager.getCurrentItem() - 1;
            mBinding.viewPager.setCurrentItem(currentItem, true);
        }

        private void onHorizontalGuideClick(View v) {
            AppPrefs.getInstance().setGuideHorizontal(true);
            updateGuide();
        }

        private void onVerticalGuideClick(View v) {
            AppPrefs.getInstance().setGuideVertical(true);
            updateGuide();
        }

        // Shows the next pending guide step, or closes the guide once all steps are done.
        private void updateGuide() {
            // Steps are checked in a fixed order: vertical, then horizontal, then click, whatever
            // order the flags were set in. When all three are set, the overlay closes and the
            // plain string "HOT_GUIDE_FINISH" is posted on EventBus.
            if (!AppPrefs.getInstance().isGuideVertical()) {
                hideGuideViews();
                showVerticalGuide();
            } else if (!AppPrefs.getInstance().isGuideHorizontal()) {
                hideGuideViews();
                showHorizontalGuide();
            } else if (!AppPrefs.getInstance().isGuideClick()) {
                hideGuideViews();
                showClickGuide();
            } else {
                showGuide(false);
                EventBus.getDefault().post("HOT_GUIDE_FINISH");
            }
        }

        private void onDetailsClick(HotUser item, String transitionName, View v) {
            openDetails(item, transitionName);
        }

        private void openDetails(HotUser item, String transitionName) {
            // With a top activity, the details page opens with a shared-element transition from
            // imgBoost and the image list. Without one, it opens from the application context with
            // neither.
            Activity currentActivity = ActivityStack.getInstance().getTopActivity();
            if (currentActivity != null) {
                String[] images = item.getImages();
                // Only a null image array is replaced with the avatar; an empty array is passed on
                // as it is.
                if (images == null) {
                    images = new String[]{item.getAvatar()};
                }
                ActivityOptionsCompat compat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(currentActivity,
                                mBinding.imgBoost, transitionName);
                DetailsActivity.start(currentActivity, item.getUserId(), getAdapterPosition(), compat, images, 1000);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), getAdapterPosition(), 1000);
            }
            MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_profile");
        }

        private void showGuide(boolean show) {
            // Visibility is set after updateGuide, so the overlay appears with its first pending
            // step already chosen.
            if (show) {
                updateGuide();
            }
            mBinding.clGuide.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
