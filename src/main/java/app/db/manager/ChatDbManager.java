/*
 * Keeps one chat database manager per database name and offers greenDAO-backed reads and writes
 * for content records, downloads, messages, conversations, user profiles and friend relations.
 * Saving or updating a message upserts its row and then calls updateConversation, which rewrites
 * that session's conversation row: last content, modify time, latest message id and unread count.
 * Reading a conversation fills in its latest message and, for type 1, that message's user. Bulk
 * deletes and raw SQL updates announce themselves through a blank MMessage's notifyDB. Two static
 * instances and two lazily built cached queries are the shared state.
 */
package app.db.manager;

import android.database.Cursor;

import com.melrovo.peace.db.dao.ContentRecordDao;
import com.melrovo.peace.db.dao.FriendRelationDao;
import com.melrovo.peace.db.dao.MConversationDao;
import com.melrovo.peace.db.dao.MMessageDao;
import com.melrovo.peace.db.dao.UserBasicDao;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.model.dbmodel.DownloadModel;
import com.melrovo.peace.model.dbmodel.FriendRelation;
import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.log.ILogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import app.common.enums.DbOperation;

public class ChatDbManager extends BaseDbManager{
	
	/**
	 * instance serves the user database and is dropped by onReady; defaultInstance serves the
	 * public database and is never reset here.
	 */
	private static ChatDbManager instance, defaultInstance;
	
	/**
	 * Passes -1 and null, so the arguments only matter if no user instance exists yet.
	 */
	public static ChatDbManager resolveUserDbName() {
		return resolveDbName(-1, null);
	}
	
	/**
	 * Lazily creates and returns the manager bound to the public database name; repeated calls
	 * return the same object.
	 */
	public static ChatDbManager initDaos() { 
		if (defaultInstance == null) {
			defaultInstance = new ChatDbManager(BaseDbManager.getPublicDbName());
		}
		return defaultInstance;
	}

	/**
	 * Arguments are only used when no instance exists; once one is cached, later calls return it
	 * even if they pass a different userId or name.
	 */
	public static ChatDbManager resolveDbName(long userId, String name) {
		if (instance == null) {
			instance = new ChatDbManager(userId, name);
			ILogger.getLogger("READ").debug(String.format(
					"instance-->%s\ndb name-->%s", instance.toString(),
					currentDbName));
		}
		return instance;
	}
	
	private ChatDbManager(long userId, String name) {
        super(userId, name);
    }
	
	private ChatDbManager(String name) {
        super(name);
    }
	
	/**
	 * Nulling the cached instance makes the next resolveDbName call construct a fresh manager.
	 */
	@Override
    protected void onReady() {
        // Destroy last instance
        instance = null;
    }

	/**
	 * Same call as runInDb(runnable), with sync fixed to true.
	 */
	public static void runInDb2(Runnable runnable) {
		DbExecutor.getInstance().execute(runnable, true);
	}
	
	public static void runInDb(Runnable runnable) {
		runInDb(runnable , true);
	}

	public static <T> T callInDb(Callable<T> callable) {
		return callInDb(callable, true);
	}

	/**
	 * Unlike the two-argument overload, this routes through executeAndGet rather than
	 * executeAndGetList.
	 */
	public static <T> List<T> callListInDb(Callable<List<T>> callable) {
		return callInDb(callable, true);
	}

	public static <T> T callInDb(Callable<T> callable, boolean sync) {
		return DbExecutor.getInstance().executeAndGet(callable, sync);
	}
	
	public static void runInDb(Runnable runnable, boolean sync) {
		DbExecutor.getInstance().execute(runnable, sync);
	}

	public static <T> List<T> callListInDb(Callable<List<T>> callable, boolean sync) {
		return DbExecutor.getInstance().executeAndGetList(callable, sync);
	}
	
	/**
	 * Built on first use and then rebound by position: index 0 is ContentId, index 1 is
	 * ContentType, matching the order of the where clauses.
	 */
	private Query<ContentRecord> contentRecordQuery;

