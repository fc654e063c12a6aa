/*
 * Loads the DownloadModel stored under modelKey from the chat database each time call runs, so the
 * lookup can be handed to any Callable runner; an exception from the load propagates out of call.
 */
package app.feature;

import com.melrovo.peace.model.dbmodel.DownloadModel;
import app.db.manager.ChatDbManager;

import java.util.concurrent.Callable;

class DownloadCallable implements Callable<DownloadModel> {

        final MusicPlayer owner;
        final String modelKey;

        DownloadCallable(MusicPlayer owner, String modelKey) {
            this.owner = owner;
            this.modelKey = modelKey;
        }

        @Override
        public DownloadModel call() throws Exception {
            return ChatDbManager.initDaos().loadDownload(modelKey);
        }
    }
