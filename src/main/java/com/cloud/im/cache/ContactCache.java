package com.cloud.im.cache;

import com.cloud.im.storage.entity.IMBlackPO;
import com.cloud.im.store.dao.IMBlackStore;
import com.cloud.im.message.Contact;

import java.util.ArrayList;
import java.util.List;

/***
 * 联系人数据的存储和读取
 */
public class ContactCache {

    /**
     * Every read and write goes through this store instance.
     */
    private ContactCache() {
        store = IMBlackStore.getInstance();
    }

    /**
     * Volatile for the double-checked lock below.
     */
    private static volatile ContactCache instance; // 单例实例
    private IMBlackStore store;

    public static void reset() {
        // The next getInstance() builds a new cache and fetches the store again.
        instance = null;
    }

    public static ContactCache getInstance() {
        if (instance == null) {
            synchronized (ContactCache.class) {
                if (instance == null) {
                    instance = new ContactCache();
                }
            }
        }
        return instance;
    }

    /***
     * 根据用户id删除联系人
     */
    public void delete(long userId) {
        store.deleteByUserId(userId);
    }

    /***
     * 保存联系人信息
     */
    public void update(Contact contact) {
        if (contact == null) {
            return;
        }
        store.save(contact.toPO());
    }

    /***
     * 获取全部联系人
     */
    public List<Contact> getAll() {
        List<Contact> result = new ArrayList<>();
        List<IMBlackPO> records = store.getAll();
        for (IMBlackPO item : records) {
            result.add(Contact.fromPO(item));
        }
        return result;
    }

    /***
     * 清空后重新保存全部联系人
     */
    public void saveAll(List<Contact> contacts) {
        if (contacts == null) {
            return;
        }
        // Every contact is converted before anything is deleted, so a failing toPO() leaves the
        // stored contacts as they were.
        List<IMBlackPO> records = new ArrayList<>();
        for (Contact item : contacts) {
            records.add(item.toPO());
        }
        // A null list changes nothing, but an empty list clears every stored contact.
        store.deleteAll();
        store.saveAll(records);
    }
}
