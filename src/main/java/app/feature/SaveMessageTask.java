/*
 * Runnable that saves one message into the database ChatDbManager resolves for the current user at
 * the moment it runs, passing false as saveMessage's flag.
 */
package app.feature;

import com.melrovo.peace.model.dbmodel.MMessage;
import app.db.manager.ChatDbManager;

final class SaveMessageTask implements Runnable {

        final MMessage message;

        SaveMessageTask(MMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            ChatDbManager.resolveUserDbName().saveMessage(message, false);
        }
    }
