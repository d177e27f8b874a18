/*
 * Binds HotUser entries to home-list cards and turns taps on them into actions. Each holder's
 * convert fills in the avatar, name with age, region, status badge, like and say-hi icons, voice
 * clip button and boost banner, and wires their click handlers. Most actions leave through
 * EventBus posts for calls, likes, messages and voice playback, alongside analytics calls and
 * activity starts. All rows share one MediaPlayer from AudioPlayerManager, and the adapter-level
 * playingId and position fields record which row owns the current clip. Like and say-hi taps play
 * a one-loop SVGA animation and then swap in the final static icon.
 */
package com.zalsaria.live.ui.home.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.ChatSessionManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.databinding.ItemHomeDefaultBinding;
import com.zalsaria.live.helper.AudioPlayerManager;
import com.zalsaria.live.helper.ClickThrottle;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.ui.boost.BoostEntryHelper;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.event.LikeEvent;
import com.zalsaria.live.ui.event.VoicePlayingEvent;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.VoiceAnimHelper;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.opensource.svgaplayer.SVGACallback;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class HomeDefaultAdapter extends BaseQuickAdapter<HotUser, HomeDefaultAdapter.HomeDefaultHolder> {
    // Voice playback state shared by all items of the list
    private long playingId;
    /**
     * position is the adapter position of the row that started the current clip; playingId is that
     * user's id, with 0 meaning no clip is playing.
     */
    private int position;

    public HomeDefaultAdapter() {
        super(null);
    }

    @Override
    protected void convert(HomeDefaultHolder holder, HotUser hotUser) {
        holder.convert(hotUser);
    }

    @Override
    protected HomeDefaultHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new HomeDefaultHolder(ItemHomeDefaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }




    class HomeDefaultHolder extends BaseQuickViewHolder<HotUser, ItemHomeDefaultBinding> {
        private VoiceAnimHelper voiceAnimHelper;

        public HomeDefaultHolder(ItemHomeDefaultBinding binding) {
            super(binding);
        }

        @Override
        public void convert(HotUser hotUser) {
            super.convert(hotUser);

            // Rebuilt on every bind so it drives the voice views of the row now bound; playVoice
            // and resetVoiceView both use it.
            voiceAnimHelper = new VoiceAnimHelper(mBinding.tvVoiceTime, mBinding.imgVoice);

            Glide.with(mBinding.imgIcon)
                    .asDrawable()
                    .load(hotUser.getAvatar())
                    .apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.default_male))
                    .into(mBinding.imgIcon);

            // Joins nickname, the age_mark string and age, e.g. nickname, then mark, then 24.
            String name = hotUser.getNickname() + ResourceUtils.getResources().getString(R.string.age_mark) + hotUser.getAge();
            mBinding.tvName.setText(name);

            // An empty localized region text falls back to the raw country string.
            String tvLocation = StringResourceHelper.getRegionText(hotUser.getCountryCode());

            if (TextUtils.isEmpty(tvLocation)) {
                mBinding.tvLocation.setText(hotUser.getCountry());
            } else {
                mBinding.tvLocation.setText(tvLocation);
            }

            // The video icon is shown only for users with a non-empty video URL.
            if (TextUtils.isEmpty(hotUser.getVideoUrl())) {
                mBinding.imgVideoIcon.setVisibility(View.GONE);
            } else {
                mBinding.imgVideoIcon.setVisibility(View.VISIBLE);
            }

            if (hotUser.isAvailable()) {
                ResourceUtils.setBackground(mBinding.tvState, R.mipmap.bg_user_call_state);
                mBinding.tvState.setText(R.string.available);
            } else {
                ResourceUtils.setBackground(mBinding.tvState, R.mipmap.bg_user_busy_state);
                mBinding.tvState.setText(R.string.busy);
            }

            mBinding.imgVideo.setOnClickListener(v -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_video_call");
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_call_video", 1000, hotUser.getUserId());
                // The call event carries the user id and call type 2.
                EventBus.getDefault().post(new IMCallEvent(hotUser.getUserId(), 2, ImChatConverter.fromProfile(hotUser)));
            });
            // Gives each row a distinct transition name, e.g. "image_3", so the shared-element
            // transition in openProfile targets this row's avatar.
            String imageName = "image_" + getAdapterPosition();
            mBinding.imgIcon.setTransitionName(imageName);
            itemView.setOnClickListener(v -> {
                openProfile(hotUser, imageName, v);
            });

            // Captured at bind time and passed to onLikeClick; the icon changes only when the row
            // is rebound or the like animation finishes.
            boolean isLike = hotUser.isLiked();
            if (isLike) {
                mBinding.imgLike.setImageResource(R.mipmap.icon_like_yes);
            } else {
                mBinding.imgLike.setImageResource(R.mipmap.icon_like_no);
            }

            Glide.with(
                    mBinding.imgCountry)
                    .load(hotUser.getCountryIcon())
                    .apply(
                            RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4))).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.imgCountry);

            mBinding.imgLike.setVisibility(View.VISIBLE);
            mBinding.imgLike.setOnClickListener(v -> {
                onLikeClick(isLike, hotUser, v);
            });
            // A boost status of 1 selects the boost variants of the say-hi icon and animation and
            // shows the boost banner.
            boolean boost = hotUser.getBoostStatus() == 1;
            // A hi status of 1 means a hi was already sent: the icon shows the after state, and
            // tapping opens the chat instead of sending.
            if (hotUser.getHiStatus() == 1) {
                mBinding.imgHi.setImageResource(R.mipmap.icon_say_hi_after);
            } else {
                mBinding.imgHi.setImageResource(boost ? R.mipmap.icon_say_hi_p : R.mipmap.icon_say_hi_before);
            }
            mBinding.imgHi.setOnClickListener(v -> {
                onSayHiClick(hotUser, boost, v);
            });

            // INVISIBLE keeps the voice area's space when there is no clip.
            if (TextUtils.isEmpty(hotUser.getVoiceUrl())) {
                mBinding.llVoice.setVisibility(View.INVISIBLE);
            } else {
                mBinding.llVoice.setVisibility(View.VISIBLE);
                mBinding.tvVoiceTime.setVisibility(View.GONE);
                mBinding.llVoice.setOnClickListener(v -> onVoiceClick(hotUser, v));
                // Returns the voice area to its idle state and sets the container's width to the
                // icon's current width.
                adjustVoiceWidth();
            }

            if (boost) {
                mBinding.clBoost.setVisibility(View.VISIBLE);
                // Skips reloading while the animation is already running, so rebinding a boosted
                // row does not restart it.
                if (!mBinding.svgBoost.isAnimating()) {
                    SvgaLoader.load("boost.svga", mBinding.svgBoost);
                }
            } else {
                mBinding.clBoost.setVisibility(View.INVISIBLE);
            }

            // Set on every bind; while clBoost is INVISIBLE it receives no taps.
            mBinding.clBoost.setOnClickListener(v -> {
                BoostEntryHelper.openBoostPage();
            });
        }

        private void playVoice(HotUser hotUser) {
            try {
                MediaPlayer player = AudioPlayerManager.getInstance().getPlayer();
                if (player == null) return;
                // When a clip is playing, reset stops it, and the event carries the stored
                // position together with this row's user id.
                if (player.isPlaying()) {
                    player.reset();
                    EventBus.getDefault().post(new VoicePlayingEvent(HomeDefaultAdapter.this.position, hotUser.getUserId()));
                    // A second tap on the clip that is playing only stops it
                    if (HomeDefaultAdapter.this.playingId != 0 && HomeDefaultAdapter.this.playingId == hotUser.getUserId()) {
                        resetVoiceView();
                        return;
                    }
                }
                // Records this row as the clip owner before starting, so a later tap can tell a
                // repeat tap from a switch to another row.
                HomeDefaultAdapter.this.position = getAdapterPosition();
                HomeDefaultAdapter.this.playingId = hotUser.getUserId();
                // reset returns the player to the idle state, which setDataSource requires.
                player.reset();
                player.setDataSource(hotUser.getVoiceUrl());
                // prepareAsync returns at once; the listener runs once the clip is ready.
                player.setOnPreparedListener(mp -> {
                // Duration is in milliseconds and is shown as seconds modulo 60 plus two
                // apostrophes, e.g. 75000 ms shows "15''"; a zero duration leaves the clip
                // unplayed.
                int duration = mp.getDuration();
                if (duration != 0) {
                    String voiceTimeStr = String.format("%s%s", (duration / 1000 % 60) + "", "''");
                    voiceAnimHelper.start();
                    mBinding.tvVoiceTime.setText(voiceTimeStr);
                    mBinding.svgVoice.setVisibility(View.VISIBLE);
                    SvgaLoader.load("record_play.svga", mBinding.svgVoice);
                    mBinding.imgVoice.setVisibility(View.INVISIBLE);

                    mp.start();
                }
                });
                player.prepareAsync();
                player.setOnCompletionListener(this::onPlayCompletion);
                player.setOnErrorListener(this::onPlayError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * With a top activity, opens details with a shared-element avatar transition and the photo
         * list, using the avatar alone when photos is null; without one, it starts from the
         * application context with no transition.
         */
        private void openProfile(HotUser hotUser, String imageName, View v) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_profile");
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                String[] photos = hotUser.getPhotos();
                if (photos == null) photos = new String[]{hotUser.getAvatar()};
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        mBinding.imgIcon, imageName);

                DetailsActivity.start(activity, hotUser.getUserId(), getAdapterPosition(), optionsCompat, photos,
                        1000);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), hotUser.getUserId(), getAdapterPosition(), 1000);
            }
        }

        /**
         * Always hides the icon and posts the current like state. Only an unliked user gets the
         * one-loop like animation, which ends on the liked icon; for an already-liked user the
         * icon stays hidden until the row is rebound.
         */
        private void onLikeClick(boolean isLike, HotUser hotUser, View v) {
            mBinding.imgLike.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new LikeEvent(getAdapterPosition(), isLike, hotUser.getUserId(), true));

            if (!isLike) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_like");
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_like", 1000, hotUser.getUserId());
                mBinding.imgLike.setVisibility(View.INVISIBLE);
                mBinding.svgLike.setVisibility(View.VISIBLE);

                SvgaLoader.load("like.svga", mBinding.svgLike);

                mBinding.svgLike.setLoops(1);
                mBinding.svgLike.setCallback(new SVGACallback() {
                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        mBinding.svgLike.setVisibility(View.INVISIBLE);
                        mBinding.imgLike.setImageResource(R.mipmap.icon_like_yes);
                    }
                });

            }
        }

        /**
         * Once a hi is sent, a tap opens the chat. Otherwise ClickThrottle gates a send through
         * ChatSessionManager, an IMMessageEvent post and the hi animation; a throttled tap does
         * nothing.
         */
        private void onSayHiClick(HotUser hotUser, boolean boost, View v) {
            if (hotUser.getHiStatus() == 1) {
                IMChatActivity.start(SocialApplication.getContext(), hotUser.getUserId(), ImChatConverter.fromProfile(hotUser));
            } else {
                if (ClickThrottle.canClick()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_sayhi");
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_say_hi", 1000, hotUser.getUserId());
                    ChatSessionManager
                            .getInstance()
                            .sendWithScene(hotUser.getUserId(), ImChatConverter.fromProfile(hotUser), 1);

                    EventBus.getDefault().post(new IMMessageEvent(getAdapterPosition(), hotUser.getUserId(), ImChatConverter.fromProfile(hotUser), 1000));
                    playHiAnimation(boost);
                }
            }
        }

        private void onVoiceClick(HotUser hotUser, View v) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_voice");
            playVoice(hotUser);
        }


        /**
         * Clearing playingId means the next tap on this row starts the clip again instead of only
         * stopping it.
         */
        private void onPlayCompletion(MediaPlayer mp) {
            HomeDefaultAdapter.this.playingId = 0;
            resetVoiceView();
        }

        private boolean onPlayError(MediaPlayer mp, int what, int extra) {
            HomeDefaultAdapter.this.playingId = 0;
            resetVoiceView();
            // Returning false tells MediaPlayer the error is unhandled, so it also calls the
            // completion listener.
            return false;
        }


        /**
         * Puts the voice area back to idle: stops the SVGA, hides it, shows the static icon and
         * stops the time animation.
         */
        private void resetVoiceView() {
            mBinding.svgVoice.stopAnimation();
            mBinding.svgVoice.setVisibility(View.INVISIBLE);
            mBinding.imgVoice.setVisibility(View.VISIBLE);
            voiceAnimHelper.stop();
        }

        private void adjustVoiceWidth() {
            mBinding.svgVoice.stopAnimation();
            mBinding.svgVoice.setVisibility(View.INVISIBLE);
            mBinding.imgVoice.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mBinding.llVoice.getLayoutParams();
            int width = mBinding.imgVoice.getWidth();
            layoutParams.width = width;
            mBinding.llVoice.setLayoutParams(layoutParams);
        }


        /**
         * Plays the boost or plain hi animation once, then shows the after icon and hides the
         * animation view.
         */
        private void playHiAnimation(boolean boost) {
            mBinding.imgHi.setVisibility(View.INVISIBLE);
            SvgaLoader.load(boost ? "boost_hi.svga" : "hi.svga", mBinding.svgHi);

            mBinding.svgHi.setLoops(1);
            mBinding.svgHi.setCallback(new SVGACallback() {
                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    mBinding.imgHi.setImageResource(R.mipmap.icon_say_hi_after);
                    mBinding.imgHi.setVisibility(View.VISIBLE);
                    mBinding.svgHi.setVisibility(View.INVISIBLE);
                }
            });
        }


    }

}
