package stubserver.rest;

/** Records a gift sent in an audio room of the REST stand-in, as sendLiveGift does, for tests. */
public final class RestGifts {
    private RestGifts() {
    }

    /** count of the room gift giftId from one user to another, in a room of its own. */
    public static void give(RestServer server, long from, long to, String giftId, int count) {
        AudioEndpoints audio = AudioEndpoints.of(server);
        AudioEndpoints.Room room = new AudioEndpoints.Room();
        room.roomId = from * 1000 + audio.rooms.size();
        AudioEndpoints.Gift gift = new AudioEndpoints.Gift();
        gift.from = from;
        gift.to = to;
        gift.giftId = giftId;
        gift.count = count;
        for (java.util.Map<String, Object> item : audio.liveGifts) {
            if (item.get("id").equals(giftId)) {
                gift.value = (Integer) item.get("diamond") * count;
            }
        }
        gift.time = System.currentTimeMillis();
        room.gifts.add(gift);
        audio.rooms.put(room.roomId, room);
    }
}
