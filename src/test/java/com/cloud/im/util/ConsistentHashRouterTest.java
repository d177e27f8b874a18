/*
 * For fifty room ids over four shards, checks that route picks a listed shard, gives the same
 * shard twice, and keeps the room there when another shard is removed.
 */
package com.cloud.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConsistentHashRouterTest {

    @Test
    public void roomStaysOnItsShardWhenAnotherShardLeaves() {
        List<String> shards = Arrays.asList("im1:9000", "im2:9000", "im3:9000", "im4:9000");
        for (int room = 0; room < 50; room++) {
            String id = "room" + room;
            String chosen = ConsistentHashRouter.route(shards, id);
            assertTrue(shards.contains(chosen));
            assertEquals(chosen, ConsistentHashRouter.route(shards, id));
            List<String> fewer = new ArrayList<>(shards);
            // Removes the first shard unless it is the chosen one, in which case the second is
            // removed. The chosen shard therefore always stays in the list.
            fewer.remove(chosen.equals(shards.get(0)) ? shards.get(1) : shards.get(0));
            assertEquals(chosen, ConsistentHashRouter.route(fewer, id));
        }
    }
}
