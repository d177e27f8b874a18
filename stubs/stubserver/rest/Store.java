package stubserver.rest;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongPredicate;

/**
 * The stand-in server's in-memory state: accounts, sessions, profiles, uploaded files and the
 * app settings it hands out. Field names of {@link User} are the JSON names of the app's profile
 * bean.
 */
public class Store {

    /** A user's profile, serialised as the app's AnchorProfile. */
    public static class User {
        public long userId;
        public String userName;
        public String headPic;
        public int sex;
        public int age;
        public String birthday;
        public String country;
        public String nationalFlag;
        public String email;
        public String description;
        public String voiceUrl;
        public int type = 1;
        public int membership;
        public int status;
        public int coin;
        public int diamond;
        public int silverCoin;
        public List<String> album = new ArrayList<>();
        public List<String> tagIds = new ArrayList<>();
        public int chatPrice = 20;
        public int boostStatus;
        /** 1: the app preloads the room gift effects (GiftResourceSyncer). */
        public int syncRes;
        /** Where an anchor applicant's (type 6) profile audit stands, as the home and profile screens tell it (10, 11, or 12: a new selfie is wanted). */
        public int auditStep;
        /** 1 shows the customer-service entry of the messages tab. */
        public int customerServiceSwitch;
        /** The settings' user status: 1 gives the three-tab home, 2 the VIP tabs and live-video invites. */
        public int userStatus;
        /** 1 while the limited-time offer is open to the user: set from the user's orders as the record is sent. */
        public int limitedGemsStatus = 1;
        /**
         * Operator settings configInfo hands out, with what a new user gets: the limited-time offer
         * on (1); the Me tab's game entry (2; 1 hides the lucky panel and announcements, 0 no game);
         * no log upload (1 asks home for the logs); the add-email badge's coins; live invites from
         * profiles (2); the gems below which a VIP is offered gems; the star level and its last
         * change (1 up, -1 down) that an anchor's home tells.
         */
        public int limitedGemsSwitch = 1, gameStatus = 2, logUpload, coinPrice = 50, liveInviteType = 2, gemsThreshold = 50,
                starLevel = 1, starChange;
        /** The real name and id number an operator's verification records; a new user has none. Sent in configInfo alone. */
        public transient String realName = "", idNumber = "";
        transient String account;
        transient int loginType;
        transient String credential;

        /** Sets the birthday ("yyyy-MM-dd") and the age it gives today; other text is refused. */
        void setBirthday(String text) throws RestServer.ApiError {
            try {
                LocalDate date = LocalDate.parse(text);
                age = Period.between(date, LocalDate.now()).getYears();
                birthday = text;
            } catch (DateTimeParseException e) {
                throw new RestServer.ApiError(10006, "invalid birthday");
            }
        }
    }

    /** The banner the splash screen shows, as the app's SplashBannerInfo. */
    public static class SplashBanner {
        public String imageUrl;
        public String link;
        public String text;
        public int duration;
    }

    /** A line of a user's diamond and gem ledger, as the app's CoinBillItem and WalletRecord. */
    public static class Bill {
        public long id;
        public long userId;
        public long fromUid;
        public int bizType;
        public int currencyType;
        public int diamond;
        public int intoutType;
        public long ctime;
        /** The sender's name, picture and age, from the sender's record when booked. */
        public String userName;
        public String headPic;
        public int age;
    }

    /** A notice every user reads, as the app's AnnouncementInfo. */
    public static class Announcement {
        public long id;
        public String title;
        public String content;
        public String imageUrl;
        public String url;
        public long time;
    }

    final List<Bill> bills = new java.util.concurrent.CopyOnWriteArrayList<>();
    final List<Announcement> announcements = new java.util.concurrent.CopyOnWriteArrayList<>();
    final List<Map<String, String>> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final AtomicLong nextRecordId = new AtomicLong(1);
    private final AtomicLong nextUserId = new AtomicLong(100001);
    private final Map<Long, User> users = new ConcurrentHashMap<>();
    private final Map<String, Long> accounts = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private volatile SplashBanner splash;
    private volatile String imServer = System.getProperty("zalsaria.im.address", "127.0.0.1:9100");
    private volatile LongPredicate presence = uid -> false;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Who greeted whom ("from>to"), as the IM stand-in relayed the say-hi. */
    private final java.util.Set<String> greetings = ConcurrentHashMap.newKeySet();

    private volatile LocalDate today;

    /** Coins a new account starts with. */
    public int welcomeCoins = 100;

    /**
     * The file store starts with the beauty bundle the app downloads from its bundle host
     * (files/face_unity_bundle.zip): a zip of the face model file, which the FaceUnity stand-in
     * does not read.
     */
    Store() {
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("ai_face_processor_lite.bundle"));
            out.write("face model".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        files.put("face_unity_bundle.zip", zip.toByteArray());
    }

