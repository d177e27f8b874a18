/*
 * Tracks one session's quota window: a start time, a type, a numeric state, and counts of sent
 * images, sent voice messages and received messages. fromRecord and toRecord convert it to and
 * from AnchorTaskPO, and update decides whether the window restarts. countMessages and
 * checkTimeout move state 1 to 3 once every count meets its quota, or to 2 once the timeout
 * passes. tryFinish saves to CallQuotaCache only when it does not finish, while countMessages
 * saves after every count. State 3 is left only when a local update arrives with a different type.
 */
package com.cloud.im.call.state;

import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.cache.CallQuotaCache;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.storage.entity.AnchorTaskPO;

public class CallQuotaState {
    public long sessionId;
    public long startTime;
    public int type;
    public int state;
    public boolean finished;
    public int imageCount;
    public int voiceCount;
    public int recvCount;
    /**
     * Starts at 1 and is not persisted. reset sets it to 0 for a window that never started
     * (startTime 0) and to 2 for a restarted one. Moves to 3 set it to 1, and checkTimeout copies
     * the old state into it.
     */
    public int prevState = 1;

    public CallQuotaState(long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * prevState is not part of the record, so a restored object keeps the default 1.
     */
    public static CallQuotaState fromRecord(AnchorTaskPO record) {
        CallQuotaState quotaState = new CallQuotaState(record.getSessionId());
        quotaState.startTime = record.getStartTime();
        quotaState.type = record.getType();
        quotaState.state = record.getState();
        quotaState.finished = record.isFinished();
        quotaState.imageCount = record.getImageCount();
        quotaState.voiceCount = record.getVoiceCount();
        quotaState.recvCount = record.getRecvCount();
        return quotaState;
    }

    /**
     * Opens a fresh window at the current time in state 1 with zeroed counts. It also drops any
     * reached state 3, so callers decide when that is allowed.
     */
    private void reset(int newType) {
        if (startTime == 0) {
            prevState = 0;
        } else {
            prevState = 2;
        }

        type = newType;
        startTime = System.currentTimeMillis();
        state = 1;
        finished = false;
        imageCount = 0;
        voiceCount = 0;
        recvCount = 0;
    }

    /**
     * Restarts only when the state is not 3 and more than timeout ms have passed. Example:
     * startTime 1000 and timeout 5000 stay live at 6000 and reset at 6001.
     */
    private void resetIfExpired(int newType, int timeout) {
        if (state == 3) { // 已成功, 不会过期
            return;
        }

        long current = System.currentTimeMillis();

        if (current - startTime <= timeout) { // 未过期, 不需要重置
            return;
        }
        reset(newType);
    }

    /**
     * Compares the stored counts and does not recount. On success the move to 3 is not saved here,
     * so the caller holds the only copy of that change.
     */
    public boolean tryFinish(int imageQuota, int voiceQuota, int recvQuota) {
        if (this.state == 1 && imageCount >= imageQuota && voiceCount >= voiceQuota && recvCount >= recvQuota) {
            // 已达到配额条件, 1->3
            this.prevState = 1;
            this.state = 3;
            return true;
        } else {
            CallQuotaCache.getInstance().save(this);
            return false;
        }
    }

    /**
     * Returns true when the window is live for newType. A local call with a changed type always
     * resets and returns true, even from state 3. A local call with the same type resets only if
     * the window expired and returns true unless the state is 3. A non-local call never resets; it
     * returns true only for a matching type that is still in state 1.
     */
    public boolean update(boolean local, int newType, int timeoutMs) {
        // local: 类型变化时直接重置, 否则超时后重置
        // 非local: 超时则置为状态2
        boolean updateSessionId = false;
        if (local) {
            if (newType != type) {
                reset(newType);
                updateSessionId = true;
            } else {
                resetIfExpired(newType, timeoutMs);
                if (state != 3) {
                    updateSessionId = true;
                }
            }
        } else {
            // Marks any non-3 state as 2, not just state 1, and unlike checkTimeout it leaves
            // prevState unchanged.
            if (state != 3 && System.currentTimeMillis() - startTime > timeoutMs) {
                state = 2;
            }

            if (newType == type && state == 1) {
                updateSessionId = true;
            }
        }
        return updateSessionId;
    }

    /**
     * Milliseconds left in a running state-1 window, clamped at 0. Example: a timeout of 60000
     * that started 15000 ms ago gives 45000. Any other state, or a window with startTime 0, gives
     * 0.
     */
    public int remainingTime(int timeoutValue) {
        if (state == 1 && startTime > 0) {
            long delta = System.currentTimeMillis() - startTime;
            return (int) Math.max(timeoutValue - delta, 0);
        }
        return 0;
    }

    /**
     * True when the quota is reached but finished has not been set. finished comes only from a
     * record or from code outside this class.
     */
    public boolean isCompleted() {
        return state == 3 && !finished;
    }

    /**
     * Only state 1 can time out, so prevState is always 1 on the move to 2. It returns true only
     * on that move, with the same inclusive boundary as resetIfExpired.
     */
    public boolean checkTimeout(int timeout) {
        if (this.state != 1) { // 仅在状态1时判定超时
            return false;
        }

        long current = System.currentTimeMillis();
        if (current - this.startTime <= timeout) {
            return false;
        }

        this.prevState = state;
        state = 2;
        return true;
    }

    /**
     * Runs the timeout check first so an expired window is never recounted. The counts are then
     * replaced by fresh totals from MessageCache, limited to the window from startTime to
     * startTime + timeout.
     */
    public void countMessages(int timeout, int imageQuota, int voiceQuota, int recvQuota) {
        if (checkTimeout(timeout)) { // 已检测结果, 无需查询
            return;
        }

        if (this.state != 1) { // 仅在状态1时统计消息
            return;
        }

        imageCount = (int) MessageCache.getInstance().countByTypes(sessionId, MessageDirection.SEND, new MessageType[]{MessageType.IMAGE}, startTime, startTime + timeout);
        voiceCount = (int) MessageCache.getInstance().countByTypes(sessionId, MessageDirection.SEND, new MessageType[]{MessageType.VOICE}, startTime, startTime + timeout);
        recvCount = (int) MessageCache.getInstance().countByTypes(sessionId, MessageDirection.RECV, new MessageType[]{}, startTime, startTime + timeout);
        // A quota of 0 is met by zero messages. Example: quotas 1/0/2 are reached with counts
        // 1/0/2, whatever the voice count.
        if (imageCount >= imageQuota && voiceCount >= voiceQuota && recvCount >= recvQuota) {
            // 已达到配额条件, 1->3
            this.prevState = 1;
            this.state = 3;
        }

        // Saves whether or not the state changed. Both early returns above skip the save.
        CallQuotaCache.getInstance().save(this);
    }

    public AnchorTaskPO toRecord() {
        AnchorTaskPO record = new AnchorTaskPO();
        record.setSessionId(sessionId);
        record.setStartTime(startTime);
        record.setType(type);
        record.setState(state);
        record.setFinished(finished);
        record.setImageCount(imageCount);
        record.setVoiceCount(voiceCount);
        record.setRecvCount(recvCount);
        return record;
    }
}