	/**
	 * The date argument is compared with ContentId. The first call binds its values while building
	 * the query, so only later calls need setParameter. Returns the first match, or null when
	 * nothing matches. greenDAO ties a built Query to the thread that built it, so later calls
	 * must come from that thread.
	 */
	public ContentRecord findContentRecord(long date, int ctype) {
		if (contentRecordQuery == null) {
			QueryBuilder<ContentRecord> qb = contentRecordDao.queryBuilder();
			qb.where(ContentRecordDao.Properties.ContentId.eq(date), ContentRecordDao.Properties.ContentType.eq(ctype));
			contentRecordQuery = qb.build();
		} else {
			contentRecordQuery.setParameter(0, date);
			contentRecordQuery.setParameter(1, ctype);
		}
		List<ContentRecord> list = contentRecordQuery.list();
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Only reads: returns the liked records, most recently liked first.
	 */
	public List<ContentRecord> clearDaos() {
		// Reads only the rows whose HasLike is true.
		QueryBuilder<ContentRecord> qb = contentRecordDao.queryBuilder();
		qb.where(ContentRecordDao.Properties.HasLike.eq(true));
		qb.orderDesc(ContentRecordDao.Properties.LikeDate);
		return qb.list();
	}

	/**
	 * Cached like contentRecordQuery: index 0 is the lower bound and index 1 the upper bound.
	 */
	private Query<ContentRecord> contentRecordRangeQuery;

	/**
	 * Both ends are inclusive (ge and le), so fromDate equal to toDate returns the records with
	 * exactly that Date.
	 */
	public List<ContentRecord> listContentRecordsInRange(long fromDate,
			long toDate) {
		if (contentRecordRangeQuery == null) {
			QueryBuilder<ContentRecord> qb = contentRecordDao.queryBuilder();
			qb.where(ContentRecordDao.Properties.Date.ge(fromDate), ContentRecordDao.Properties.Date.le(toDate));
			contentRecordRangeQuery = qb.build();
		} else {
			contentRecordRangeQuery.setParameter(0, fromDate);
			contentRecordRangeQuery.setParameter(1, toDate);
		}
		return contentRecordRangeQuery.list();
	}
	
	/**
	 * Returns an empty, non-null map when no records fall in the range. When two records produce
	 * the same key, the later one in the list replaces the earlier.
	 */
	public Map<String, ContentRecord> mapContentRecordsInRange(long fromDate, long toDate) {
		List<ContentRecord> recordList = listContentRecordsInRange(fromDate, toDate);
		Map<String, ContentRecord> recordMap = new HashMap<String, ContentRecord>();
		if(recordList == null) {
			return recordMap;
		}
		if(recordList.size() == 0) {
			return recordMap;
		}
		for(ContentRecord rec: recordList) {
			String key = makeContentKey(rec.getDate(), rec.getContentType());
			recordMap.put(key, rec);
		}
		return recordMap;
	}
	
	/**
	 * Joins the two numbers with no separator; for example, date 42 and type 3 give "423".
	 */
	public static String makeContentKey(long date, int type) {
		return String.format(Locale.getDefault(), "%d%d", date, type);
	}
	
	/**
	 * greenDAO save inserts when the entity has no key and updates when it has one.
	 */
	public void saveContentRecord(ContentRecord rec) {
		contentRecordDao.save(rec);
	}
	
	public void saveContentRecords(List<ContentRecord> recs) {
		contentRecordDao.saveInTx(recs);
	}
	
	public DownloadModel loadDownload(String key) {
		return downloadModelDao.load(key);
	}
	
	public void saveDownload(DownloadModel model) {
		// Replaces any existing download with the same key.
		downloadModelDao.insertOrReplace(model);
	}
	
	// --------- for messages

	public List<MMessage> queryMessagesBySql(String sql) {
		// Runs the caller's SQL with no bind arguments; loadAllAndCloseCursor maps the rows and
		// closes the cursor.
		Cursor c = messageDao.getDatabase().rawQuery(sql, null);
		return messageDao.loadAllAndCloseCursor(c);
	}

	public void resetSendingMessages() {
		// Moves every message with status 1 and send type '1' to status 3 in one raw update,
		// without loading the entities.
		String sql = "update MMESSAGE set " + MMessageDao.Properties.Status.columnName + " = 3 where (" + 
	        	MMessageDao.Properties.Status.columnName + " = 1 and " + MMessageDao.Properties.SendType.columnName + " = '1')";
		messageDao.getDatabase().execSQL(sql);
	}
	
	public MMessage findLatestMessage(String sessionId) {
		// The subquery finds the newest Date among unread messages of the session. The outer query
		// then keeps unread rows of that session with that Date. Two placeholders means sessionId
		// is bound twice. When two messages share that Date, the first row loaded is returned.
		// Returns null when the session has no unread messages.
		String SQL = "select * from MMESSAGE where "+MMessageDao.Properties.Date.columnName+" in(select max("+MMessageDao.Properties.Date.columnName+") from MMESSAGE "
				+ "where "+MMessageDao.Properties.SessionId.columnName+" = ? "
				+ "and "+MMessageDao.Properties.Read.columnName+" = '0') "
				+ "and "+MMessageDao.Properties.SessionId.columnName+" = ? "
				+ "and "+MMessageDao.Properties.Read.columnName+" = '0'";
		Cursor c = messageDao.getDatabase().rawQuery(SQL, new String[]{String.valueOf(sessionId), String.valueOf(sessionId)});
		List<MMessage> list = messageDao.loadAllAndCloseCursor(c);
		
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}else{
			return null;
		}
	}
	
