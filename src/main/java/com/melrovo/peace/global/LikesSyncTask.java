/*
 * Collects like records from the local database, converts each one to a ContentsLikeModel carrying
 * its type, like date and content id, and hands them all to AccountManager.uploadLikes as one
 * request. AccountManager.syncLikesIfNeeded queues it.
 */
package com.melrovo.peace.global;

import com.melrovo.peace.model.ContentsLikeModel;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.model.netmodel.ContentsLikeParam;

import app.db.manager.ChatDbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步喜欢任务.
 */

class LikesSyncTask implements Runnable {

    final AccountManager owner;

    LikesSyncTask(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<ContentRecord> likes = ChatDbManager.initDaos().clearDaos();
        // Nothing is uploaded when the list is null or empty.
        if (likes != null && likes.size() > 0) {
            List<ContentsLikeModel> models = new ArrayList<>();
            for (ContentRecord like : likes) {
                ContentsLikeModel model = new ContentsLikeModel();
                model.setContentType(like.getContentType());
                model.setCreateOn(like.getLikeDate());
                model.setId(like.getContentId());
                models.add(model);
            }
            ContentsLikeParam param = new ContentsLikeParam();
            param.setLikes(models);
            owner.uploadLikes(param);
        }
    }
}
