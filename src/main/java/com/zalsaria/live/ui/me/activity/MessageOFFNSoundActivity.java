/*
 * Settings screen with two switches that mirror the sound-off and vibrate flags kept in AppPrefs.
 * initView seeds each switch from the stored value, then each toggle writes straight back to
 * AppPrefs, so there is no separate save step; the back arrow just finishes the activity.
 */
package com.zalsaria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.MessageOffActivityBinding;

public class MessageOFFNSoundActivity extends BaseActivity<MessageOffActivityBinding> {

  @Override protected void initView() {
    systemBar();
    // The stored state is applied before the listeners are attached, so seeding the switches does
    // not write anything back.
    mBinding.switchBtn.setChecked(AppPrefs.getInstance().isSoundOff());
    mBinding.switchBtnVibrate.setChecked(AppPrefs.getInstance().isVibrate());
    mBinding.switchBtn.setOnCheckedChangeListener(
        (buttonView, isChecked) -> AppPrefs.getInstance().setSoundOff(isChecked));
    mBinding.switchBtnVibrate.setOnCheckedChangeListener(
        (buttonView, isChecked) -> AppPrefs.getInstance().setVibrate(isChecked));
    mBinding.imgBack.setOnClickListener(this::onBackClick);
  }

  @Override protected int getContentView() {
    return R.layout.message_off_activity;
  }

  private void onBackClick(View view) {
    finish();
  }

  @Override protected void initData() {

  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, MessageOFFNSoundActivity.class));
  }
}
