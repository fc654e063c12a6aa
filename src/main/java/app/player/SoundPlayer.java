/*
 * Plays short prompt sounds through a SoundPool singleton built lazily on the application context,
 * with up to five streams at once. Sounds are loaded to ids from assets or file paths, then played
 * at once or after a delay through a WeakCallbackHandler message. Volume is the system stream's
 * current level over its maximum. The class registers as a ProximityRouter listener but answers no
 * to every route query. release() tears everything down, and the next getInstance() builds a fresh
 * player.
 */
package app.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Message;
import android.view.KeyEvent;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.DeviceUtil;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;

import java.io.IOException;

/**
 * <pre>
 *      用户提示音
 * </pre>
 */
public class SoundPlayer implements SoundPool.OnLoadCompleteListener,
        HandlerCallback, ProximityRouter.RouteListener {

    private static SoundPlayer instance;
    private SoundPool soundPool;
    private AudioManager audioManager;
    /**
     * 最大同时播放声音数
     */
    private static int maxStreams = 5;
    private Context context;
    private WeakCallbackHandler handler;

    private static final int MSG_PLAY_DELAYED = 100;
    private static String TAG;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private SoundPlayer() {
        this.context = Utils.getApp();
        TAG = getClass().getName();
        int streamType;
        // Legacy devices play prompts on the voice-call stream; all others use the notification
        // stream.
        if (DeviceUtil.isLegacyDevice()) {
            streamType = AudioManager.STREAM_VOICE_CALL;
        } else {
            streamType = AudioManager.STREAM_NOTIFICATION;
        }
        ProximityRouter.INSTANCE.start();
        ProximityRouter.INSTANCE.setListener(this);
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.soundPool = new SoundPool(maxStreams, streamType, 0);
        this.soundPool.setOnLoadCompleteListener(this);
        this.handler = new WeakCallbackHandler(this);
    }

    /**
     * Returns -1 when the asset cannot be opened; the descriptor is closed right after load is
     * called, and onLoadComplete logs when loading finishes.
     */
    public int loadFromAssets(String assetsPath) {
        int id = -1;
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(assetsPath);
            id = soundPool.load(afd, 1);
            afd.close();
        }
        catch (IOException e) {
            ILogger.getLogger("media").error("loadByAsset failed", e);
        }
        return id;
    }

    /**
     * 加载指定的文件
     *
     * @param path 文件路径
     */
    public int loadFromPath(String path) {
        // Unlike loadFromAssets, no exceptions are caught here.
        int id = soundPool.load(path, 1);
        return id;
    }


    /**
     * 播放指定的音频
     */
    public int play(int id) {
        return playSound(id);
    }

    /**
     * A delay of zero or less plays at once; otherwise the sound id travels in arg1 and
     * handleMessage plays it later.
     */
    public void playDelayed(int id, long delayed) {
        if (delayed <= 0L) {
            playSound(id);
        } else {
            Message msg = handler.obtainMessage();
            msg.what = MSG_PLAY_DELAYED;
            msg.arg1 = id;
            handler.sendMessageDelayed(msg, delayed);
        }
    }

    /**
     * Priority 1, no loop and normal rate; returns SoundPool's stream id, which is 0 on failure,
     * and 0 after release.
     */
    private int playSound(int id) {
        if (soundPool != null) {
            float volume = getVolume();
            return soundPool.play(id, volume, volume, 1, 0, 1f);
        } else {
            return 0;
        }
    }

    /**
     * 停止播放音频
     */
    public void stop(int streamId) {
        // There is no null check here, so this and unload must be called before release().
        soundPool.stop(streamId);

    }

    /**
     * 反加载指定资源
     */
    public void unload(int soundId) {
        this.soundPool.unload(soundId);
    }

    /**
     * 清理资源
     */
    public void release() {
        // soundPool and handler are nulled, so a delayed message that still arrives finds
        // soundPool null in playSound and plays nothing.
        soundPool.release();
        soundPool = null;
        handler = null;
        instance = null;
        ProximityRouter.INSTANCE.stop();
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ILogger.getLogger("media").debug("resource load completed,id-->" + sampleId);
    }


    /**
     * Uses the system stream regardless of the pool's stream type; current 5 and max 10 give
     * volume 0.5 on both channels.
     */
    private float getVolume() {
        float audioMax;
        float audioCurrent;
        audioCurrent = this.audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        audioMax = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        return audioCurrent / audioMax;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PLAY_DELAYED: {
                int id = msg.arg1;
                playSound(id);
                break;
            }
        }
    }

    @Override
    public boolean allowNearRoute() {
        return false;
    }

    @Override
    public boolean allowHeadsetRoute() {
        return false;
    }

    @Override
    public boolean allowFarRoute() {
        return false;
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return true;
    }
}
