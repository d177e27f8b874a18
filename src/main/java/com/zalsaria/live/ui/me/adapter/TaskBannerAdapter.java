/*
 * Builds one pager page per anchor upgrade level task. Each page shows three goals (applications,
 * room time, diamonds) with the user's current totals and a finished or unfinished icon per goal.
 * The same current totals from the TaskInfo are compared against each page's thresholds. Pages at
 * or below the current level show either all goals finished, or a per-goal result. Pages above it
 * always show all goals unfinished.
 */
package com.zalsaria.live.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalsaria.live.R;
import com.zalsaria.live.network.bean.LevelTask;
import com.zalsaria.live.network.bean.TaskInfo;

import java.util.List;

public class TaskBannerAdapter extends PagerAdapter {
    /**
     * Read once in the constructor, so taskInfoResponse must not be null. getCount and
     * instantiateItem both index into this list.
     */
    private List<LevelTask> mAnchorUpgradeTaskList;
    private Context mContext;
    private TaskInfo mTaskInfoResponse;
    /**
     * Current anchor level, compared directly with page indices: level 2 means pages 0 to 2 count
     * as reached.
     */
    private int mPosition;

    public TaskBannerAdapter(TaskInfo taskInfoResponse, int currentAnchorLevel
            , Context context) {
        mTaskInfoResponse = taskInfoResponse;
        mAnchorUpgradeTaskList = taskInfoResponse.getAnchorUpgradeTaskList();
        mContext = context;
        mPosition = currentAnchorLevel;
    }

    /**
     * Judges each of the three goals on its own. A goal is met when the current total is at least
     * the page's threshold, and that choice sets both its icon and its state badge.
     */
    private void updateApplyTaskUI(View view, LevelTask task, int apply, int room, int diomond) {
        // apply
        if (apply >= task.getApplyCount()) {
            ((ImageView) view.findViewById(R.id.tv_apply)).setImageResource(R.drawable.img_finish_0);
            ((ImageView) view.findViewById(R.id.tv_apply_state)).setImageResource(R.drawable.img_state_finish);
        } else {
            ((ImageView) view.findViewById(R.id.tv_apply)).setImageResource(R.drawable.img_wait_apply_02);
            ((ImageView) view.findViewById(R.id.tv_apply_state)).setImageResource(R.drawable.img_state_not_finish);
        }
        // room time
        if (room >= task.getRoomTime()) {
            ((ImageView) view.findViewById(R.id.tv_room_time)).setImageResource(R.drawable.img_finish_09);
            ((ImageView) view.findViewById(R.id.tv_room_state)).setImageResource(R.drawable.img_state_finish);
        } else {
            ((ImageView) view.findViewById(R.id.tv_room_time)).setImageResource(R.drawable.img_wait_apply_04);
            ((ImageView) view.findViewById(R.id.tv_room_state)).setImageResource(R.drawable.img_state_not_finish);
        }
        // diomond
        if (diomond >= task.getDiamondCount()) {
            ((ImageView) view.findViewById(R.id.tv_diomond)).setImageResource(R.drawable.img_finish_059);
            ((ImageView) view.findViewById(R.id.tv_diomond_state)).setImageResource(R.drawable.img_state_finish);
        } else {
            ((ImageView) view.findViewById(R.id.tv_diomond)).setImageResource(R.drawable.img_wait_apply_06);
            ((ImageView) view.findViewById(R.id.tv_diomond_state)).setImageResource(R.drawable.img_state_not_finish);
        }

    }


    /**
     * All six icons in their not-done state, used for pages above the current level.
     */
    private void updateUnFinishTaskUI(View view) {
        ((ImageView) view.findViewById(R.id.tv_room_time)).setImageResource(R.drawable.img_wait_apply_04);
        ((ImageView) view.findViewById(R.id.tv_room_state)).setImageResource(R.drawable.img_state_not_finish);
        ((ImageView) view.findViewById(R.id.tv_diomond)).setImageResource(R.drawable.img_wait_apply_06);
        ((ImageView) view.findViewById(R.id.tv_diomond_state)).setImageResource(R.drawable.img_state_not_finish);
        ((ImageView) view.findViewById(R.id.tv_apply)).setImageResource(R.drawable.img_wait_apply_02);
        ((ImageView) view.findViewById(R.id.tv_apply_state)).setImageResource(R.drawable.img_state_not_finish);
    }

