/*
 * Binds announcement items to rows inflated through view binding. The adapter creates one
 * AnnouncementViewHolder per row and passes each item to the holder's convert, which fills in the
 * image, title, content and time.
 */
package com.zalsaria.live.ui.announcement.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.AnnouncementItemBinding;
import com.zalsaria.live.network.model.AnnouncementInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AnnouncementAdapter extends BaseQuickAdapter<AnnouncementInfo, AnnouncementAdapter.AnnouncementViewHolder> {

  public AnnouncementAdapter() {
    // Starts with no list; the activity supplies items later through setNewData and addData.
    super(null);
  }

  @Override
  protected void convert(AnnouncementViewHolder helper, AnnouncementInfo item) {
    helper.convert(item);
  }

  @Override
  protected AnnouncementViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    AnnouncementItemBinding binding = AnnouncementItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new AnnouncementViewHolder(binding);
  }

  class AnnouncementViewHolder extends BaseQuickViewHolder<AnnouncementInfo, AnnouncementItemBinding> {

    public AnnouncementViewHolder(AnnouncementItemBinding itemBinding) {
      super(itemBinding);
    }

    @Override
    public void convert(AnnouncementInfo item) {
      super.convert(item);
      // Rows with no image URL hide the icon with GONE so the text takes its space. Because rows
      // are reused, both branches set the visibility.
      if (!TextUtils.isEmpty(item.getImageUrl())) {
        mBinding.imgIcon.setVisibility(View.VISIBLE);
        // Glide stores the transformed image in its disk cache rather than the downloaded source.
        Glide.with(mBinding.imgIcon).load(item.getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(mBinding.imgIcon);
      } else {
        mBinding.imgIcon.setVisibility(View.GONE);
      }
      mBinding.tvTextTitle.setText(item.getTitle());
      mBinding.tvContent.setText(item.getContent());
      // Formats the time as hour:minute, then the month abbreviation, day and year, in English
      // whatever the device locale.
      SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MMM dd,yyyy", Locale.ENGLISH);
      String date = dateFormat.format(item.getTime());
      mBinding.tvTime.setText(date);
    }
  }
}
