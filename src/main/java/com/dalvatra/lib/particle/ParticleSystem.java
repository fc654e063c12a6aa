/*
 * Runs a particle simulation for a ParticleSystemView. Configuration and lifecycle calls do not
 * touch state directly; they post small tasks to the view's Handler, so they take effect later, in
 * call order, on that handler's thread. Each FrameAction call first lets the Emitter decide how
 * many particles to create. It then has onFrame advance every live particle, recycle finished ones
 * through the ParticlePool and hand the system to the view. The particle deque and the paint are
 * shared by updates, spawning and drawing, all of which hold the same lock. State goes from
 * STARTING to RUNNING on the first frame, and from PAUSING to STOPPED once the deque is empty; the
 * frame after that tears the system down.
 */
package com.dalvatra.lib.particle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;

import com.dalvatra.lib.log.ILogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Random;

/**
 * 一个服务于{@link ParticleSystemView}的粒子系统<br>
 * 必须通过指定粒子{@link Particle}及发射器{@link Emitter},参考以下代码
 * <code><pre>
 * Emitter emitter = particleSystem.getEmitter();
 * emitter.setPps(50);
 * emitter.setMaxCount(50);  //设置最大同时粒子数
 *
 * //设置发射源的坐标
 * emitter.setPosition(view.getWidth() / 2, view.getHeight() / 2);
 * </pre></code>
 */

public class ParticleSystem<T extends Particle> {

    /**
     * STARTING becomes RUNNING in FrameAction, and PAUSING becomes STOPPED in onFrame when no
     * particles remain.
     */
    public final static int STATE_STOPPED = 0;

    public final static int STATE_STARTING = 1;

    public final static int STATE_RUNNING = 2;

    public final static int STATE_PAUSING = 3;

    //当前状态
    int state = STATE_STOPPED;

    //前一次状态
    int lastState;

    //当前帧计数
    long frameCount;

    //当前喷射计数
    long spawnCount;

    //两次的帧率差
    long frameDelta;

    //两次的粒子喷射差
    long spawnDelta;

    //上次帧计数
    long lastFrameCount;

    //上次喷射计数
    long lastSpawnCount;

    //帧与帧之间间隔
    long frameDelay;

    //当前粒子数
    int particleCount;

    //是否采用粒子排序绘制
    boolean useSortedDraw = false;

    ParticleThread frameThread;

    //粒子混合模式
    int blendMode = 0;

    //已设置的混合模式
    private int appliedMode = 0;

    /**
     * Monitor guarding the particles deque and the paint across updateParticles, both spawn paths
     * and both draw paths.
     */
    final Object lock = new Object();

    final ElapsedTimer frameTimer = new ElapsedTimer();

    /**
     * Live particles in draw order; updateParticles takes each from the front and puts it back at
     * the end, so the order survives a frame. spawnGroup pushes new ones to the front,
     * spawnParticles adds them at the end.
     */
    final ArrayDeque<T> particles = new ArrayDeque<>();

    final Emitter emitter = new Emitter();

    final ParticleSystemView view;

    /**
     * Obtained from the view; every setter and lifecycle call posts to it instead of writing
     * fields, so a getter read straight after a setter still sees the old value.
     */
    final Handler handler;

    private final Random random = new Random();

    final Runnable resetTask = new FrameUpdateTask(this);

    final Runnable stopTask = new FpsTask(this);

    final Runnable resumeTask = new StartDelayTask(this);

    /**
     * createParticle acquires instances from here and updateParticles releases finished ones back.
     */
    private final ParticlePool<T> pool;

    private Paint paint;

    //外部监听接口
    TickListener tickListener;
    StateListener stateListener;

