/*
 * Picks a shard for a room id by consistent hashing. Each shard name sits on a ring at two points
 * derived from MD5, and a key goes to the first point at or after its own hash, wrapping to the
 * lowest point. route builds a new ring on every call, so the result depends only on the shard
 * list and the key, not on list order.
 */
package com.cloud.im.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ConsistentHashRouter {
    public static class HashRing {
        private TreeMap<Long, String> ring = new TreeMap<>();

        /**
         * Reads digest bytes 0 to 3 little-endian (byte 0 lowest) into an unsigned 32-bit value
         * held in a Long, so results range from 0 to 0xFFFFFFFF.
         */
        private Long hash(String key) {
            // 使用MD5哈希函数，简单取前4字节
            MessageDigest md5;
            try {
                md5 = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("MD5 not supported", e);
            }

            md5.reset();
            byte[] keyBytes;
            try {
                keyBytes = key.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Unknown string :" + key, e);
            }
            md5.update(keyBytes);
            byte[] digest = md5.digest();

            // hash code, using Long for unsigned
            Long hashCode = ((long) (digest[3] & 0xFF) << 24)
                    | ((long) (digest[2] & 0xFF) << 16)
                    | ((long) (digest[1] & 0xFF) << 8)
                    | ((long) digest[0] & 0xFF);
            hashCode &= 0xffffffffL;
            return hashCode;
        }

        /**
         * Places the node at the hashes of "node#0" and "node#1". Adding the same name twice
         * rewrites the same points, and if two names collide on a point, the later put owns it.
         */
        public void addNode(String node) {
            // 每个真实节点对应2个虚拟节点
            int virtualCount = 2;
            for (int i = 0; i < virtualCount; i++) {
                ring.put(hash(node + "#" + i), node);
            }
        }

        /**
         * ceilingEntry finds the smallest point at or above the key's hash, and a hash above every
         * point wraps to the first one. On an empty ring firstEntry is null and getValue throws,
         * so route needs at least one shard.
         */
        public String getNode(String key) {
            Long hash = hash(key);

            Map.Entry<Long, String> entry = ring.ceilingEntry(hash);
            if (entry == null) { // outside the ring, return first entry
                entry = ring.firstEntry();
            }
            return entry.getValue();
        }
    }

    // 直接输入shardList和roomId，直接返回分片
    public static String route(List<String> shardList, String roomId) {
        HashRing ring = new HashRing();
        for (int i = 0; i < shardList.size(); i++) {
            ring.addNode(shardList.get(i));
        }

        return ring.getNode(roomId);
    }
}
