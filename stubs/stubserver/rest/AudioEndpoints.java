package stubserver.rest;

import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbLiveMessage;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Audio rooms: topics, the room list, creating, editing and renewing a room, its eight seats
 * (sit, stand up, grab, renew, and the owner's lock, unlock, remove and mic switches), online
 * users, gifts with their records and daily/weekly contribution ranks, the room game switch and
 * the banners over the list. Coins are the users' balances in {@link Store}. Joins, seat,
 * renewal, gift and game changes go to everyone in the room through the IM stand-in, once the
 * server's owner has handed a {@link RoomPush} to {@link #setRoomPush}.
 */
public final class AudioEndpoints {

    /** Hands a server-made room message to the IM stand-in (ImServer.pushToRoom). */
    public interface RoomPush {
        void push(long roomId, PbLiveMessage.LiveMsg msg);
    }

    static final int SEATS = 8;
    static final int SEAT_FREE = 0, SEAT_LOCKED = 1, SEAT_TAKEN = 2;
    /** Codes the room screen tells apart. */
    static final int NO_MONEY = 1003, SEAT_OCCUPIED = 1006, SEAT_CLOSED = 1007, ALREADY_SEATED = 1008,
            NOT_OWNER = 1010, ROOM_EXPIRED = 30002, NO_ROOM = 30001;
    /** Live message types of the IM library (LiveMessageType). */
    static final int MSG_ROOM_JOIN = 5, MSG_SEAT_ACTION = 6, MSG_GIFT = 7, MSG_RENEW = 8, MSG_SWITCH = 9;
    /** Seat prices in coins for rooms of type other than 1, and the time one buys. */
    public int seatPrice = 10, renewPrice = 10, forcePrice = 20;
    public long seatSeconds = 600;

    private static final Map<RestServer, AudioEndpoints> BY_SERVER = new ConcurrentHashMap<>();

    /** One room; field names are the JSON names of the app's room bean (ChatUser). */
    static final class Room {
        long roomId;
        /** The IM channel of the room: its id. */
        long channelId;
        long ownerUid;
        long userId;
        String name;
        String roomName;
        int roomType;
        long topicId;
        String topic;
        long gameId;
        /** Time left in ms, as the room screens count it down; set from endsAt when sent. */
        long expireTime;
        long expire;
        transient long endsAt;
        String avatarUrl;
        String locationImage;
        transient Seat[] seats = new Seat[SEATS];
        transient Set<Long> online = ConcurrentHashMap.newKeySet();
        transient List<Gift> gifts = new CopyOnWriteArrayList<>();
    }

    static final class Seat {
        int seatId;
        int status;
        int micStatus = 1;
        long userId;
        long endTime;
    }

    static final class Gift {
        long from;
        long to;
        String giftId;
        int count;
        int value;
        long time;
    }

    private final RestServer server;
    private final AtomicLong nextRoomId = new AtomicLong(5001);
    final Map<Long, Room> rooms = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> topics = new ArrayList<>();
    private final List<Map<String, Object>> prices = new ArrayList<>();
    final List<Map<String, Object>> liveGifts = new ArrayList<>();
    private final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    private volatile RoomPush roomPush;
    /** The gift catalogue's version: one more with each gift added. */
    private int catalogueVersion;

    private AudioEndpoints(RestServer server) {
        this.server = server;
        addTopic(1, "Chat", 1);
        addTopic(2, "Music", 0);
        addTopic(3, "Friends", 0);
        addPrice(1, 100, 1, 1);
        addPrice(2, 500, 7, 0);
        addPrice(3, 1500, 30, 0);
        addLiveGift("1", "rose", 1, "");
        addLiveGift("2", "heart", 10, "");
        // the castle's effect is served from the file store (the SVGA stand-in does not read its bytes)
        addLiveGift("3", "castle", 100, server.baseUrl() + "files/" + server.store.putFile("castle.svga", "castle".getBytes()));
    }

    public static AudioEndpoints of(RestServer server) {
        return BY_SERVER.get(server);
    }

    public void setRoomPush(RoomPush push) {
        roomPush = push;
    }

    public void addTopic(long id, String name, int hot) {
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("id", id);
        topic.put("topicId", id);
        topic.put("name", name);
        topic.put("hot", hot);
        topics.add(topic);
    }

    /** A room time option: its price in coins buys the given days. */
    public void addPrice(long id, int coins, int days, int hot) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("id", id);
        price.put("price", String.valueOf(coins));
        price.put("value", coins);
        price.put("duration", days);
        price.put("type", 1);
        price.put("count", days);
        price.put("hot", hot);
        prices.add(price);
    }

    public void addLiveGift(String id, String image, int diamond, String effect) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("image", image);
        gift.put("effect", effect);
        gift.put("effectMd5", "");
        gift.put("diamond", diamond);
        liveGifts.add(gift);
        catalogueVersion++;
    }

    public void addBanner(String imageUrl, String link) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("imageUrl", imageUrl);
        banner.put("link", link);
        banner.put("url", link);
        banners.add(banner);
    }

    static void register(RestServer server) {
        AudioEndpoints audio = new AudioEndpoints(server);
        BY_SERVER.put(server, audio);
        server.add("getTopics", audio::topics);
        server.add("bannerList", call -> audio.banners);
        server.add("getPrice", call -> list(audio.prices));
        server.add("requestLiveGiftList", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("giftList", audio.liveGifts);
            return answer;
        });
        server.add("getAudioFragmentList", audio::roomList);
        server.add("prepareRoom", call -> {
            Room own = audio.ownRoom(call.user.userId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("roomId", own == null ? 0 : own.roomId);
            answer.put("roomType", own == null ? 0 : own.roomType);
            answer.put("topicList", audio.topics);
            return answer;
        });
        server.add("createRoom", audio::createRoom);
        server.add("updateRoom", audio::updateRoom);
        server.add("roomInfo", call -> {
            Room room = audio.liveRoom(call.getLong("roomId", 0));
            if (room.online.add(call.user.userId)) {
                audio.push(room, call.user, MSG_ROOM_JOIN, PbLiveMessage.AudioRoomAction.newBuilder().setActionType(1).build());
            }
            timeLeft(room);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("room", room);
            return answer;
        });
        server.add("onlineUsers", audio::onlineUsers);
        server.add("seatInfo", call -> {
            Room room = audio.room(call.getLong("roomId", 0));
            List<Map<String, Object>> seats = new ArrayList<>();
            for (Seat seat : room.seats) {
                seats.add(audio.seatJson(room, seat));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("seats", seats);
            return answer;
        });
        // The app passes the room id as targetUserId, the seat id as mode and the action as actionType.
        server.add("seatOperation", call -> audio.seatOperation(call.user,
                call.getLong("targetUserId", 0), call.getInt("mode", 0), call.getInt("actionType", 0)));
        // The room id comes as targetUserId and the price id as actionType.
        server.add("renew", call -> {
            Room room = audio.room(call.getLong("targetUserId", 0));
            audio.requireOwner(room, call.user);
            long expire = audio.buyTime(room, call.user, call.getLong("actionType", 0));
            // The push carries the absolute end time; the answer the time left.
            audio.push(room, call.user, MSG_RENEW, PbLiveMessage.AudioRoomRenewNty.newBuilder()
                    .setUserInfo(userInfo(call.user)).setExpireTime(room.endsAt).build());
            return expire;
        });
        server.add("sendLiveGift", audio::sendLiveGift);
        server.add("switchGame", call -> {
            Room room = audio.liveRoom(call.getLong("roomId", 0));
            audio.requireOwner(room, call.user);
            int status = call.getInt("key", 0);
            room.gameId = status == 1 ? call.getLong("value", 0) : 0;
            audio.push(room, call.user, MSG_SWITCH, PbLiveMessage.AudioRoomSwitchNty.newBuilder().setStatus(status).build());
            return null;
        });
        server.add("records", audio::records);
        server.add("daily", call -> audio.rank(call, 1));
        server.add("weekly", call -> audio.rank(call, 7));
        server.add("getDetailsInfo", audio::details);
        // Gift effects to preload: the live gifts with an effect, under the catalogue's version.
        server.add("syncRes", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("gifts", audio.effectGifts());
            answer.put("version", String.valueOf(audio.catalogueVersion));
            return answer;
        });
        server.add("syncResDynamic", call -> audio.effectGifts());
    }

    /** type 1 is the edit screen's list: the topic of the caller's own room comes selected. */
    private List<Map<String, Object>> topics(RestServer.Call call) {
        Room own = call.getInt("type", 0) == 1 && call.user != null ? ownRoom(call.user.userId) : null;
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> topic : topics) {
            Map<String, Object> item = new LinkedHashMap<>(topic);
            item.put("selected", own != null && own.topicId == (Long) topic.get("id"));
            answer.add(item);
        }
        return answer;
    }

    private List<Map<String, Object>> effectGifts() {
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Map<String, Object> gift : liveGifts) {
            if (!((String) gift.get("effect")).isEmpty()) {
                gifts.add(gift);
            }
        }
        return gifts;
    }

    private static Map<String, Object> list(Object items) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", items);
        return answer;
    }

    Room ownRoom(long userId) {
        for (Room room : rooms.values()) {
            if (room.ownerUid == userId) {
                return room;
            }
        }
        return null;
    }

    Room room(long roomId) throws RestServer.ApiError {
        Room room = rooms.get(roomId);
        if (room == null) {
            throw new RestServer.ApiError(NO_ROOM, "no such room");
        }
        return room;
    }

    /** A room whose time has not run out. */
    Room liveRoom(long roomId) throws RestServer.ApiError {
        Room room = room(roomId);
        if (room.endsAt <= System.currentTimeMillis()) {
            throw new RestServer.ApiError(ROOM_EXPIRED, "room expired");
        }
        return room;
    }

    void requireOwner(Room room, Store.User user) throws RestServer.ApiError {
        if (room.ownerUid != user.userId) {
            throw new RestServer.ApiError(NOT_OWNER, "only the owner may do this");
        }
    }

    synchronized void pay(Store.User user, int coins) throws RestServer.ApiError {
        if (user.coin < coins) {
            throw new RestServer.ApiError(NO_MONEY, "balance too low");
        }
        user.coin -= coins;
    }

    /** Pays the price option and adds its days to the room; returns the new expiry. */
    long buyTime(Room room, Store.User user, long priceId) throws RestServer.ApiError {
        Map<String, Object> price = null;
        for (Map<String, Object> option : prices) {
            if (((Long) option.get("id")) == priceId) {
                price = option;
            }
        }
        if (price == null) {
            throw new RestServer.ApiError(10001, "no such price");
        }
        pay(user, (Integer) price.get("value"));
        long from = Math.max(room.endsAt, System.currentTimeMillis());
        room.endsAt = from + (Integer) price.get("duration") * 86_400_000L;
        return timeLeft(room);
    }

    private String topicName(long topicId) {
        for (Map<String, Object> topic : topics) {
            if (((Long) topic.get("id")) == topicId) {
                return (String) topic.get("name");
            }
        }
        return "";
    }

    /** offset = price id, limit = topic id, type = game id, title = name, optionId = user type. */
    private Object createRoom(RestServer.Call call) throws RestServer.ApiError {
        Store.User user = call.user;
        if (ownRoom(user.userId) != null) {
            throw new RestServer.ApiError(10004, "you have a room already");
        }
        String name = call.get("title").trim();
        if (name.isEmpty() || name.length() > 20) {
            throw new RestServer.ApiError(10001, "room name must have 1 to 20 characters");
        }
        Room room = new Room();
        room.roomId = nextRoomId.getAndIncrement();
        room.channelId = room.roomId;
        room.ownerUid = user.userId;
        room.userId = user.userId;
        room.name = name;
        room.roomName = name;
        room.roomType = call.getInt("optionId", 0) == 5 ? 1 : 2;
        room.topicId = call.getLong("limit", 0);
        room.topic = topicName(room.topicId);
        room.gameId = call.getLong("type", 0);
        room.avatarUrl = user.headPic;
        room.locationImage = user.nationalFlag;
        for (int i = 0; i < SEATS; i++) {
            room.seats[i] = new Seat();
            room.seats[i].seatId = i + 1;
        }
        if (call.getInt("optionId", 0) == 5) {
            room.endsAt = System.currentTimeMillis() + 30 * 86_400_000L;
        } else {
            buyTime(room, user, call.getLong("offset", 0));
        }
        rooms.put(room.roomId, room);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("roomId", room.roomId);
        answer.put("roomInfo", room.name);
        answer.put("roomType", room.roomType);
        return answer;
    }

    /** As createRoom, with the room id as userId; a price id of 0 buys no time. */
    private Object updateRoom(RestServer.Call call) throws RestServer.ApiError {
        Room room = room(call.getLong("userId", 0));
        requireOwner(room, call.user);
        String name = call.get("title").trim();
        if (!name.isEmpty() && name.length() <= 20) {
            room.name = name;
            room.roomName = name;
        }
        if (call.getLong("limit", 0) > 0) {
            room.topicId = call.getLong("limit", 0);
            room.topic = topicName(room.topicId);
        }
        room.gameId = call.getLong("type", room.gameId);
        if (call.getLong("offset", 0) > 0) {
            buyTime(room, call.user, call.getLong("offset", 0));
        }
        return timeLeft(room);
    }

    /** The room's time left in ms, also set on the room as it is sent. */
    static long timeLeft(Room room) {
        room.expireTime = Math.max(0, room.endsAt - System.currentTimeMillis());
        room.expire = room.expireTime;
        return room.expireTime;
    }

    /** audioMode = topic (0 all), title = country id (0 all), profileId = page from 1, limit = page size. */
    private Object roomList(RestServer.Call call) {
        long topic = call.getLong("audioMode", 0);
        String country = call.get("title");
        int page = Math.max(1, call.getInt("profileId", 1));
        int size = Math.max(1, call.getInt("limit", 20));
        long now = System.currentTimeMillis();
        List<Room> found = new ArrayList<>();
        for (Room room : rooms.values()) {
            Store.User owner = server.store.user(room.ownerUid);
            boolean countryMatches = country.isEmpty() || "0".equals(country)
                    || (owner != null && country.equals(owner.country));
            if (room.endsAt > now && (topic == 0 || room.topicId == topic) && countryMatches) {
                found.add(room);
            }
        }
        found.sort(Comparator.comparingInt((Room room) -> room.online.size()).reversed()
                .thenComparingLong(room -> room.roomId));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Room room = found.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("roomId", room.roomId);
            item.put("userId", room.ownerUid);
            item.put("name", room.name);
            item.put("peopleCount", room.online.size());
            item.put("type", room.roomType);
            item.put("gameId", room.gameId);
            item.put("typeText", room.topic);
            item.put("headUrl", room.avatarUrl);
            item.put("locationImage", room.locationImage);
            item.put("iconIndex", (int) (room.topicId % 4));
            items.add(item);
        }
        return list(items);
    }

    private int contribution(Room room, long userId, long since) {
        int sum = 0;
        for (Gift gift : room.gifts) {
            if (gift.from == userId && gift.time >= since) {
                sum += gift.value;
            }
        }
        return sum;
    }

    private Seat seatOf(Room room, long userId) {
        for (Seat seat : room.seats) {
            if (seat.status == SEAT_TAKEN && seat.userId == userId) {
                return seat;
            }
        }
        return null;
    }

    private Object onlineUsers(RestServer.Call call) throws RestServer.ApiError {
        Room room = room(call.getLong("roomId", 0));
        int page = Math.max(1, call.getInt("page", 1));
        int size = Math.max(1, call.getInt("size", 20));
        List<Long> ids = new ArrayList<>(room.online);
        ids.sort(Comparator.comparingInt((Long id) -> contribution(room, id, 0)).reversed().thenComparing(id -> id));
        List<Map<String, Object>> users = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            Store.User user = server.store.user(ids.get(i));
            Map<String, Object> item = userJson(user);
            item.put("contribution", String.valueOf(contribution(room, user.userId, 0)));
            item.put("satDown", seatOf(room, user.userId) != null);
            item.put("online", true);
            users.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", ids.size());
        answer.put("users", users);
        answer.put("list", users);
        return answer;
    }

    private static Map<String, Object> userJson(Store.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", user.userId);
        item.put("nickname", user.userName);
        item.put("userName", user.userName);
        item.put("name", user.userName);
        item.put("avatar", user.headPic);
        item.put("avatarUrl", user.headPic);
        item.put("headPic", user.headPic);
        item.put("age", user.age);
        item.put("gender", user.sex);
        item.put("country", user.country);
        item.put("location", user.country);
        item.put("nationalFlag", user.nationalFlag);
        item.put("locationIcon", user.nationalFlag);
        return item;
    }

    private Map<String, Object> seatJson(Room room, Seat seat) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("seatId", seat.seatId);
        item.put("seatIndex", seat.seatId);
        item.put("roomId", room.roomId);
        item.put("status", seat.status);
        item.put("micStatus", seat.micStatus);
        item.put("userId", seat.status == SEAT_TAKEN ? seat.userId : 0);
        Store.User user = seat.status == SEAT_TAKEN ? server.store.user(seat.userId) : null;
        item.put("user", user == null ? null : userJson(user));
        item.put("leftTime", seat.endTime == 0 || user == null ? 0 : Math.max(0, seat.endTime - System.currentTimeMillis()));
        return item;
    }

    private void standUp(Room room, long userId) {
        Seat seat = seatOf(room, userId);
        if (seat != null) {
            seat.status = SEAT_FREE;
            seat.userId = 0;
            seat.endTime = 0;
            seat.micStatus = 1;
        }
    }

    private void sit(Room room, Seat seat, Store.User user, int price) throws RestServer.ApiError {
        if (room.roomType != 1) {
            pay(user, price);
        }
        seat.status = SEAT_TAKEN;
        seat.userId = user.userId;
        seat.micStatus = 1;
        seat.endTime = room.roomType == 1 ? 0 : System.currentTimeMillis() + seatSeconds * 1000;
    }

    synchronized Object seatOperation(Store.User user, long roomId, int seatId, int action) throws RestServer.ApiError {
        Room room = liveRoom(roomId);
        if (seatId < 1 || seatId > SEATS) {
            throw new RestServer.ApiError(10001, "no such seat");
        }
        Seat seat = room.seats[seatId - 1];
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("action", action);
        switch (action) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                requireOwner(room, user);
                if (action == 1 && seat.status != SEAT_TAKEN) {
                    seat.status = SEAT_LOCKED;
                } else if (action == 2 && seat.status == SEAT_LOCKED) {
                    seat.status = SEAT_FREE;
                } else if (action == 3 && seat.status == SEAT_TAKEN) {
                    standUp(room, seat.userId);
                } else if (action == 4 || action == 5) {
                    seat.micStatus = action == 4 ? 0 : 1;
                }
                break;
            case 6:
            case 8:
                if (seatOf(room, user.userId) != null) {
                    throw new RestServer.ApiError(ALREADY_SEATED, "you are on a seat already");
                }
                if (seat.status == SEAT_LOCKED) {
                    throw new RestServer.ApiError(SEAT_CLOSED, "seat locked");
                }
                if (action == 6 && seat.status == SEAT_TAKEN) {
                    answer.put("seat", seatJson(room, seat));
                    throw new RestServer.ApiError(SEAT_OCCUPIED, "seat taken", answer);
                }
                sit(room, seat, user, action == 8 ? forcePrice : seatPrice);
                break;
            case 7:
                if (seat.status != SEAT_TAKEN || seat.userId != user.userId) {
                    throw new RestServer.ApiError(10001, "not your seat");
                }
                standUp(room, user.userId);
                break;
            case 9:
                if (seat.status != SEAT_TAKEN || seat.userId != user.userId) {
                    throw new RestServer.ApiError(10001, "not your seat");
                }
                pay(user, renewPrice);
                seat.endTime = Math.max(seat.endTime, System.currentTimeMillis()) + seatSeconds * 1000;
                break;
            default:
                throw new RestServer.ApiError(10001, "unknown seat action");
        }
        Map<String, Object> seatNow = seatJson(room, seat);
        answer.put("seat", seatNow);
        PbAudioRoomCommon.AudioSeatInfo.Builder info = PbAudioRoomCommon.AudioSeatInfo.newBuilder()
                .setRoomId(room.roomId).setRoomType(room.roomType).setHostId(room.ownerUid)
                .setSeatId(seat.seatId).setStatus(seat.status).setSupportMic(seat.micStatus)
                .setEndTime(seat.endTime).setLeftTime((Long) seatNow.get("leftTime"));
        if (seat.status == SEAT_TAKEN) {
            info.setStreamId(room.roomId + "_" + seat.userId).setUserInfo(userInfo(server.store.user(seat.userId)));
        }
        push(room, user, MSG_SEAT_ACTION, PbLiveMessage.AudioRoomSeatAction.newBuilder()
                .setSeatAction(action).setSeatId(seatId).setSeatInfo(info).build());
        return answer;
    }

    /** targetUserId = room, msg = the receivers' ids joined by commas; each gets num gifts. */
    private Object sendLiveGift(RestServer.Call call) throws RestServer.ApiError {
        Room room = liveRoom(call.getLong("targetUserId", 0));
        Map<String, Object> gift = null;
        for (Map<String, Object> item : liveGifts) {
            if (item.get("id").equals(call.get("giftId"))) {
                gift = item;
            }
        }
        int num = call.getInt("num", 0);
        List<Store.User> receivers = new ArrayList<>();
        for (String id : call.get("msg").split(",")) {
            Store.User receiver = id.trim().isEmpty() ? null : server.store.user(Long.parseLong(id.trim()));
            if (receiver != null) {
                receivers.add(receiver);
            }
        }
        if (gift == null || num <= 0 || receivers.isEmpty()) {
            throw new RestServer.ApiError(10001, "no gift, count or receiver");
        }
        int each = (Integer) gift.get("diamond") * num;
        pay(call.user, each * receivers.size());
        for (Store.User receiver : receivers) {
            Gift record = new Gift();
            record.from = call.user.userId;
            record.to = receiver.userId;
            record.giftId = (String) gift.get("id");
            record.count = num;
            record.value = each;
            record.time = System.currentTimeMillis();
            room.gifts.add(record);
            receiver.diamond += each;
            push(room, call.user, MSG_GIFT, PbLiveMessage.LiveSendGiftNty.newBuilder()
                    .setUserInfo(userInfo(call.user))
                    .setGiftInfo(PbLiveMessage.LiveGift.newBuilder().setGiftId(record.giftId)
                            .setImage((String) gift.get("image")).setEffect((String) gift.get("effect"))
                            .setGiftType(((String) gift.get("effect")).isEmpty() ? 1 : 2)
                            .setNum(num).setDiamond(each)).build());
        }
        return String.valueOf(call.user.coin);
    }

    private Object records(RestServer.Call call) throws RestServer.ApiError {
        Room room = room(call.getLong("roomId", 0));
        int page = Math.max(1, call.getInt("page", 1));
        int size = Math.max(1, call.getInt("size", 20));
        List<Gift> gifts = new ArrayList<>(room.gifts);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = gifts.size() - 1 - (page - 1) * size; i >= 0 && i >= gifts.size() - page * size; i--) {
            Gift gift = gifts.get(i);
            Store.User from = server.store.user(gift.from);
            Store.User to = server.store.user(gift.to);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", gift.from);
            item.put("headUrl", from.headPic);
            item.put("content", from.userName);
            item.put("toName", to.userName);
            item.put("giftIconUrl", giftImage(gift.giftId));
            item.put("count", gift.count);
            items.add(item);
        }
        return list(items);
    }

    private String giftImage(String giftId) {
        for (Map<String, Object> gift : liveGifts) {
            if (gift.get("id").equals(giftId)) {
                return (String) gift.get("image");
            }
        }
        return "";
    }

    /** Senders ranked by the value of their gifts in the room over the last days. */
    private Object rank(RestServer.Call call, int days) throws RestServer.ApiError {
        Room room = room(call.getLong("roomId", 0));
        long since = System.currentTimeMillis() - days * 86_400_000L;
        Map<Long, Integer> sums = new LinkedHashMap<>();
        for (Gift gift : room.gifts) {
            if (gift.time >= since) {
                sums.merge(gift.from, gift.value, Integer::sum);
            }
        }
        List<Map.Entry<Long, Integer>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort(Map.Entry.<Long, Integer>comparingByValue().reversed());
        int page = Math.max(1, call.getInt("page", 1));
        int size = Math.max(1, call.getInt("size", 20));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(sorted.size(), page * size); i++) {
            Store.User user = server.store.user(sorted.get(i).getKey());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", user.userId);
            item.put("avatarUrl", user.headPic);
            item.put("nickname", user.userName);
            item.put("rank", String.valueOf(i + 1));
            item.put("contribution", String.valueOf(sorted.get(i).getValue()));
            items.add(item);
        }
        return items;
    }

    private Object details(RestServer.Call call) throws RestServer.ApiError {
        Store.User user = server.store.user(call.getLong("userId", 0));
        if (user == null) {
            throw new RestServer.ApiError(10002, "no such user");
        }
        Room room = rooms.get(call.getLong("roomId", 0));
        Map<String, Object> item = userJson(user);
        Seat seat = room == null ? null : seatOf(room, user.userId);
        item.put("roomType", room == null ? 0 : room.roomType);
        item.put("roomMaster", room != null && room.ownerUid == user.userId);
        item.put("onSeat", seat != null);
        item.put("position", seat == null ? -1 : seat.seatId);
        item.put("countValue", String.valueOf(room == null ? 0 : contribution(room, user.userId, 0)));
        item.put("status", room != null && room.online.contains(user.userId) ? 1 : 0);
        return item;
    }

    private static PbCommon.UserInfo userInfo(Store.User user) {
        return PbCommon.UserInfo.newBuilder().setUin(user.userId)
                .setNickname(user.userName == null ? "" : user.userName)
                .setAvatar(user.headPic == null ? "" : user.headPic)
                .setGender(user.sex).setAge(user.age).build();
    }

    /** Sends the change to the room's members as a live message from the user who made it. */
    private void push(Room room, Store.User from, int type, MessageLite content) {
        RoomPush target = roomPush;
        if (target == null) {
            return;
        }
        target.push(room.roomId, PbLiveMessage.LiveMsg.newBuilder()
                .setMsgId(UUID.randomUUID().toString()).setContentType(type)
                .setFromUin(from.userId).setFromNickname(from.userName == null ? "" : from.userName)
                .setAvatar(from.headPic == null ? "" : from.headPic)
                .setTimestamp(System.currentTimeMillis()).setRoomId(room.roomId)
                .setContent(content.toByteString()).build());
    }
}
