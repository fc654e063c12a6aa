/*
 * Local stand-in for the app's HTTP API and IM server, which cannot be had: one process on
 * 127.0.0.1 holding its data in memory (see HttpApi and ImServer for the contracts).
 *
 *   java server.LocalServer [httpPort [imPort]]      (defaults 18080 and 18081)
 *   LocalServer s = LocalServer.start(0, 0);         (in-process, 0 = any free port)
 *
 * Point the app at it with assets/config.properties: baseUrl=http://127.0.0.1:<httpPort> (no
 * trailing slash) and im.url=tcp://127.0.0.1:<imPort>. The setters below let tests choose what the
 * server answers (update or not, entrance hours, match limits, a fixed verify code, ...).
 */
package server;

import java.util.ArrayList;
import java.util.List;

public final class LocalServer {

    public static final int DEFAULT_HTTP_PORT = 18080;
    public static final int DEFAULT_IM_PORT = 18081;

    private final ServerState state = new ServerState();
    private final ImServer im = new ImServer(state);
    private final HttpApi http = new HttpApi(state, im);
    private int httpPort;
    private int imPort;

    private LocalServer() {
    }

    /** Starts both servers on 127.0.0.1; a port of 0 takes any free port (see the getters). */
    public static LocalServer start(int httpPort, int imPort) {
        LocalServer server = new LocalServer();
        try {
            server.imPort = server.im.start(imPort);
            server.httpPort = server.http.start(httpPort);
        } catch (Exception e) {
            server.stop();
            throw new IllegalStateException("local server could not start: " + e, e);
        }
        server.state.baseUrl = "http://127.0.0.1:" + server.httpPort;
        return server;
    }

