/*
 * Draws a horizontal strip of level rows from a snapshot of the viewer's level stats taken in the
 * constructor; each row has a dot, a level label and a connector line toward the next row. convert
 * gets the dot widths from getCurrentDotWidth and getNextDotWidth and derives the connector length
 * from them and mFlagWidth. It pads the first and last rows so the strip can start and end
 * mid-screen, then colors each row by its place relative to mTargetPosition. The colored part of a
 * connector grows with how many of the next level's three requirements the snapshot already meets.
 * updateIndicator moves the enlarged label and redraws every row.
 */
package com.zalsaria.live.ui.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsaria.live.R;
import com.zalsaria.live.network.bean.LevelTask;
import com.zalsaria.live.network.bean.TaskInfo;
import com.zalsaria.live.utils.ScreenUtils;

import java.util.List;

public class TaskLevelAdapter extends BaseQuickAdapter<LevelTask, BaseViewHolder> {

    /**
     * These three counts are copied from the TaskInfo once, in the constructor, and compared
     * against each LevelTask's requirements; the adapter never refreshes them.
     */
    private int mCurrentActiveDays;

    private int mCurrentCallTimes;

    private int mCurrentCumulativeCoins;

    /**
     * Indexed by row position in convert, setDotImage and getNextDotWidth, so its order must line
     * up with the rows the adapter shows. The next level's requirements are read from here, not
     * from the adapter's own data.
     */
    private List<LevelTask> mAnchorUpgradeTaskList;

    /**
     * Row whose label is drawn at size 16 instead of 12; it stays 0 until updateIndicator changes
     * it.
     */
    private int mCurrentPosition;

    /**
     * Dividing row: rows before it count as reached, the row at it gets the wide dot and the
     * three-requirement check, and rows after it are drawn gray.
     */
    private int mTargetPosition;

    private int mCurrentLevel;

    private int mScreenWidth;

    private int mFlagWidth;

    public TaskLevelAdapter(TaskInfo taskInfo, int targetPosition, int width) {
        super(R.layout.item_level_transformation);
        this.mCurrentLevel = taskInfo.getLevel();
        this.mCurrentActiveDays = taskInfo.getActiveDays();
        this.mCurrentCallTimes = taskInfo.getCallTimes();
        this.mCurrentCumulativeCoins = taskInfo.getCumulativeCoins();
        this.mAnchorUpgradeTaskList = taskInfo.getAnchorUpgradeTaskList();

        this.mTargetPosition = targetPosition;

        this.mScreenWidth = width;
        // Half the width minus a tenth gives forty percent of the width as the spacing for one dot
        // plus its connector; for a width of 1080 that is 540 - 108 = 432 pixels.
        this.mFlagWidth = mScreenWidth / 2 - (int) (mScreenWidth * 0.1);
    }

    /**
     * This only changes which label is enlarged, but both the old and the new row need redrawing,
     * so every row is rebound.
     */
    public void updateIndicator(int position) {
        this.mCurrentPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LevelTask item) {
        int level = item.getLevel();
        int position = helper.getAdapterPosition();
        int current = getCurrentDotWidth(position);
        int next = getNextDotWidth(helper);
        // The connector spans the spacing minus half of each dot it joins. With 36-pixel dots and
        // a spacing of 432 it is 432 - 18 - 18 = 396; a 60-pixel next dot makes it 432 - 18 - 30 =
        // 384.
        int longLine = mFlagWidth - current / 2 - next / 2;
        // Right-to-left layouts mirror the paddings below, moving the same amounts between the
        // left and right sides.
        if (ScreenUtils.isRtl()) {
            if (position == 0) {
                helper.getView(R.id.layout_level).setPadding(0, 0, mScreenWidth / 2 - current / 2, 0);
                helper.getView(R.id.progress_bar).setVisibility(View.VISIBLE);
                helper.getView(R.id.progress_bar_gray).setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1) {
                helper.getView(R.id.layout_level).setPadding((int) (mScreenWidth * 0.1) + current / 2, 0, 0, 0);
                helper.getView(R.id.progress_bar).setVisibility(View.INVISIBLE);
                helper.getView(R.id.progress_bar_gray).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.layout_level).setPadding(0, 0, 0, 0);
                helper.getView(R.id.progress_bar).setVisibility(View.VISIBLE);
                helper.getView(R.id.progress_bar_gray).setVisibility(View.VISIBLE);
            }
        } else {
            // A leading padding of half the screen minus half the dot lets the first dot sit at
            // the horizontal center when the strip is at its start.
            if (position == 0) {
                helper.getView(R.id.layout_level).setPadding(mScreenWidth / 2 - current / 2, 0, 0, 0);
                helper.getView(R.id.progress_bar).setVisibility(View.VISIBLE);
                helper.getView(R.id.progress_bar_gray).setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1) {
                helper.getView(R.id.layout_level).setPadding(0, 0, (int) (mScreenWidth * 0.1) + current / 2, 0);
                helper.getView(R.id.progress_bar).setVisibility(View.INVISIBLE);
                helper.getView(R.id.progress_bar_gray).setVisibility(View.INVISIBLE);
            } else {
                // Middle rows reset padding and visibility because a recycled view may still carry
                // the first or last row's settings.
                helper.getView(R.id.layout_level).setPadding(0, 0, 0, 0);
                helper.getView(R.id.progress_bar).setVisibility(View.VISIBLE);
                helper.getView(R.id.progress_bar_gray).setVisibility(View.VISIBLE);
            }
        }
        String content = String.format(mContext.getResources().getString(R.string.level), String.valueOf(level));
        ((TextView) helper.getView(R.id.tv_process_level)).setText(content);
        // This compares against the row chosen by updateIndicator, not against mTargetPosition.
        if (mCurrentPosition == position) {
            ((TextView) helper.getView(R.id.tv_process_level)).setTextSize(16);
        } else {
            ((TextView) helper.getView(R.id.tv_process_level)).setTextSize(12);
        }
        // The dot width comes from getCurrentDotWidth, so only the target row gets the wide dot.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_task).getLayoutParams();
        layoutParams.width = current;
        helper.getView(R.id.iv_task).setLayoutParams(layoutParams);

