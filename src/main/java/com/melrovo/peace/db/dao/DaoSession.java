/*
 * Holds one instance of each of the six DAOs for a single session. The constructor copies each
 * table's configuration out of the master's map and gives the copy its own entity cache of the
 * requested scope type. It then builds each DAO on its copy and registers the DAO under its entity
 * class, so the inherited generic calls, such as insert or delete on an entity, reach the matching
 * DAO. Sessions made from one DaoMaster therefore share the database but not their caches.
 */
package com.melrovo.peace.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.model.dbmodel.DownloadModel;
import com.melrovo.peace.model.dbmodel.FriendRelation;
import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.UserBasic;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept after construction so that clearAllIdentityScopes can reach each DAO's cache.
     */
    private final DaoConfig contentRecordDaoConfig;
    private final DaoConfig downloadModelDaoConfig;
    private final DaoConfig mMessageDaoConfig;
    private final DaoConfig mConversationDaoConfig;
    private final DaoConfig userBasicDaoConfig;
    private final DaoConfig friendRelationDaoConfig;

    private final ContentRecordDao contentRecordDao;
    private final DownloadModelDao downloadModelDao;
    private final MMessageDao mMessageDao;
    private final MConversationDao mConversationDao;
    private final UserBasicDao userBasicDao;
    private final FriendRelationDao friendRelationDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone leaves the master's config untouched, so each session owns a separate identity
        // scope. For a DAO class the master never registered, get returns null and the clone call
        // fails.
        contentRecordDaoConfig = daoConfigMap.get(ContentRecordDao.class).clone();
        contentRecordDaoConfig.initIdentityScope(type);

        downloadModelDaoConfig = daoConfigMap.get(DownloadModelDao.class).clone();
        downloadModelDaoConfig.initIdentityScope(type);

        mMessageDaoConfig = daoConfigMap.get(MMessageDao.class).clone();
        mMessageDaoConfig.initIdentityScope(type);

        mConversationDaoConfig = daoConfigMap.get(MConversationDao.class).clone();
        mConversationDaoConfig.initIdentityScope(type);

        userBasicDaoConfig = daoConfigMap.get(UserBasicDao.class).clone();
        userBasicDaoConfig.initIdentityScope(type);

        friendRelationDaoConfig = daoConfigMap.get(FriendRelationDao.class).clone();
        friendRelationDaoConfig.initIdentityScope(type);

        // The configs are prepared first because each DAO takes its identity scope from the config
        // it is handed.
        contentRecordDao = new ContentRecordDao(contentRecordDaoConfig, this);
        downloadModelDao = new DownloadModelDao(downloadModelDaoConfig, this);
        mMessageDao = new MMessageDao(mMessageDaoConfig, this);
        mConversationDao = new MConversationDao(mConversationDaoConfig, this);
        userBasicDao = new UserBasicDao(userBasicDaoConfig, this);
        friendRelationDao = new FriendRelationDao(friendRelationDaoConfig, this);

        // Maps each entity class to its DAO, and generic session calls given an entity find their
        // DAO through this mapping.
        registerDao(ContentRecord.class, contentRecordDao);
        registerDao(DownloadModel.class, downloadModelDao);
        registerDao(MMessage.class, mMessageDao);
        registerDao(MConversation.class, mConversationDao);
        registerDao(UserBasic.class, userBasicDao);
        registerDao(FriendRelation.class, friendRelationDao);
    }

    /**
     * Empties the entity caches of all DAOs, so that later loads read the database again.
     */
    public void clearAllIdentityScopes() {
        // Each clear affects only this session's cloned configs, not other sessions or the master.
        contentRecordDaoConfig.clearIdentityScope();
        downloadModelDaoConfig.clearIdentityScope();
        mMessageDaoConfig.clearIdentityScope();
        mConversationDaoConfig.clearIdentityScope();
        userBasicDaoConfig.clearIdentityScope();
        friendRelationDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO for the whole life of the session.
     */
    public ContentRecordDao getContentRecordDao() {
        return contentRecordDao;
    }

    public DownloadModelDao getDownloadModelDao() {
        return downloadModelDao;
    }

    public MMessageDao getMMessageDao() {
        return mMessageDao;
    }

    public MConversationDao getMConversationDao() {
        return mConversationDao;
    }

    public UserBasicDao getUserBasicDao() {
        return userBasicDao;
    }

    public FriendRelationDao getFriendRelationDao() {
        return friendRelationDao;
    }

}