    public void stop() {
        http.stop();
        im.stop();
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getImPort() {
        return imPort;
    }

    /** "http://127.0.0.1:<port>", the value for config.properties baseUrl */
    public String getBaseUrl() {
        return state.baseUrl;
    }

    /** "tcp://127.0.0.1:<port>", the value for config.properties im.url */
    public String getImUrl() {
        return "tcp://127.0.0.1:" + imPort;
    }

    /** The two config.properties lines that point the app here. */
    public String getConfigProperties() {
        return "baseUrl=" + getBaseUrl() + "\nim.url=" + getImUrl() + "\n";
    }

    // ---- what the server answers ----

    /** /system/checkUpdate reports this version to clients with a lower androidVersion. */
    public void setUpdate(int versionCode, String versionName, boolean force, String updateLog) {
        synchronized (state) {
            state.latestVersionCode = versionCode;
            state.latestVersionName = versionName;
            state.forceUpdate = force;
            state.updateLog = updateLog == null ? "" : updateLog;
        }
    }

    /** /system/checkUpdate answers "no update" again. */
    public void clearUpdate() {
        setUpdate(0, "", false, "");
    }

    /** Social area entrance: open at minute-of-day openMinute for durationMinutes (1440 = always). */
    public void setEntrance(int openMinute, int durationMinutes, int daysBeforeEntrance) {
        synchronized (state) {
            state.entranceOpenTime = openMinute;
            state.entranceDuration = durationMinutes;
            state.daysBeforeEntrance = daysBeforeEntrance;
        }
    }

    public void setFeedbackEmail(String email) {
        synchronized (state) {
            state.feedbackEmail = email;
        }
    }

    /** Random matches a day for guests and for phone users (defaults 3 and 20). */
    public void setMatchLimits(int guest, int phone) {
        synchronized (state) {
            state.guestMatchLimit = guest;
            state.phoneMatchLimit = phone;
        }
    }

    /**
     * With the bot on, a user left alone in the match queue for delayMillis is paired with the
     * built-in user {@link #getBotUserId()}, which counts as joined at once and never hangs up.
     */
    public void setMatchBot(boolean on, long delayMillis) {
        synchronized (state) {
            state.matchBot = on;
            state.matchBotDelayMillis = delayMillis;
        }
    }

    public long getBotUserId() {
        return ServerState.BOT_USER_ID;
    }

    /** Every /securities/code sends this code instead of a random one (null: random again). */
    public void setFixedVerifyCode(String code) {
        synchronized (state) {
            state.fixedVerifyCode = code;
        }
    }

    /** The last code /securities/code sent to this phone number, or null. */
    public String getLastVerifyCode(String phone) {
        synchronized (state) {
            return state.lastCodeByPhone.get(phone);
        }
    }

    public void setPolicyVersion(int versionId, long modifiedOn) {
        synchronized (state) {
            state.policyVersion = versionId;
            state.policyModifiedOn = modifiedOn;
        }
    }

    /** Server time (/system/status, message times) = local time + offset. */
    public void setTimeOffset(long millis) {
        synchronized (state) {
            state.timeOffset = millis;
        }
    }

    public void setInviteTimeout(long millis) {
        synchronized (state) {
            state.inviteTimeoutMillis = millis;
        }
    }

    /** A joined room member silent (no 500/700) for this long ends the room. */
    public void setRoomHeartbeatTimeout(long millis) {
        synchronized (state) {
            state.roomHeartbeatTimeoutMillis = millis;
        }
    }

    /** Status 0 shows a content item; any other status hides it (as the app reads status). */
    public void setContentStatus(long contentId, int status) {
        synchronized (state) {
            ServerState.Content c = state.contentsById.get(contentId);
            if (c != null) {
                c.status = status;
            }
        }
    }

    /** The user's HTTP and IM tokens stop working, as when a session expires. */
    public void expireTokens(long userId) {
        synchronized (state) {
            ServerState.User u = state.users.get(userId);
            if (u != null) {
                state.revokeTokens(u);
            }
        }
    }

    /** A text message from one user to another (800/100 to the receiver, kept in its inbox). */
    public void sendText(long fromId, long toId, String text) {
        im.sendText(fromId, toId, text);
    }

    /** Puts two users in a voice call both have joined; returns the room key. */
    public String startCall(long a, long b) {
        return im.startCall(a, b);
    }

    /** The server drops the user's IM connection. */
    public void dropImConnection(long userId) {
        im.drop(userId);
    }

    // ---- what tests may look at ----

    /** Content ids: day d (0 = oldest of the 7 days, 6 = today) has (d+1)*10 + type, type 1 song, 2 poem, 3 article. */
    public List<Long> getContentIds() {
        synchronized (state) {
            List<Long> ids = new ArrayList<>();
            for (ServerState.Content c : state.contents) {
                ids.add(c.contentId);
            }
            return ids;
        }
    }

    /** {likeCount, readingCount, readingPersonCount, sharingCount} of a content, or null. */
    public int[] getContentCounts(long contentId) {
        synchronized (state) {
            ServerState.Content c = state.contentsById.get(contentId);
            return c == null ? null : new int[]{c.likeCount, c.readingCount, c.readingPersonCount, c.sharingCount};
        }
    }

    /** User id of the guest of this device id, or -1. */
    public long getGuestUserId(String deviceId) {
        synchronized (state) {
            Long id = state.guestsByDevice.get(deviceId);
            return id == null ? -1 : id;
        }
    }

    /** User id of the phone user of this number, or -1. */
    public long getPhoneUserId(String phone) {
        synchronized (state) {
            Long id = state.phonesByIdentity.get(ServerState.md5Upper(phone));
            return id == null ? -1 : id;
        }
    }

    /** A phone user who registered before with this profile (headerPhoto: a path here or a URL); its id. */
    public long addPhoneUser(String phone, String nickName, int gender, String headerPhoto) {
        synchronized (state) {
            ServerState.User u = state.phoneUserFor(ServerState.md5Upper(phone), true);
            u.nickName = nickName;
            u.gender = gender;
            u.headerPhoto = headerPhoto;
            return u.userId;
        }
    }

    /** Makes two users friends (as if both had sent a friend request). */
    public void makeFriends(long a, long b) {
        synchronized (state) {
            ServerState.User ua = state.users.get(a);
            ServerState.User ub = state.users.get(b);
            if (ua != null && ub != null) {
                state.makeFriends(ua, ub);
            }
        }
    }

    /** Ends the user's session on the server, as an expiry does: its HTTP token answers 12000 from now on. */
    public void expireSession(long userId) {
        synchronized (state) {
            ServerState.User user = state.users.get(userId);
            if (user != null) {
                state.revokeTokens(user);
            }
        }
    }

    /** {nickName, gender, headerPhoto (a path here or a URL)} of a user, or null. */
    public String[] getProfile(long userId) {
        synchronized (state) {
            ServerState.User u = state.users.get(userId);
            return u == null ? null : new String[]{u.nickName, String.valueOf(u.gender), u.headerPhoto};
        }
    }

    /** Liked contents of a user, as "type:id" keys. */
    public List<String> getLikes(long userId) {
        synchronized (state) {
            ServerState.User u = state.users.get(userId);
            return u == null ? new ArrayList<String>() : new ArrayList<>(u.likes.keySet());
        }
    }

    /** A random call of this length between two users, as the IM server records an established one. */
    public void addCall(long a, long b, long durationMillis) {
        synchronized (state) {
            ServerState.User ua = state.users.get(a);
            ServerState.User ub = state.users.get(b);
            if (ua != null && ub != null) {
                for (ServerState.CallRecord rec : state.addCallRecords(ua, ub, System.currentTimeMillis() - durationMillis)) {
                    rec.durationMillis = durationMillis;
                }
                state.addTalkTime(a, b, durationMillis);
            }
        }
    }

    /** Ids of the user's friends. */
    public List<Long> getFriends(long userId) {
        synchronized (state) {
            ServerState.User u = state.users.get(userId);
            return u == null ? new ArrayList<Long>() : new ArrayList<>(u.friends);
        }
    }

    /** Friend requests the user has not answered yet (what /friends/request/counts tells that user). */
    public int getFriendRequestCount(long userId) {
        synchronized (state) {
            ServerState.User u = state.users.get(userId);
            return u == null ? 0 : u.requestsFrom.size();
        }
    }

    public boolean isImOnline(long userId) {
        return im.isOnline(userId);
    }

    /** Heartbeats (400/4000) the server got on the user's current IM connection. */
    public int getHeartbeats(long userId) {
        return im.heartbeatsOf(userId);
    }

    /** Key of the voice room the user is in, or null. */
    public String getRoomKey(long userId) {
        return im.roomKeyOf(userId);
    }

    /** "reporter -> target: reason" lines of /users/report. */
    public List<String> getReports() {
        synchronized (state) {
            return new ArrayList<>(state.reports);
        }
    }

    /** Bytes of an uploaded file by its key, or null. */
    public byte[] getUploadedFile(String key) {
        synchronized (state) {
            ServerState.StoredFile f = state.files.get(key);
            return f == null ? null : f.data.clone();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int imPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_IM_PORT;
        final LocalServer server = start(httpPort, imPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[local-server] HTTP " + server.getBaseUrl() + "  IM " + server.getImUrl());
        System.out.print(server.getConfigProperties());
        Thread.currentThread().join();
    }
}