        // The gray bar takes the full connector length; the colored bar below gets a fraction of
        // the same length.
        ConstraintLayout.LayoutParams grayViewParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.progress_bar_gray).getLayoutParams();
        grayViewParams.width = longLine;
        helper.getView(R.id.progress_bar_gray).setLayoutParams(grayViewParams);

        // Rows up to and including the target keep a white label. Rows past it get a dimmer label
        // and a hidden colored bar, whatever width the code below gives that bar.
        if (mTargetPosition > position) {
            ((TextView) helper.getView(R.id.tv_process_level)).setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (mTargetPosition == position) {
            ((TextView) helper.getView(R.id.tv_process_level)).setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.getView(R.id.progress_bar).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.tv_process_level)).setTextColor(mContext.getResources().getColor(R.color.light_white));
        }

        setDotImage(helper, position);

        ConstraintLayout.LayoutParams colourViewParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.progress_bar).getLayoutParams();
        // The last entry of the task list has no next level, so its colored bar width is set to
        // zero.
        if ((position + 1) < mAnchorUpgradeTaskList.size()) {
            LevelTask nextLevelTask = mAnchorUpgradeTaskList.get(position + 1);
            // Progress is only shown once the snapshot level is no more than one below the next
            // row's level. For a next level of 5 the current level must be 4 or more; otherwise
            // the width is zero.
            if (mCurrentLevel >= nextLevelTask.getLevel() - 1) {
                // Progress line fills by the share of the three upgrade requirements already met
                int upgradeNum = 0;
                if (mCurrentCumulativeCoins >= nextLevelTask.getCumulativeCoins()) {
                    upgradeNum+=1;
                }
                if (mCurrentActiveDays >= nextLevelTask.getActiveDays()) {
                    upgradeNum+=1;
                }
                if (mCurrentCallTimes >= nextLevelTask.getCallTimes()) {
                    upgradeNum+=1;
                }
                // With a 396-pixel connector, two of three requirements met gives 396 * 2 / 3 =
                // 264 pixels; none met gives zero and all three give the full length.
                colourViewParams.width = (int) (((double) (longLine) * (1.0f * upgradeNum / 3)));
                helper.getView(R.id.progress_bar).setLayoutParams(colourViewParams);
            } else {
                colourViewParams.width = 0;
                helper.getView(R.id.progress_bar).setLayoutParams(colourViewParams);
            }


        } else {
            colourViewParams.width = 0;
            helper.getView(R.id.progress_bar).setLayoutParams(colourViewParams);
        }
    }

    /**
     * Picks the dot icon by comparing the row with mTargetPosition. Only the target row checks its
     * own task, and all three requirements must be met for the finished icon.
     */
    private void setDotImage(BaseViewHolder helper, int position) {
        if (mTargetPosition > position) {
            ((ImageView) helper.getView(R.id.iv_task)).setImageResource(R.drawable.ic_level_start);
        } else if (mTargetPosition == position) {
            LevelTask task = mAnchorUpgradeTaskList.get(position);
            boolean levelUp = false;
            if (mCurrentCumulativeCoins >= task.getCumulativeCoins() &&
                    mCurrentActiveDays >= task.getActiveDays() &&
                    mCurrentCallTimes >= task.getCallTimes()) {
                levelUp = true;
            }

            if (levelUp) {
                ((ImageView) helper.getView(R.id.iv_task)).setImageResource(R.drawable.ic_level_finish);
            } else {
                ((ImageView) helper.getView(R.id.iv_task)).setImageResource(R.drawable.ic_level_finish_indicator);
            }
        } else {
            ((ImageView) helper.getView(R.id.iv_task)).setImageResource(R.drawable.ic_level_finish_gray);
        }
    }

    /**
     * Widens the next dot only when the next row's level equals the snapshot level, which shortens
     * this row's connector by the extra half width. The last row and every other case use 12 dp.
     */
    private int getNextDotWidth(BaseViewHolder helper) {
        int next = helper.getAdapterPosition() + 1;
        int width;
        if (next < mAnchorUpgradeTaskList.size()) {
            int nextLevel = mAnchorUpgradeTaskList.get(next).getLevel();
            if (mCurrentLevel > nextLevel) {
                width = ScreenUtils.dpToPx(12);
            } else if (mCurrentLevel == nextLevel) {
                width = ScreenUtils.dpToPx(20);
            } else {
                width = ScreenUtils.dpToPx(12);
            }
        } else {
            width = ScreenUtils.dpToPx(12);
        }
        return width;
    }

    /**
     * Only the row at mTargetPosition gets the 20 dp dot. This width also feeds the connector
     * length and the first and last row paddings.
     */
    private int getCurrentDotWidth(int position) {
        int width;
        if (mTargetPosition > position) {
            width = ScreenUtils.dpToPx(12);
        } else if (mTargetPosition == position) {
            width = ScreenUtils.dpToPx(20);
        } else {
            width = ScreenUtils.dpToPx(12);
        }
        return width;
    }
}