    /**
     * Reads T from the generic superclass, so it only works on a subclass that names the type
     * argument directly, such as an anonymous new ParticleSystem<Foo>(view) {}. On a plain
     * instance the superclass is Object, a Class rather than a ParameterizedType, and the cast
     * throws ClassCastException.
     */
    ParticleSystem(ParticleSystemView view) {
        //解析泛型
        final Type type = this.getClass().getGenericSuperclass();
        final Type[] types = ((ParameterizedType) type).getActualTypeArguments();

        //noinspection unchecked
        Class<T> t = (Class<T>) types[0];
        pool = new ParticlePool<>(t);
        this.view = view;
        this.handler = this.view.getParticleSystemHandler();
        init();
    }

    /**
     * Takes the particle class explicitly and skips the generic-superclass lookup.
     */
    ParticleSystem(ParticleSystemView view, Class<T> t) {
        pool = new ParticlePool<>(t);
        this.view = view;
        this.handler = this.view.getParticleSystemHandler();
        init();
    }

    private void init() {
        paint = new Paint();
        particleCount = 0;
        // The default rate of 40 is requested through a posted task like any later setFps call, so
        // it only applies once the handler has run it.
        setFps(40);
    }

    /**
     * 设置期望的刷新频率
     *
     * @param fps 帧率
     * @return 返回系统
     */
    public ParticleSystem setFps(int fps) {
        handler.post(new SetFpsTask(this, fps));
        return this;
    }

    /**
     * 设置喷射模式，当前不产生任何效果
     *
     * @param emitMode 喷射模式
     * @return 返回系统本身
     */
    public ParticleSystem setEmitMode(int emitMode) {
        // Ignores emitMode; only returns this for chaining.
        return this;
    }

    public Emitter getEmitter() {
        return emitter;
    }

    /**
     * 设置粒子的图像混合模式
     *
     * @param mode 0:正常，1:叠加混合
     * @return 返回本身
     */
    @SuppressWarnings("UnusedReturnValue")
    public ParticleSystem setBlendMode(int mode) {
        handler.post(new SetCountTask(this, mode));
        return this;
    }

    /**
     * 设置一个帧刷新监听器
     *
     * @param listener 监听对象
     */
    public void setTickListener(TickListener listener) {
        handler.post(new SetFpsListenerTask(this, listener));
    }

    /**
     * 设置一个状态改变监听
     *
     * @param listener 监听对象
     */
    public void setStateListener(StateListener listener) {
        handler.post(new SetStateListenerTask(this, listener));
    }

    /**
     * 启动粒子系统
     */
    public void start() {
        handler.post(new StartTask(this));
    }

    /**
     * 暂停粒子系统
     */
    public void pause() {
        handler.post(new PauseTask(this));
    }

    /**
     * 正常停止粒子系统，等同于requestStop(false)
     */
    public void stop() {
        requestStop(false);
    }

    /**
     * 请求停止粒子系统
     *
     * @param immediately 是否立即停止
     */
    public void requestStop(boolean immediately) {
        handler.post(new StopTask(this, immediately));
    }

    /**
     * 恢复粒子系统
     */
    public void resume() {
        handler.post(new ResumeTask(this));
    }

    /**
     * 重新开始粒子系统
     */
    public void restart() {
        handler.post(new RestartTask(this));
    }

    /**
     * Both deltas are computed by notifyTick and stay 0 until it has run once in RUNNING or
     * PAUSING state.
     */
    public long getFrameDelta() {
        return frameDelta;
    }

    public long getSpawnDelta() {
        return spawnDelta;
    }

    /**
     * Runs after the emitter tick of the same frame. A STOPPED state found here stops the frame
     * thread, unregisters from the view and reports STOPPED from PAUSING, without updating
     * particles. A PAUSING system whose deque has emptied is only switched to STOPPED, so the
     * teardown happens on the next frame. The argument is the paused value from FrameAction,
     * passed on to each particle's shiftForPause.
     */
    private void onFrame(long interval) {
        if (state == STATE_STOPPED) {
            frameThread.stopThread();
            view.removeParticleSystem(this);
            if (stateListener != null) {
                stateListener.onStateChanged(STATE_STOPPED, STATE_PAUSING);
            }
            return;
        }

        final long now = System.currentTimeMillis();
        ++frameCount;
        synchronized (lock) {
            updateParticles(now, interval);
        }
        if (state == STATE_PAUSING && particles.size() == 0) {
            state = STATE_STOPPED;
        }
        view.markReady(this);
    }