	public MMessage loadMessage(String msgId) {
		return messageDao.load(msgId);
	}
	
	/**
	 * executeDeleteWithoutDetachingEntities removes rows, but entities already held in greenDAO's
	 * identity scope stay cached.
	 */
	private void deleteMessagesOfSession(String sessionId) {
		QueryBuilder<MMessage> msgQb = messageDao.queryBuilder();
		msgQb.where(MMessageDao.Properties.SessionId.eq(sessionId));
		DeleteQuery<MMessage> delQb = msgQb.buildDelete();
		delQb.executeDeleteWithoutDetachingEntities();
	}
	
	private void deleteMessagesOfType(int type) {
		QueryBuilder<MMessage> msgQb = messageDao.queryBuilder();
		msgQb.where(MMessageDao.Properties.ConversationType.eq(type));
		DeleteQuery<MMessage> delQb = msgQb.buildDelete();
		delQb.executeDeleteWithoutDetachingEntities();
	}
	
	/**
	 * Deletes messages of the given conversation type except those in sessionId.
	 */
	private void deleteMessagesOfTypeExcept(int type, String sessionId) {
		QueryBuilder<MMessage> msgQb = messageDao.queryBuilder();
		msgQb.where(MMessageDao.Properties.ConversationType.eq(type), MMessageDao.Properties.SessionId.notEq(sessionId));
		DeleteQuery<MMessage> delQb = msgQb.buildDelete();
		delQb.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * @param mMessage
	 * @param update 为true时不通知
	 * 保存消息并更新会话
	 */
	public void saveMessage(MMessage mMessage, boolean update) {
		// The message row is written before updateConversation runs, so the conversation points at
		// a message that exists.
		messageDao.insertOrReplace(mMessage);
		updateConversation(mMessage);
		if (!update) {
			// notify listeners unless suppressed
			mMessage.notifyDB(DbOperation.INSERT);
		}
	}
	
	/**
	 * greenDAO update needs the row to exist already; use saveMessage for new messages.
	 */
	public void updateMessage(MMessage mMessage, boolean update) {
		messageDao.update(mMessage);
		updateConversation(mMessage);
		if (!update) {
			// notify listeners unless suppressed
			mMessage.notifyDB(DbOperation.UPDATE);
		}
	}
	
	/**
	 * Unlike updateMessage, this leaves the conversation row untouched.
	 */
	public void updateMessageOnly(MMessage mMessage, boolean update) {
		messageDao.update(mMessage);
		if (!update) {
			// notify listeners unless suppressed
			mMessage.notifyDB(DbOperation.UPDATE);
		}
	}
	
	/**
	 * @param sessionId
	 * @return
	 * 获取某个会话聊天对话列表
	 */
	public List<MMessage> listMessagesBySession(String sessionId) {
		// The zero limit takes the branch that returns the whole session oldest first.
		return listMessages(sessionId, 0, 0);
	}
	
	/**
	 * limit大于0时按时间倒序取limit条（date大于0时只取早于date的），否则按时间正序取全部
	 */
	public List<MMessage> listMessages(String sessionId, int limit, long date) {
		QueryBuilder<MMessage> qb = messageDao.queryBuilder();
		if (limit > 0) {
			if (date > 0) {
				qb.where(MMessageDao.Properties.SessionId.eq(sessionId), MMessageDao.Properties.Date.lt(date));
			} else {
				qb.where(MMessageDao.Properties.SessionId.eq(sessionId));
			}
			qb.orderDesc(MMessageDao.Properties.Date);
			qb.limit(limit);
		} else {
			qb.where(MMessageDao.Properties.SessionId.eq(sessionId));
			qb.orderAsc(MMessageDao.Properties.Date);
		}
		List<MMessage> list;
		list = qb.list();
		return list;
	}

	public MMessage loadMessageById(String mid) {
		return messageDao.load(mid);
	}
	/**
	 * @param messages
	 * @param createConversation
	 * @param updateConversation 如果为true，则update conversation by the lastest message
	 * @param fromHead 为true时最新消息在列表头部
	 * 批量新增，没有update
	 */
	public void saveMessages(List<MMessage> messages, boolean createConversation, boolean updateConversation, boolean fromHead) {
		// messages must be non-empty, because index 0 or size minus 1 is read before anything is
		// written.
		MMessage latest;
		if(fromHead) {
			latest = messages.get(0);
		} else {
			latest = messages.get(messages.size() - 1);	
		}
		// All rows go in one transaction. No notification is sent, and createConversation is not
		// read.
		messageDao.insertOrReplaceInTx(messages);
		if(updateConversation) {
			updateConversation(latest);
		}
	}
	
	public void openNamedDb(String cExtId) {
		// delete the conversation and all of its messages
		conversationDao.deleteByKey(cExtId);
		deleteMessagesOfSession(cExtId);
		// A single DELETE notification is sent for the whole removal.
		new MMessage().notifyDB(DbOperation.DELETE);
	}

	/**
	 * Conversations of the type are deleted first, then their messages, then one DELETE
	 * notification is sent.
	 */
	public void deleteConversationsOfType(int type) {
		QueryBuilder<MConversation> qb = conversationDao.queryBuilder();
		qb.where(MConversationDao.Properties.ConversationType.eq(type));
		DeleteQuery<MConversation> delQb = qb.buildDelete();
		delQb.executeDeleteWithoutDetachingEntities();
		deleteMessagesOfType(type);
		new MMessage().notifyDB(DbOperation.DELETE);
	}
	
	/**
	 * Keeps the conversation and messages of session id and deletes the rest of that type.
	 */
	public void deleteConversationsOfTypeExcept(int type, String id) {
		QueryBuilder<MConversation> qb = conversationDao.queryBuilder();
		qb.where(MConversationDao.Properties.ConversationType.eq(type), MConversationDao.Properties.SessionId.notEq(id));
		DeleteQuery<MConversation> delQb = qb.buildDelete();
		delQb.executeDeleteWithoutDetachingEntities();
		deleteMessagesOfTypeExcept(type, id);
		new MMessage().notifyDB(DbOperation.DELETE);
	}

	/**
	 * @param mId
	 * @return
	 * 查找ConVersation
	 */
	public MConversation findConversation(String mId) {
		// load returns null when there is no row; fillConversation returns at once for null.
		MConversation conv = conversationDao.load(mId);
		fillConversation(conv);
		return conv;
	}
	
	private void fillConversations(List<MConversation> conversations) {
		if(conversations == null || conversations.size() <= 0) {
			return;
		}
		for(MConversation conv: conversations) {
			fillConversation(conv);
		}
	}
	
	/**
	 * Attaches the message named by the conversation's messageId. Only type 1 also loads the
	 * UserBasic of that message's sender.
	 */
	private void fillConversation(MConversation conv) {
		if(conv == null) {
			return;
		}
		int ctype = conv.getConversationType();
		conv.setMessage(loadMessage(conv.getMessageId()));
		// user conversation basic
		if(ctype == 1) {
			UserBasic user = findUserBasic(conv.getMessage().getUserId());
			conv.setUserBasic(user);
		}
	}
	
	// set read to 0
	// get latest message and read confirm it
	// set all messages read
	public void markConversationRead(String mId) {
		// Unread count is reset with raw SQL. detachAll then drops cached MConversation entities
		// so later loads read the updated row, not a stale count.
		String sqlConversation = "update MCONVERSATION set " + MConversationDao.Properties.UnreadCount.columnName + " = 0 where " 
				+ MConversationDao.Properties.SessionId.columnName + " = ?";
		conversationDao.getDatabase().execSQL(sqlConversation, new Object[]{String.valueOf(mId)});
		conversationDao.detachAll();
		// The latest unread message is read before messages are marked read. After the update
		// below, findLatestMessage would find nothing.
		MMessage mMessage = findLatestMessage(mId);
		if(mMessage!=null&&mMessage.getFromType() != 3){
			mMessage.readConfirm();
		}
		// Raw update of every message in the session; messageDao.detachAll afterwards has the same
		// purpose as for conversations.
		String sqlMsg = "update MMESSAGE set " + MMessageDao.Properties.Read.columnName + " = 1 where " 
				+ MMessageDao.Properties.SessionId.columnName + " = ?";
		messageDao.getDatabase().execSQL(sqlMsg, new Object[]{String.valueOf(mId)});
		messageDao.detachAll();
		new MMessage().notifyDB(DbOperation.UPDATE);
	}

	/**
	 * @param mMessage
	 * 
	 * 更新会话，没有则新建
	 */
	public void updateConversation(MMessage mMessage) {
		// The message passed in always becomes the conversation's latest, whatever its date.
		String sessionId = mMessage.getSessionId();
		MConversation conv = findConversation(sessionId);
		if (conv == null) {
			conv = new MConversation(sessionId);
		}
		conv.setConversationType(mMessage.getConversationType());
		conv.setLastContent(mMessage.getContentByType());
		conv.setModifyTime(mMessage.getModifyTime());
		int count = conv.getUnreadCount();
		// Counting only when the message id differs stops a re-save from counting twice. For
		// example, with unread 2 and messageId "a", saving unread "b" gives 3, and saving "b"
		// again keeps 3.
		if(!mMessage.getRead() && !mMessage.getMessageId().equals(conv.getMessageId())) {
			count++;
			conv.setUnreadCount(count);
		}
		conv.setMessageId(mMessage.getMessageId());
		saveConversation(conv);
	}
	
	// list conversations newest first
	// then load their latest messages
	public List<MConversation> listConversations() {
		// Only conversation type 1 is listed, while sumUnreadCount adds up types 1 and 2.
		String sql = "select A.* from MCONVERSATION as A" + " where (A."
				+ MConversationDao.Properties.ConversationType.columnName + " = 1)" + " order by "
				+ MConversationDao.Properties.ModifyTime.columnName + " desc";
		Cursor cursor = conversationDao.getDatabase().rawQuery(sql, null);
		List<MConversation> conversations = conversationDao.loadAllAndCloseCursor(cursor);
		fillConversations(conversations);
		return conversations;
	}
	
	// count of unread message
	public int sumUnreadCount() {
		// Returns 0 when the cursor has no row or reading fails; the finally block closes the
		// cursor either way.
		String sql = "select sum(A." + MConversationDao.Properties.UnreadCount.columnName + ") from MCONVERSATION as A"
				+ " where (A." + MConversationDao.Properties.ConversationType.columnName + " in(1,2))";
		Cursor cursor = conversationDao.getDatabase().rawQuery(sql, null);
		try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            ILogger.getLogger("READ").warn(e.toString());
        } finally {
        	cursor.close();
        }
        return 0;
	}

