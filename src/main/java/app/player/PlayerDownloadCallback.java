/*
 * Download callback bound to one AudioPlayManager. It reports download start, finish, failure and
 * success to that manager's listeners as onEvent codes 6, 1, 1 and 7. On success it copies the
 * file to the manager's cachePath and prepares it on the manager's player. It reads the manager's
 * package-visible fields directly and locks its listener list as the manager does.
 */
package app.player;

import com.blankj.utilcode.util.FileUtils;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.IoUtils;

import net.obterix.listener.DownloadListener2;
import app.player.listener.PlayerListener;

import java.io.File;
import java.io.IOException;

class PlayerDownloadCallback implements DownloadListener2 {

    private final AudioPlayManager owner;

    PlayerDownloadCallback(AudioPlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {

    }

    @Override
    public boolean isCancelled() {
        return true;
    }

    @Override
    public void onStart() {
        synchronized (owner.listeners) {
            for (PlayerListener playerListener : owner.listeners) {
                playerListener.onEvent(6);
            }
        }
    }

    @Override
    public void onFinish() {
        synchronized (owner.listeners) {
            for (PlayerListener playerListener : owner.listeners) {
                playerListener.onEvent(1);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        synchronized (owner.listeners) {
            for (PlayerListener playerListener : owner.listeners) {
                playerListener.onEvent(1);
            }
        }
    }

    @Override
    public void onSuccess(File file) {
        synchronized (owner.listeners) {
            for (PlayerListener playerListener : owner.listeners) {
                playerListener.onEvent(7);
            }
        }
        try {
            // copy file to target directory
            File to = new File(owner.cachePath);
            // Any earlier copy is deleted first, so the previous download's audio is overwritten.
            FileUtils.createFileByDeleteOldFile(owner.cachePath);
            IoUtils.copyFile(file, to);
            // copy successfully and start to play
            if (null != owner.player) {
                if (owner.player.isSupported(owner.audioType)) {
                    owner.player.prepareFromFile(to);
                } else {
                    owner.rejectUnsupported(to, owner.audioType);
                }
            }
        } catch (IOException e) {
            // A copy failure is only logged. Listeners have already received event 7 and get no
            // further status.
            ILogger.getLogger("media").warn("copy failed", e);
        }
    }
}
