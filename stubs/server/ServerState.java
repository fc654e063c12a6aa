/*
 * Local stand-in for the app's HTTP API / IM server (shared in-memory state): users and their
 * tokens, verify codes, the daily contents and their counters, friends and friend requests, call
 * records, uploaded files and the IM inboxes. Everything lives in memory and is lost on stop. The
 * HTTP API and the IM server change it only while holding this object's monitor.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.google.protobuf.ByteString;

final class ServerState {

    static final int TYPE_SONG = 1;
    static final int TYPE_POETRY = 2;
    static final int TYPE_ARTICLE = 3;

    /** user id of the built-in match partner used when the match bot is on */
    static final long BOT_USER_ID = 9000;

    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- settings (changed through LocalServer) ----

    /** base URL of the HTTP API, "http://127.0.0.1:<port>", without a trailing slash */
    volatile String baseUrl = "http://127.0.0.1:18080";
    String feedbackEmail = "feedback@peace.local";
    int entranceOpenTime = 0;
    int entranceDuration = 24 * 60;
    int daysBeforeEntrance = 0;
    int guestMatchLimit = 3;
    int phoneMatchLimit = 20;
    int latestVersionCode = 0;
    String latestVersionName = "";
    boolean forceUpdate;
    String updateLog = "";
    int policyVersion = 1;
    long policyModifiedOn = System.currentTimeMillis();
    long timeOffset;
    String fixedVerifyCode;
    long inviteTimeoutMillis = 30_000;
    long roomHeartbeatTimeoutMillis = 30_000;
    boolean matchBot;
    long matchBotDelayMillis = 1_500;

    // ---- data ----

    final Map<Long, User> users = new HashMap<>();
    final Map<String, Long> guestsByDevice = new HashMap<>();
    final Map<String, Long> phonesByIdentity = new HashMap<>();
    final Map<String, Long> httpTokens = new HashMap<>();
    final Map<String, Long> imTokens = new HashMap<>();
    /** IM tokens replaced by a later login of the same user: logging in with one means "kicked" */
    final Map<String, Long> replacedImTokens = new HashMap<>();
    /** verify codes by upper-case MD5 of the phone number */
    final Map<String, VerifyCode> verifyCodes = new HashMap<>();
    /** last code sent, by plain phone number (for tests) */
    final Map<String, String> lastCodeByPhone = new HashMap<>();
    final List<Content> contents = new ArrayList<>();
    final Map<Long, Content> contentsById = new HashMap<>();
    /** talk time in milliseconds of each pair of users, key from pairKey */
    final Map<String, Long> pairDurations = new HashMap<>();
    final Map<Long, CallRecord> records = new HashMap<>();
    final Map<String, UploadGrant> uploadGrants = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<String> reports = new ArrayList<>();
    /** private messages by message id: [sender id, receiver id] */
    final Map<String, long[]> messages = new HashMap<>();

    private long nextUserId = 10001;
    private long nextRecordId = 1;
    /** versions and inbox sequence numbers start at the start time, so they grow across restarts */
    private long nextVersion = System.currentTimeMillis();
    final long seqBase = System.currentTimeMillis();

    ServerState() {
        createContents();
        User bot = newUser(BOT_USER_ID, true, "bot");
        bot.nickName = "小和";
        bot.gender = 2;
        bot.headerPhoto = "/images/avatar/f1.png";
    }

    // ---- users ----

    static final class User {
        final long userId;
        final String nickId;
        final boolean guest;
        /** device id for a guest, upper-case MD5 of the phone number for a phone user */
        final String identity;
        String uniqueId;
        int gender;
        int status;
        String nickName = "";
        /** path on this server ("/images/...") or a full URL */
        String headerPhoto = "";
        boolean genderModified;
        String httpToken;
        String imToken;
        /** liked contents: key "type:id" to the time of the like */
        final Map<String, Long> likes = new LinkedHashMap<>();
        boolean likesSynced;
        int matchDay;
        int matchesUsed;
        final Set<Long> friends = new LinkedHashSet<>();
        long friendVersion;
        /** users who asked this user to be friends and are not answered yet */
        final Set<Long> requestsFrom = new LinkedHashSet<>();
        final List<Long> recordIds = new ArrayList<>();
        long seq;
        final TreeMap<Long, InboxEntry> inbox = new TreeMap<>();

        User(long userId, boolean guest, String identity, long seqBase) {
            this.userId = userId;
            this.nickId = String.valueOf(800000 + userId);
            this.guest = guest;
            this.identity = identity;
            this.seq = seqBase;
        }

        boolean isInfoVerified() {
            return (gender == 1 || gender == 2) && !nickName.isEmpty() && !headerPhoto.isEmpty();
        }
    }

    static final class VerifyCode {
        final String code;
        final long expiresAt;

        VerifyCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** one pushed message kept until the user acknowledges its sequence number */
    static final class InboxEntry {
        final int sid;
        final int cid;
        final ByteString body;

        InboxEntry(int sid, int cid, ByteString body) {
            this.sid = sid;
            this.cid = cid;
            this.body = body;
        }
    }

    static final class CallRecord {
        final long recordId;
        final long ownerId;
        final long peerId;
        final long createOn;
        long durationMillis;

        CallRecord(long recordId, long ownerId, long peerId, long createOn) {
            this.recordId = recordId;
            this.ownerId = ownerId;
            this.peerId = peerId;
            this.createOn = createOn;
        }
    }

    static final class UploadGrant {
        final long userId;
        final String key;
        final long expiresAt;

        UploadGrant(long userId, String key, long expiresAt) {
            this.userId = userId;
            this.key = key;
            this.expiresAt = expiresAt;
        }
    }

    static final class StoredFile {
        final byte[] data;
        final String contentType;

        StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private User newUser(long userId, boolean guest, String identity) {
        User user = new User(userId, guest, identity, seqBase);
        user.friendVersion = nextVersion();
        users.put(userId, user);
        return user;
    }

    User guestFor(String deviceId) {
        Long id = guestsByDevice.get(deviceId);
        if (id != null) {
            return users.get(id);
        }
        User user = newUser(nextUserId++, true, deviceId);
        guestsByDevice.put(deviceId, user.userId);
        return user;
    }

    User phoneUserFor(String identity, boolean create) {
        Long id = phonesByIdentity.get(identity);
        if (id != null) {
            return users.get(id);
        }
        if (!create) {
            return null;
        }
        User user = newUser(nextUserId++, false, identity);
        phonesByIdentity.put(identity, user.userId);
        return user;
    }

    /** New HTTP and IM tokens for the user; the old HTTP token stops working at once. */
    void issueTokens(User user) {
        if (user.httpToken != null) {
            httpTokens.remove(user.httpToken);
        }
        if (user.imToken != null) {
            imTokens.remove(user.imToken);
            replacedImTokens.put(user.imToken, user.userId);
        }
        user.httpToken = "h" + user.userId + "-" + randomHex(16);
        user.imToken = "i" + user.userId + "-" + randomHex(16);
        httpTokens.put(user.httpToken, user.userId);
        imTokens.put(user.imToken, user.userId);
    }

    void revokeTokens(User user) {
        if (user.httpToken != null) {
            httpTokens.remove(user.httpToken);
            user.httpToken = null;
        }
        if (user.imToken != null) {
            imTokens.remove(user.imToken);
            user.imToken = null;
        }
    }

    User userByHttpToken(String token) {
        Long id = token == null ? null : httpTokens.get(token);
        return id == null ? null : users.get(id);
    }

    int matchLimit(User user) {
        return user.guest ? guestMatchLimit : phoneMatchLimit;
    }

    int remainMatchTimes(User user) {
        if (user.userId == BOT_USER_ID) {
            return Integer.MAX_VALUE;
        }
        if (user.matchDay != today()) {
            return matchLimit(user);
        }
        return Math.max(0, matchLimit(user) - user.matchesUsed);
    }

    void useMatch(User user) {
        int day = today();
        if (user.matchDay != day) {
            user.matchDay = day;
            user.matchesUsed = 0;
        }
        user.matchesUsed++;
    }

    private static int today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    long nextVersion() {
        return ++nextVersion;
    }

    // ---- friends and calls ----

    static String pairKey(long a, long b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    long pairDuration(long a, long b) {
        Long d = pairDurations.get(pairKey(a, b));
        return d == null ? 0 : d;
    }

    void makeFriends(User a, User b) {
        a.friends.add(b.userId);
        b.friends.add(a.userId);
        a.requestsFrom.remove(b.userId);
        b.requestsFrom.remove(a.userId);
        a.friendVersion = nextVersion();
        b.friendVersion = nextVersion();
    }

    void breakFriends(User a, User b) {
        a.friends.remove(b.userId);
        b.friends.remove(a.userId);
        a.requestsFrom.remove(b.userId);
        b.requestsFrom.remove(a.userId);
        a.friendVersion = nextVersion();
        b.friendVersion = nextVersion();
    }

    /** One record for each side of an established random call; returns them. */
    CallRecord[] addCallRecords(User a, User b, long time) {
        CallRecord ra = new CallRecord(nextRecordId++, a.userId, b.userId, time);
        CallRecord rb = new CallRecord(nextRecordId++, b.userId, a.userId, time);
        records.put(ra.recordId, ra);
        records.put(rb.recordId, rb);
        a.recordIds.add(ra.recordId);
        b.recordIds.add(rb.recordId);
        return new CallRecord[]{ra, rb};
    }

    void addTalkTime(long a, long b, long millis) {
        String key = pairKey(a, b);
        pairDurations.put(key, pairDuration(a, b) + millis);
    }

    // ---- IM inbox ----

    /** Stores a message for the user and returns its sequence number. */
    long addToInbox(User user, int sid, int cid, ByteString body) {
        long seq = ++user.seq;
        user.inbox.put(seq, new InboxEntry(sid, cid, body));
        return seq;
    }

    void ackInbox(User user, long upTo) {
        Iterator<Long> it = user.inbox.keySet().iterator();
        while (it.hasNext()) {
            if (it.next() <= upTo) {
                it.remove();
            }
        }
    }

    // ---- contents ----

    static final class Content {
        final long contentId;
        final int type;
        final long itemId;
        final long releaseDate;
        final String title;
        final String author;
        final String singer;
        final String body;
        int status;
        int likeCount;
        int readingCount;
        int readingPersonCount;
        int sharingCount;

        Content(long contentId, int type, long itemId, long releaseDate, String title, String author,
                String singer, String body) {
            this.contentId = contentId;
            this.type = type;
            this.itemId = itemId;
            this.releaseDate = releaseDate;
            this.title = title;
            this.author = author;
            this.singer = singer;
            this.body = body;
        }
    }

    static final int CONTENT_DAYS = 7;

    private static final String[][] SONGS = {
            {"清晨的风", "林间", "许青"},
            {"山那边", "远山", "周遥"},
            {"慢慢走", "北岸", "沈星"},
            {"夜航", "海鸥乐队", "何帆"},
            {"小城故事多", "南枝", "陈默"},
            {"晴天日记", "木木", "李晴"},
            {"归途", "归人", "顾行"},
    };

    private static final String[][] POEMS = {
            {"静夜思", "李白", "床前明月光，\n疑是地上霜。\n举头望明月，\n低头思故乡。"},
            {"春晓", "孟浩然", "春眠不觉晓，\n处处闻啼鸟。\n夜来风雨声，\n花落知多少。"},
            {"登鹳雀楼", "王之涣", "白日依山尽，\n黄河入海流。\n欲穷千里目，\n更上一层楼。"},
            {"相思", "王维", "红豆生南国，\n春来发几枝。\n愿君多采撷，\n此物最相思。"},
            {"江雪", "柳宗元", "千山鸟飞绝，\n万径人踪灭。\n孤舟蓑笠翁，\n独钓寒江雪。"},
            {"鹿柴", "王维", "空山不见人，\n但闻人语响。\n返景入深林，\n复照青苔上。"},
            {"春夜喜雨", "杜甫", "好雨知时节，\n当春乃发生。\n随风潜入夜，\n润物细无声。"},
    };

    private static final String[][] ARTICLES = {
            {"一杯茶的时间", "安然", "泡一杯茶，等水温慢慢降下来。\n\n这几分钟里什么也不用做，看叶子在水里舒展开。"},
            {"走路去上班", "白川", "换一条路，走路去上班。\n\n路边的早点摊、刚开门的书店，都是平时错过的风景。"},
            {"给自己写封信", "春野", "写给一年后的自己。\n\n写下现在的烦恼，也写下现在的期待。"},
            {"雨天的声音", "丁香", "下雨的时候关掉音乐。\n\n雨落在窗台上、树叶上、伞上，声音各不相同。"},
            {"学会说不", "冬青", "拒绝并不等于不友善。\n\n把时间留给真正重要的人和事。"},
            {"旧照片", "方舟", "翻出一叠旧照片。\n\n照片里的人和地方，有的还在，有的已经变了模样。"},
            {"早睡的一周", "高原", "连续一周十一点前睡觉。\n\n第四天开始，早上醒来不再需要闹钟。"},
    };

    /** Midnight (local time) of the day that holds the given time. */
    static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The last CONTENT_DAYS days up to today, one song, poem and article each. */
    private void createContents() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(System.currentTimeMillis()));
        c.add(Calendar.DAY_OF_MONTH, -(CONTENT_DAYS - 1));
        for (int day = 0; day < CONTENT_DAYS; day++) {
            long release = c.getTimeInMillis();
            long base = (day + 1) * 10L;
            String[] song = SONGS[day % SONGS.length];
            String[] poem = POEMS[day % POEMS.length];
            String[] article = ARTICLES[day % ARTICLES.length];
            addContent(new Content(base + TYPE_SONG, TYPE_SONG, 100 + day, release, song[0], song[2], song[1], null));
            addContent(new Content(base + TYPE_POETRY, TYPE_POETRY, 200 + day, release, poem[0], poem[1], null, poem[2]));
            addContent(new Content(base + TYPE_ARTICLE, TYPE_ARTICLE, 300 + day, release, article[0], article[1], null,
                    article[2]));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void addContent(Content content) {
        content.likeCount = (int) (content.contentId % 7) * 3;
        content.readingCount = 20 + (int) (content.contentId % 11) * 5;
        content.sharingCount = (int) (content.contentId % 5);
        contents.add(content);
        contentsById.put(content.contentId, content);
    }

    Content content(long id, int type) {
        Content content = contentsById.get(id);
        return content != null && content.type == type ? content : null;
    }

    /** The content of this type whose song / poetry / article id is itemId (the id the app sends), or null. */
    Content item(long itemId, int type) {
        for (Content content : contents) {
            if (content.type == type && content.itemId == itemId) {
                return content;
            }
        }
        return null;
    }

    /** The day's contents (any status), or an empty list. */
    List<Content> contentsOfDay(long time) {
        long start = dayStart(time);
        List<Content> result = new ArrayList<>();
        for (Content content : contents) {
            if (content.releaseDate == start) {
                result.add(content);
            }
        }
        return result;
    }

    /** Release day of the newest content not later than now, or 0. */
    long latestDay() {
        long now = System.currentTimeMillis() + timeOffset;
        long latest = 0;
        for (Content content : contents) {
            if (content.releaseDate <= now && content.releaseDate > latest) {
                latest = content.releaseDate;
            }
        }
        return latest;
    }

    static String likeKey(int type, long id) {
        return type + ":" + id;
    }

    /** "你们都喜欢：《a》、《b》" or a note that there is nothing in common yet. */
    String commonLikesText(User a, User b) {
        List<String> titles = new ArrayList<>();
        for (String key : a.likes.keySet()) {
            if (b.likes.containsKey(key)) {
                Content c = contentsById.get(Long.parseLong(key.substring(key.indexOf(':') + 1)));
                if (c != null) {
                    titles.add("《" + c.title + "》");
                }
            }
        }
        return titles.isEmpty() ? "你们还没有共同喜欢的内容" : "你们都喜欢：" + String.join("、", titles);
    }

    // ---- helpers ----

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** Upper-case hex MD5, as the app's EncryptUtils.encryptMD5ToString gives it. */
    static String md5Upper(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02X", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Talk time as "mm:ss" (or "h:mm:ss"). */
    static String formatDuration(long millis) {
        long s = millis / 1000;
        if (s >= 3600) {
            return String.format("%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
        }
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    /** A path on this server becomes a full URL; anything else is returned as it is. */
    String url(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) {
            return pathOrUrl == null ? "" : pathOrUrl;
        }
        return pathOrUrl.startsWith("/") ? baseUrl + pathOrUrl : pathOrUrl;
    }

    /** "host:port" of this server, for the share link format "http://%s/...". */
    String hostAndPort() {
        String b = baseUrl;
        int i = b.indexOf("://");
        return i >= 0 ? b.substring(i + 3) : b;
    }
}