	public void saveConversation(MConversation conv) {
		conversationDao.insertOrReplace(conv);
	}
	
	public long saveUserBasic(UserBasic user) {
		// Returns the row id that greenDAO's insertOrReplace reports.
		return userBasicDao.insertOrReplace(user);
	}
	
	public void deleteUserBasic(long userId) {
		userBasicDao.deleteByKey(userId);
	}
	
	public void saveUserBasics(List<UserBasic> users) {
		userBasicDao.insertOrReplaceInTx(users);
	}
	
	public UserBasic findUserBasic(long userId) { 
		return userBasicDao.load(userId);
	}

	public List<UserBasic> listFriends(int type) {
		// type is concatenated into the SQL text. Every user column from A comes first, so
		// readEntity can start at column 0; TotalDuration from B follows and is found by name.
		String sql = "select A.*, B." + FriendRelationDao.Properties.TotalDuration.columnName
				+ " from USER_BASIC as A" + " inner join FRIEND_RELATION as B on"
				+ " A." + UserBasicDao.Properties.UserId.columnName + " = B."
				+ FriendRelationDao.Properties.UserId.columnName + " and B."
				+ FriendRelationDao.Properties.ReleationType.columnName + " = " + type;
		Cursor cursor = userBasicDao.getDatabase().rawQuery(sql, null);
		try {
			return readFriends(cursor);
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * Returns an empty list for a null cursor or no rows. The caller owns the cursor and closes
	 * it.
	 */
	private List<UserBasic> readFriends(Cursor cursor) {
		List<UserBasic> list = new ArrayList<UserBasic>();
		if(cursor == null) {
			return list;
		}
		if(cursor.moveToFirst()) {
			do {
				UserBasic user = userBasicDao.readEntity(cursor, 0);
				user.setTotalDuration(cursor.getLong(cursor.getColumnIndex(FriendRelationDao.Properties.TotalDuration.columnName)));
				list.add(user);
			} while(cursor.moveToNext());
		}
		return list;
	}
	
	public void saveFriends(List<UserBasic> users) {
		// Users are upserted, every type-1 relation is removed, and then one type-1 relation per
		// user is written, so the stored friend set becomes exactly this list. An empty list
		// leaves no type-1 relations, because toRelations returns null and saveRelations skips
		// null.
		saveUserBasics(users);
		deleteRelationsOfType(1);
		saveRelations(toRelations(users));
	}
	
	/**
	 * Adds or replaces one friend without clearing the others.
	 */
	public void saveFriend(UserBasic user) {
		saveUserBasic(user);
		saveRelation(toRelation(user));
	}
	
	/**
	 * Returns null, not an empty list, for null or empty input. Each relation gets type 1 and
	 * copies the user's id and total duration.
	 */
	public static List<FriendRelation> toRelations(List<UserBasic> users) {
		if(users == null || users.size() <= 0) {
			return null;
		}
		List<FriendRelation> relations = new ArrayList<FriendRelation>();
		for(UserBasic user: users) {
			FriendRelation rel = new FriendRelation();
			rel.setUserId(user.getUserId());
			rel.setReleationType(1);
			rel.setTotalDuration(user.getTotalDuration());
			relations.add(rel);
		}
		return relations;
	}
	
	public static FriendRelation toRelation(UserBasic user) {
		if(user == null) {
			return null;
		}
		FriendRelation rel = new FriendRelation();
		rel.setUserId(user.getUserId());
		rel.setReleationType(1);
		rel.setTotalDuration(user.getTotalDuration());
		return rel;
	}
	
	/**
	 * Relations are keyed by userId, so insertOrReplace overwrites any relation the same user
	 * already has.
	 */
	public long saveRelation(FriendRelation rel) {
		// only one relation of type 2 is kept
		if(rel.getReleationType() == 2) {
			deleteRelationsOfType(2);
		}
		return friendRelationDao.insertOrReplace(rel);
	}
	
	public void saveRelations(List<FriendRelation> rel) {
		if(rel != null) {
			friendRelationDao.insertOrReplaceInTx(rel);
		}
	}
	
	public void deleteRelation(long userId) {
		friendRelationDao.deleteByKey(userId);
	}
	
	private void deleteRelationsOfType(int type) {
		QueryBuilder<FriendRelation> qb = friendRelationDao.queryBuilder();
		qb.where(FriendRelationDao.Properties.ReleationType.eq(type));
		DeleteQuery<FriendRelation> deleteQuery = qb.buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}
	
	/**
	 * Returns the first type-2 relation or null. saveRelation keeps at most one such row.
	 */
	public FriendRelation findBlockedRelation() {
		QueryBuilder<FriendRelation> qb = friendRelationDao.queryBuilder();
		qb.where(FriendRelationDao.Properties.ReleationType.eq(2));
		List<FriendRelation> list = qb.list();
		if(list == null || list.size() <= 0) {
			return null;
		} else {
			return list.get(0);
		}
	}
	
	public FriendRelation findRelation(long userId) {
		return friendRelationDao.load(userId);
	}
}
