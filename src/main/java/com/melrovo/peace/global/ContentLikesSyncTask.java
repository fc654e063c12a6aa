/*
 * Reads the content likes held by the chat database and turns each record into a ContentsLikeModel
 * with its content type, like date and content id. It then hands the whole batch to LoginManager
 * for one upload. LoginManager schedules this task as a database job after a login whose response
 * asks for a sync.
 */
package com.melrovo.peace.global;

import com.melrovo.peace.model.ContentsLikeModel;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.model.netmodel.ContentsLikeParam;

import app.db.manager.ChatDbManager;

import java.util.ArrayList;
import java.util.List;

class ContentLikesSyncTask implements Runnable {

    final LoginManager loginManager;

    ContentLikesSyncTask(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void run() {
        // These returned records are what gets uploaded; nothing is sent when the list is null or
        // empty.
        List<ContentRecord> recordList = ChatDbManager.initDaos().clearDaos();
        if (recordList != null && recordList.size() > 0) {
            List<ContentsLikeModel> contentsLikeModels = new ArrayList<>();
            for (ContentRecord record : recordList) {
                ContentsLikeModel likeModel = new ContentsLikeModel();
                likeModel.setContentType(record.getContentType());
                likeModel.setCreateOn(record.getLikeDate());
                likeModel.setId(record.getContentId());
                contentsLikeModels.add(likeModel);
            }
            ContentsLikeParam param = new ContentsLikeParam();
            param.setLikes(contentsLikeModels);
            // One request carries all converted likes, in the same order as the records.
            loginManager.uploadLikes(param);
        }
    }
}
