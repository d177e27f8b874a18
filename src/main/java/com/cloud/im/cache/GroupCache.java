package com.cloud.im.cache;

import com.cloud.im.storage.entity.IMUserPO;
import com.cloud.im.store.dao.UserRepository;
import com.cloud.im.message.UserInfo;

import java.util.ArrayList;
import java.util.List;

/***
 * 用户信息的存储和读取
 */
public class GroupCache {

    private GroupCache() {
        store = UserRepository.getInstance();
    }


    /**
     * Every read and write goes through this store instance.
     */
    private UserRepository store;
    /**
     * Volatile for the double-checked lock below.
     */
    private static volatile GroupCache instance; // 单例实例

    public static void reset() {
        instance = null;
    }

    public static GroupCache getInstance() {
        if (instance == null) {
            synchronized (GroupCache.class) {
                if (instance == null) {
                    instance = new GroupCache();
                }
            }
        }
        return instance;
    }

    /***
     * 保存用户信息
     */
    public void update(UserInfo user) {
        if (user != null) {
           // A null user is ignored, and saveOrUpdate replaces an existing record.
           store.saveOrUpdate(user.toPO());
        }
    }

    /***
     * 根据id获取用户信息
     */
    public UserInfo getGroup(long groupId) {

        IMUserPO po = store.getUser(groupId);
        if (po != null) {
            return UserInfo.fromPO(po);
        }
        // Unlike ConversationCache.getConversation, this returns null when no record exists.
        return null;
    }

    /***
     * 根据类型获取用户列表
     */
    public List<UserInfo> getGroups(int groupType) {

        List<IMUserPO> record = store.getUsersByType(groupType);
        List<UserInfo> groupList = new ArrayList<>();
        // A null result from the store yields an empty list, never null.
        if (record != null) {
            for (IMUserPO item: record) {
                groupList.add(UserInfo.fromPO(item));
            }
        }
        return groupList;
    }
}