    /**
     * All six icons in their done state, used for page 0 and for reached pages whose three goals
     * are all met.
     */
    private void updateFinishTaskUI(View view) {
        ((ImageView) view.findViewById(R.id.tv_apply)).setImageResource(R.drawable.img_finish_0);
        ((ImageView) view.findViewById(R.id.tv_apply_state)).setImageResource(R.drawable.img_state_finish);
        ((ImageView) view.findViewById(R.id.tv_room_time)).setImageResource(R.drawable.img_finish_09);
        ((ImageView) view.findViewById(R.id.tv_room_state)).setImageResource(R.drawable.img_state_finish);
        ((ImageView) view.findViewById(R.id.tv_diomond)).setImageResource(R.drawable.img_finish_059);
        ((ImageView) view.findViewById(R.id.tv_diomond_state)).setImageResource(R.drawable.img_state_finish);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per level task, with no looping.
        return mAnchorUpgradeTaskList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with the container as layout parent but without attaching. The view is added at
        // the end, once it is filled.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.anchor_upgrade_task_banner_item, container, false);
        LevelTask levelTask = mAnchorUpgradeTaskList.get(position);
        // Format arguments are, in order: target, current total, target again. The room-time
        // string uses the same order.
        String applyStr = String.format(mContext.getResources().getString(R.string.com_ui_apply_introduction)
                , String.valueOf(levelTask.getApplyCount()), String.valueOf(mTaskInfoResponse.getApplyCount()), String.valueOf(levelTask.getApplyCount()));
        String roomTimeStr = String.format(mContext.getResources().getString(R.string.com_ui_room_time_introduction)
                , String.valueOf(levelTask.getRoomTime()), String.valueOf(mTaskInfoResponse.getRoomTime()), String.valueOf(levelTask.getRoomTime()));
        // The diamond string takes four arguments: target, bonus, current total, target.
        String diomondStr = String.format(mContext.getResources().getString(R.string.com_ui_diomond_introduction)
                , String.valueOf(levelTask.getDiamondCount()), String.valueOf(levelTask.getDiamondBonus()), String.valueOf(mTaskInfoResponse.getDiamondCount()), String.valueOf(levelTask.getDiamondCount()));
        ((TextView) view.findViewById(R.id.tv_room_time_introduction)).setText(roomTimeStr);
        ((TextView) view.findViewById(R.id.tv_diomond_introduction)).setText(diomondStr);
        ((TextView) view.findViewById(R.id.tv_apply_introduction)).setText(applyStr);
        int apply = mTaskInfoResponse.getApplyCount();
        int roomTime = mTaskInfoResponse.getRoomTime();
        int diomond = mTaskInfoResponse.getDiamondCount();
        boolean isFinish = false;
        // A page is finished only when all three totals meet its thresholds; meeting two of three
        // still counts as unfinished.
        if (apply >= levelTask.getApplyCount() && roomTime >= levelTask.getRoomTime() && diomond >= levelTask.getDiamondCount()) {
            isFinish = true;
        }
        // Worked case: level 2, page 1, targets 10 applications, room time 30 and 100 diamonds,
        // totals 12, 20 and 150. Page 1 is reached but not finished, so updateApplyTaskUI marks
        // applications and diamonds done and room time not done. Page 3 at the same level shows
        // all goals unfinished even if they are met.
        if (mPosition >= position) {
            // Page 0 always shows as finished, whatever the totals.
            if (position == 0 || isFinish) {
                updateFinishTaskUI(view);
            } else {
                updateApplyTaskUI(view, levelTask, apply, roomTime, diomond);
            }
        } else {
            updateUnFinishTaskUI(view);
        }

        // The inflated view itself is returned as the page key, matching the identity check in
        // isViewFromObject.
        container.addView(view);
        return view;
    }
}