    private static String accountKey(int type, String account) {
        return type + ":" + account;
    }

    synchronized User register(int type, String account, String credential) throws RestServer.ApiError {
        if (account == null || account.isEmpty()) {
            throw new RestServer.ApiError(10001, "account required");
        }
        if (accounts.containsKey(accountKey(type, account))) {
            throw new RestServer.ApiError(10004, "account already registered");
        }
        User user = new User();
        user.userId = nextUserId.getAndIncrement();
        user.account = account;
        user.loginType = type;
        user.credential = credential;
        user.coin = welcomeCoins;
        users.put(user.userId, user);
        accounts.put(accountKey(type, account), user.userId);
        return user;
    }

    /** Removes the account, its sign-in and its sessions. */
    synchronized void delete(User user) {
        users.remove(user.userId);
        accounts.remove(accountKey(user.loginType, user.account));
        tokens.values().removeIf(id -> id == user.userId);
    }

    User find(int type, String account) {
        Long id = accounts.get(accountKey(type, account));
        return id == null ? null : users.get(id);
    }

    public User user(long userId) {
        return users.get(userId);
    }

    /** Every account. */
    public java.util.Collection<User> users() {
        return users.values();
    }

    /** Books an amount to the user's ledger (income when positive). */
    public Bill addBill(User user, long fromUid, int bizType, int currencyType, int amount) {
        Bill bill = new Bill();
        bill.id = nextRecordId.getAndIncrement();
        bill.userId = user.userId;
        bill.fromUid = fromUid;
        bill.bizType = bizType;
        bill.currencyType = currencyType;
        bill.diamond = Math.abs(amount);
        bill.intoutType = amount >= 0 ? 1 : 2;
        bill.ctime = System.currentTimeMillis();
        User from = users.get(fromUid);
        if (from != null) {
            bill.userName = from.userName;
            bill.headPic = from.headPic;
            bill.age = from.age;
        }
        bills.add(0, bill);
        return bill;
    }

    /** The feedback forms sent, oldest first, with the sender's id under "userId". */
    public List<Map<String, String>> feedback() {
        return feedback;
    }

    /** Publishes a notice; the newest comes first in the list. */
    public Announcement addAnnouncement(String title, String content, String url) {
        Announcement notice = new Announcement();
        notice.id = nextRecordId.getAndIncrement();
        notice.title = title;
        notice.content = content;
        notice.url = url;
        notice.time = System.currentTimeMillis();
        announcements.add(0, notice);
        return notice;
    }

    /** A new session for the user; the user's earlier session ends. */
    String openSession(User user) {
        tokens.values().removeIf(id -> id == user.userId);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        return token;
    }

    /** Whether the token is the user's live session (the IM stand-in's handshake check). */
    public boolean isSession(long userId, String token) {
        User user = userByToken(token);
        return user != null && user.userId == userId;
    }

    User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String putFile(String name, byte[] content) {
        String stored = UUID.randomUUID().toString().replace("-", "") + "-" + name;
        files.put(stored, content);
        return stored;
    }

    byte[] file(String name) {
        return files.get(name);
    }

    java.util.Collection<byte[]> files() {
        return files.values();
    }

    /** Sets the server's date (check-ins, spins, tasks and ledgers count by it); null: the clock's. */
    public void setToday(LocalDate day) {
        today = day;
    }

    LocalDate today() {
        LocalDate day = today;
        return day == null ? LocalDate.now() : day;
    }

    public void setSplash(SplashBanner banner) {
        splash = banner;
    }

    SplashBanner splash() {
        return splash;
    }

    /** The IM server ("host:port") that the server list names. */
    public void setImServer(String hostPort) {
        imServer = hostPort;
    }

    String imServer() {
        return imServer;
    }

    /** Who is online, as the IM server knows it. */
    public void setPresence(LongPredicate online) {
        presence = online;
    }

    boolean isOnline(long uid) {
        return presence.test(uid);
    }

    /** The IM stand-in relayed a say-hi from one user to another. */
    public void greeted(long from, long to) {
        greetings.add(from + ">" + to);
    }

    boolean hasGreeted(long from, long to) {
        return greetings.contains(from + ">" + to);
    }

    /** The answer picked for a scripted question of a conversation; a later pick replaces it. */
    void putAnswer(String convId, String scriptMessageId, String answerId) {
        answers.put(convId + "/" + scriptMessageId, answerId);
    }

    /** The answer picked for the scripted question of the conversation, or null. */
    public String answer(long convId, String scriptMessageId) {
        return answers.get(convId + "/" + scriptMessageId);
    }
}