    public interface TickListener {

        void onTick(long frameDelta, long spawnDelta);

    }

    /**
     * Turns the running counters into per-call differences. With frameCount 120 and lastFrameCount
     * 80 it reports frameDelta 40 and stores 120 as the new baseline. Outside RUNNING and PAUSING
     * it returns before moving the baselines, so the first call afterwards covers the whole gap.
     */
    private void notifyTick(long delta) {
        if (state != STATE_RUNNING && state != STATE_PAUSING) {
            return;
        }
        frameDelta = frameCount - lastFrameCount;
        spawnDelta = spawnCount - lastSpawnCount;
        lastFrameCount = frameCount;
        lastSpawnCount = spawnCount;
        if (tickListener != null) {
            tickListener.onTick(frameDelta, spawnDelta);
        }
    }

    public interface StateListener {

        void onStateChanged(int newState, int oldState);

    }

    /**
     * Called under lock from onFrame. Each particle present at entry is visited once. A particle
     * whose advance returns true is kept and drawn this frame, and is only released to the pool on
     * the next pass.
     */
    final void updateParticles(long now, long interval) {
        final int size = particles.size();
        // size is captured first so particles put back at the end are not visited again; the
        // isEmpty check ends the loop if the deque runs out.
        for (int i = 0; i < size && !particles.isEmpty(); i++) {
            final T particle = particles.removeFirst();
            if (particle.finished) {
                pool.release(particle);
            } else {
                //更新到前次时间补上暂停的时间
                particle.shiftForPause(now, interval);
                //设置这一帧的结束状态
                particle.finished = particle.advance(now);
                particles.addLast(particle);
            }
        }
        // onEmitTick, SpawnRunnable and GroupWaitRunnable read this value, so their limits see the
        // count from the last update, not particles spawned since then.
        particleCount = particles.size();
        // The Xfermode is rebuilt only when the requested mode changes. 0 clears it and 1 selects
        // additive blending. Any other value is recorded as applied but leaves the paint
        // unchanged.
        if (blendMode != appliedMode) {
            appliedMode = blendMode;
            if (appliedMode == 0) {
                paint.setXfermode(null);
            } else if (appliedMode == 1) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            }
        }
    }

    /**
     * Both paths draw in deque order under lock, so a draw cannot interleave with an update or a
     * spawn.
     */
    void draw(Canvas canvas) {
        if (useSortedDraw) {
            drawSorted(canvas);
        } else {
            drawParticles(canvas);
        }
    }

    /**
     * The first call after STARTING switches to RUNNING, notifies the listener and registers with
     * the view. Every call then runs the emitter tick with interval and the frame update with
     * paused, in that order, so particles spawned in this frame are advanced and counted before
     * the view is told.
     */
    class FrameAction implements Function2<Long, Long, Unit> {

        @Override
        public Unit invoke(Long interval, Long paused) {
            if (state == ParticleSystem.STATE_STARTING) {
                state = ParticleSystem.STATE_RUNNING;
                if (stateListener != null) {
                    stateListener.onStateChanged(ParticleSystem.STATE_RUNNING, STATE_STARTING);
                }
                view.register(ParticleSystem.this);
            }
            emitter.onEmitTick(interval);
            onFrame(paused);
            return null;
        }

    }

    private void drawSorted(Canvas canvas) {
        synchronized (lock) {
            for (final T item : particles) {
                item.draw(canvas, paint);
            }
        }
    }

    private void drawParticles(Canvas canvas) {
        synchronized (lock) {
            for (final T item : particles) {
                item.draw(canvas, paint);
            }
        }
    }

    private void awaitLock() {
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                ILogger.getLogger("Particle").warn("pause particle system error", e);
            }
        }
    }

    /**
     * Wakes any thread blocked in awaitLock on the same monitor.
     */
    void wakeWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    private static class FractionalCounter {

        private float carry = 0;

        /**
         * Adds only the fractional part of inc to carry and returns whole units once they build
         * up, keeping the remainder. For inc 2.3 the carry goes 0.3, 0.6, 0.9; on the fourth call
         * it reaches 1.2, so that call returns 1 and keeps about 0.2.
         */
        private int takeWhole(float inc) {
            //inc 可能不是整数，比如0.13，增量小于1时，积累的增量可以整数化
            carry += inc - (int) inc;
            int increment = (int) carry;
            if (increment > 0) {
                carry -= increment;
            }
            return increment;
        }

    }

    static class ElapsedTimer {

        private long last;

        private ElapsedTimer() {
        }

        //返回距上次调用经过的毫秒数
        final long elapsed() {
            final long now = System.currentTimeMillis();
            final long elapsed = now - last;
            last = now;
            return elapsed;
        }

    }

    /**
     * Holds the emission settings, which are written by tasks posted from its setters, and creates
     * particles in two ways: onEmitTick spreads emission across frames, while spawnTask and
     * groupWaitTask form a self-rescheduling spawn loop on the handler.
     */
    public class Emitter {

        //所属的粒子系统
        final ParticleSystem<T> system = ParticleSystem.this;

        /**
         * Times one spawnGroup call so SpawnRunnable can post its next run after interval minus
         * that duration.
         */
        final ElapsedTimer timer = new ElapsedTimer();

        //区域对象
        Rect area;

        //单独位置
        float posX, posY;

        //是否组喷射
        boolean groupSpawn;

        //下次喷射间隔
        long nextEmit;

        //累计未喷射的间隔
        private long pendingElapsed = 0;

        //分组粒子计数
        long groupCount = 0;

        //分组计数限制
        int groupSize = 0;

        //分组间隔
        long groupDelay = 0;

        /**
         * Carries the fractional part of per-tick emission counts between onEmitTick calls; reset
         * clears it.
         */
        private FractionalCounter counter = new FractionalCounter();

        float ppsCarry = 0;
        /**
         * Period restored to nextEmit after each unblocked emission and used by SpawnRunnable for
         * rescheduling; inside onEmitTick it is hidden by the parameter of the same name and read
         * as this.interval.
         */
        long interval = 0;
        /**
         * Divisor of the frame interval when onEmitTick works out how many particles to emit.
         */
        float pps = 0;

        //配置信息对象
        ParticleConfig config;

        //最小粒子数
        int minCount = 0;

        //喷射总数限制
        int totalLimit = -1;

        //额外参数
        Map<String, Object> params;

        /**
         * 分组是否被阻止
         */
        private boolean groupBlocked;

        final Runnable groupWaitTask = new GroupWaitRunnable(this);

        final Runnable spawnTask = new SpawnRunnable(this);

        /**
         * True while groupWaitTask is scheduled and still waiting, so SpawnRunnable does not
         * schedule it twice.
         */
        boolean posted = false;

        /**
         * Both pending tasks are removed first, so no earlier wait or spawn run can repost
         * spawning after the counters restart from zero.
         */
        final void reset() {
            handler.removeCallbacks(spawnTask);
            handler.removeCallbacks(groupWaitTask);
            posted = false;
            groupCount = 0;
            counter.carry = 0f;
        }

        /**
         * 设置最大同时粒子数，不启用分组模式
         *
         * @param maxCount 最大数量
         * @return 返回本身
         */
        public Emitter setMaxCount(int maxCount) {
            // A maxCount of 0 or less removes the cap, because both spawn paths only limit when
            // groupSize is positive.
            return setGroupSpawn(maxCount, false);
        }

        /**
         * 设置分组粒子数以及分组模式，在分组模式下，只有上一组完全消失才会开始下一组
         *
         * @param maxCount 设置限制粒子数
         * @param mode     设置组模式
         * @return 返回本身
         */
        public Emitter setGroupSpawn(int maxCount, boolean mode) {
            handler.post(new SetGroupRunnable(this, maxCount, mode));
            return this;
        }

        /**
         * 设置完成喷射的喷射总数，达到时停止粒子系统
         *
         * @param totalCountLimit x>0时才生效，设置喷射的粒子总个数限制
         * @return 返回本身
         */
        public Emitter setTotalLimit(int totalCountLimit) {
            handler.post(new SetTotalLimitRunnable(this, totalCountLimit));
            return this;
        }

        /**
         * 设置最少粒子数
         *
         * @param minCount 最少保持多少个粒子
         * @return 返回本身
         */
        public Emitter setMinCount(int minCount) {
            handler.post(new SetMinCountRunnable(this, minCount));
            return this;
        }

        /**
         * 设置再次喷射延迟或者组间隔
         *
         * @param delayEmit 延迟毫秒数
         * @return 返回本身
         */
        public Emitter setDelay(long delayEmit) {
            // SetDelayRunnable also copies the value into nextEmit, so onEmitTick holds off until
            // that many milliseconds of frame intervals have built up.
            handler.post(new SetDelayRunnable(this, delayEmit));
            return this;
        }

        /**
         * 设置粒子数量/秒
         *
         * @param pps 发射流速
         * @return 返回对象自身
         */
        public Emitter setPps(float pps) {
            handler.post(new DurationSetter(this, pps));
            return this;
        }

        /**
         * 设置配置
         *
         * @param config 粒子配置
         * @return 返回本身
         */
        public Emitter setConfig(ParticleConfig config) {
            handler.post(new InterpolatorSetter(this, config));
            return this;
        }

        /**
         * 设置粒子的一个附加参数
         *
         * @param key   索引键
         * @param value 对应参数
         * @return 返回本身
         */
        public Emitter setParam(String key, Object value) {
            handler.post(new ExtraPutter(this, key, value));
            return this;
        }

        /**
         * 设置喷射源的位置初始位置
         *
         * @param x 横坐标
         * @param y 纵坐标
         * @return 返回本身
         */
        public Emitter setPosition(int x, int y) {
            handler.post(new SizeSetter(this, x, y));
            return this;
        }

        /**
         * 设置喷射源的发射区域
         *
         * @param rect 喷射区域，会在此区域随机产生粒子
         * @return 返回对象本身
         */
        public Emitter setArea(Rect rect) {
            handler.post(new RectSetter(this, rect));
            return this;
        }

        /**
         * 喷射粒子，直到粒子数达到最少粒子数
         */
        final void spawnGroup() {
            // Creates at least one particle, then keeps going while minCount is positive and the
            // deque holds fewer than minCount. With minCount 5 and 2 particles in the deque it
            // adds 3. spawnCount wraps to 1 on reaching Long.MAX_VALUE. When groupCount reaches
            // Integer.MAX_VALUE it goes back to 1 and the rest of the batch is dropped.
            final long now = System.currentTimeMillis();
            synchronized (lock) {
                int currentSize;
                do {
                    ++spawnCount;
                    //溢出判断
                    if (spawnCount == Long.MAX_VALUE) {
                        spawnCount = 1;
                    }
                    ++groupCount;
                    if (groupCount == Integer.MAX_VALUE) {
                        groupCount = 1;
                        System.out.println("group particles set too much!");
                        return;
                    }
                    particles.push(createParticle(now, (int) groupCount));
                    currentSize = particles.size();
                } while (minCount > 0 && currentSize < minCount);
            }
        }

        /**
         * Runs from FrameAction on every frame, but only acts while RUNNING. The steps run in a
         * fixed order: stop at the total limit, gate by nextEmit, take the base count, raise it to
         * minCount, cap it by the group, then clamp to the total limit. Nothing changes the count
         * after that last clamp, so the total limit always decides.
         */
        private void onEmitTick(Long interval) {
            if (state != STATE_RUNNING) {
                return;
            }
            //固定数量的喷射模式时，喷射完成即停止
            if (totalLimit > 0 && totalLimit <= spawnCount) {
                stop();
                return;
            }

            //发射间隔小于指定间隔时，会延后发射
            if (nextEmit > interval + pendingElapsed) {
                pendingElapsed += interval;
                return;
            }
            pendingElapsed = 0;

            //每秒发射一定数量粒子时，尽量平均发射
            int shouldEmit = 1;
            // The count is interval divided by pps and is only used when interval exceeds pps;
            // otherwise one particle is emitted. With interval 25 and pps 10 the count is 2.5: the
            // first tick emits 2 and keeps 0.5, and the next tick emits 3.
            float emitCount = interval / pps;
            if (interval > pps) {
                //小数部分累积到整数时补发
                shouldEmit = (int) emitCount + counter.takeWhole(emitCount);
            }

            //最少发射数量
            if (minCount > 0) {
                // Raises the count to refill up to minCount. With minCount 20 and 15 live
                // particles it asks for at least 5; a negative gap leaves the count as it was.
                int expandCount = minCount - particleCount;
                //需要喷射的更多时，以正常值为准
                shouldEmit = shouldEmit >= expandCount ? shouldEmit : expandCount;
            }

            //分组模式下最多发射数量
            if (groupSize > 0) {
                // In group mode the block starts when the live count reaches groupSize and
                // switches nextEmit to groupDelay. It lasts until the count falls to 0, and counts
                // in between keep the previous state. Unblocked, the count is capped at the free
                // room: groupSize 50 with 48 live turns 5 into 2.
                if (groupSpawn) {
                    if (particleCount >= groupSize) {
                        //分组发射组间间隔优于单次间隔
                        groupBlocked = true;
                        nextEmit = groupDelay;
                    } else if (particleCount <= 0) {
                        groupBlocked = false;
                        groupCount = 0;
                    }
                } else {
                    groupBlocked = false;
                }
                if (groupBlocked) {
                    shouldEmit = 0;
                } else {
                    int expandCount = groupSize - particleCount;
                    shouldEmit = shouldEmit > expandCount ? expandCount : shouldEmit;
                }
            }
            // nextEmit returns to the normal period only while unblocked, so a group wait keeps
            // groupDelay.
            if (!groupBlocked) {
                nextEmit = this.interval;
            }
            // Keeps spawnCount from passing totalLimit: a limit of 100 with 98 spawned turns 5
            // into 2.
            if (totalLimit > 0 && shouldEmit > totalLimit - spawnCount) {
                shouldEmit = (int) (totalLimit - spawnCount);
            }
            if (shouldEmit > 0) {
                synchronized (lock) {
                    spawnParticles(shouldEmit);
                }
            }
        }

        /**
         * Called under lock from onEmitTick. Appends the particles at the end of the deque, all
         * with the same timestamp. Unlike spawnGroup, it keeps going after groupCount wraps to 1.
         */
        private void spawnParticles(int shouldEmit) {
            final long now = System.currentTimeMillis();
            while (shouldEmit > 0) {
                ++spawnCount;
                //溢出判断
                if (spawnCount == Long.MAX_VALUE) {
                    spawnCount = 1;
                }
                ++groupCount;
                if (groupCount == Integer.MAX_VALUE) {
                    groupCount = 1;
                    System.out.println("group particles set too much!");
                }
                particles.add(createParticle(now, (int) groupCount));
                --shouldEmit;
            }
        }

        /**
         * Reuses a pooled instance, resets it to now, and sets it up from area when one is set or
         * else from the single position. It advances the particle to now before it enters the
         * deque.
         */
        private T createParticle(long now, int groupCount) {
            final T particle = pool.acquire();
            particle.reset(now);
            if (area != null) {
                particle.init(area, config, random, groupCount, params);
            } else {
                particle.init(posX, posY, config, random, groupCount, params);
            }
            particle.advance(now);
            return particle;
        }

    }

}
