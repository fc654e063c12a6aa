/*
 * Routes audio output between speaker and earpiece from proximity sensor readings and wired
 * headset plug events, leaving each switch to a RouteListener's approval. start registers the
 * sensor listener and a headset broadcast receiver; stop unregisters both and drops the listener.
 * Sensor and headset events update two flags, headsetConnected and nearby, and switchOutput
 * derives the audio mode and speakerphone state from them. INSTANCE is built eagerly with the
 * application context. Volume keys can also be passed through onKeyEvent to adjust the voice call
 * stream.
 */
package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;

/**
 * 功能描述：A speaker-earpiece switch when user holds the phone to voice near to his ears
 */
public class ProximityRouter implements SensorEventListener {

    private static String TAG;

    private SensorManager sensorManager;

    private Context context;

    /**
     * Seeded from isWiredHeadsetOn in the constructor, then updated only by HeadsetReceiver, so
     * plug changes before start or after stop are missed.
     */
    private boolean headsetConnected;

    /**
     * Set true by a positive sensor reading and false by a reading of 0. Without a headset,
     * switchOutput turns the speaker on exactly when this is true.
     */
    private boolean nearby;

    private HeadsetReceiver headsetReceiver;

    private RouteListener listener;

    private AudioManager audioManager;

    private ProximityRouter() {
        TAG = getClass().getSimpleName();
        context = Utils.getApp();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //判断是否插有耳机
        headsetConnected = audioManager.isWiredHeadsetOn();
    }

    /**
     * start to listen
     */
    public void start() {
        // Repeated calls register each source only once, because of the null checks in
        // registerSensors.
        registerSensors();
    }

    /**
     * clear resource
     */
    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (headsetReceiver != null) {
            try {
                context.unregisterReceiver(headsetReceiver);
                // If unregisterReceiver throws, headsetReceiver stays set, so a later start will
                // not register a new receiver.
                headsetReceiver = null;
            } catch (IllegalArgumentException e) {
                ILogger.getLogger("media").warn("unregister failed", e);
            }
        }
    }

    /**
     * register listener
     */
    private void registerSensors() {
        if (sensorManager == null) {
            //获取传感器管理服务
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            //注册传感器监听
            sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            context.registerReceiver(headsetReceiver, filter);
        }
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    public void stop() {
        unregisterSensors();
        listener = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_PROXIMITY) {
            ILogger.getLogger("media").warn("not proximity sensor,ignore");
            return;
        }
        float[] distances = event.values;
        if (distances != null) {
            ILogger.getLogger("media").info(distances[0] + "");
            // near
            if (distances[0] == 0 && nearby) {
                nearby = false;
                // headset is connected,fix audio route
                if (headsetConnected) {
                    ILogger.getLogger("media").info("headset is connected,ignore");
                    return;
                }
                // A reading of 0 consults allowFarRoute, while the positive branch below consults
                // allowNearRoute.
                if (listener != null && listener.allowFarRoute()) {
                    switchOutput();
                }
            } else if (distances[0] > 0 && !nearby) {
                // far
                nearby = true;
                // headset is connected,fix audio route
                if (headsetConnected) {
                    ILogger.getLogger("media").info("headset is connected,ignore");
                    return;
                }
                if (listener != null && listener.allowNearRoute()) {
                    switchOutput();
                }
            }
        }
    }

    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // State 0 is unplugged and 1 is plugged; other values are ignored. On unplug, the
                // current nearby flag picks whether allowNearRoute or allowFarRoute is asked
                // before rerouting.
                if (intent.getIntExtra("state", 0) == 0) {
                    ILogger.getLogger("media").debug("headset not connected");
                    headsetConnected = false;
                    if (listener == null) {
                        return;
                    }
                    if (nearby && listener.allowNearRoute()) {
                        switchOutput();
                        return;
                    }
                    if (!nearby && listener.allowFarRoute()) {
                        switchOutput();
                        return;
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    ILogger.getLogger("media").debug("headset connected");
                    headsetConnected = true;
                    if (listener == null) {
                        return;
                    }
                    // On plug, the route switches only if allowHeadsetRoute agrees; switchOutput
                    // then turns the speaker off.
                    if (listener.allowHeadsetRoute()) {
                        switchOutput();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 是否手持说话
     */
    public void switchOutput() {
        // Only the second setMode is the mode left in place; the first passes through the other
        // mode. With a headset the result is MODE_NORMAL with the speaker off. Without one, nearby
        // true ends in MODE_NORMAL with the speaker on, and nearby false ends in MODE_IN_CALL with
        // the speaker off.
        if (headsetConnected) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        } else {
            if (nearby) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(nearby);
        }
    }

    /**
     * Same sequence as the headset-free branch of switchOutput, driven by the argument. true ends
     * in MODE_NORMAL with the speaker on, false in MODE_IN_CALL with it off, and a null manager is
     * ignored.
     */
    public static void applyHandsFree(AudioManager audioManager, boolean useSpeaker) {
        if (audioManager == null) {
            return;
        }
        if (useSpeaker) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setSpeakerphoneOn(useSpeaker);
    }

    /**
     * Implemented by the player base. Each allow method says whether a route change may happen for
     * that trigger, and handleKeyEvent decides whether onKeyEvent adjusts the volume.
     */
    public interface RouteListener {

        boolean allowNearRoute();

        boolean allowFarRoute();

        boolean allowHeadsetRoute();

        boolean handleKeyEvent(int keyCode, KeyEvent event);
    }

    /**
     * Created at class initialisation, which runs the constructor and reads the application
     * context and headset state at that moment.
     */
    public static ProximityRouter INSTANCE = new ProximityRouter();

    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (listener == null) {
            return false;
        }
        // Volume changes only when the listener returns true, and only for volume up and down, on
        // the voice call stream with the system UI and a feedback sound. The listener's result is
        // returned unchanged.
        boolean ret = listener.handleKeyEvent(keyCode, event);
        if (ret) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    break;
            }
        }
        return ret;
    }
}
