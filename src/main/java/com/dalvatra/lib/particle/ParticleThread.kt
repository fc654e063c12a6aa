/*
 * Drives a frame loop on its own thread, calling frameListener about fps times per second with the
 * time since the previous frame minus any pause, and the pause length. start() records the first
 * timestamp and sets running before the loop begins. pauseThread and resumeThread flip paused
 * under pauseLock, which makes the loop block in waitOnPause or wakes it. stopThread clears both
 * flags and wakes the loop so it leaves on its next check.
 */
package com.dalvatra.lib.particle

import com.dalvatra.lib.log.ILogger

/**
 * 此文件为粒子运行线程，用于驱动粒子进行绘制处理
 */
class ParticleThread(
    //线程运行fps,默认fps为30
    private var fps: Int = DEFAULT_FPS
) : Thread("Particle-Thread") {

    companion object {
        const val DEFAULT_FPS = 30
    }

    private var running = false;
    var paused = false;

    var frameListener: ((interval: Long, timePassed: Long) -> Unit)? = null
    private var lastTime: Long = 0

    private val pauseLock = Object()

    /**
     * Target milliseconds per frame, using integer division: the default 30 gives 33. fps must be
     * non-zero because this runs at construction.
     */
    private var timeFrame = 1000L / fps

    override fun start() {
        // Set before the thread starts, so the first interval is measured from the start() call.
        lastTime = System.currentTimeMillis()
        running = true
        super.start()
    }

    override fun run() {
        while (running) {
            val beforePause = System.currentTimeMillis()
            waitOnPause()
            // This also counts the time taken to get pauseLock, which is why waits under 3 ms are
            // treated below as no pause.
            val temp = System.currentTimeMillis() - beforePause
            // 短于3毫秒的等待不计为暂停时间
            val pausedTime = if (temp < 3) 0L else temp
            val beginTime = System.currentTimeMillis();
            // stopThread wakes a paused loop with running false, so this check stops one more
            // frame from being delivered after the stop.
            if (!running) {
                break
            }
            // Example: the previous frame began at 1000, this one at 1100, and the loop was paused
            // for 60 ms, so the listener gets interval 40 and pausedTime 60.
            updateFrame(beginTime - lastTime - pausedTime, pausedTime)
            val consumedTime = System.currentTimeMillis() - beginTime
            // Only the rest of the frame budget is slept. A 10 ms listener with a 33 ms budget
            // sleeps 23 ms, and a listener slower than the budget gets no sleep.
            if (timeFrame > consumedTime) {
                try {
                    sleep(timeFrame - consumedTime)
                } catch (e: InterruptedException) {
                    // An interrupt is only logged, and the loop keeps running.
                    ILogger.getLogger("Particle").warn("particle thread sleep error", e)
                }
            }
            // The next interval is measured from this frame's begin time, so it includes this
            // frame's work and sleep.
            lastTime = beginTime
        }
    }

    private fun updateFrame(interval: Long, pausedTime: Long) {
        frameListener?.invoke(interval, pausedTime)
    }

    private fun waitOnPause() {
        synchronized(pauseLock) {
            while (paused) {
                try {
                    // Looping on paused means a wake-up while paused is still true waits again.
                    pauseLock.wait()
                } catch (e: InterruptedException) {
                    ILogger.getLogger("Particle").warn("wait error", e)
                }

            }
        }
    }

    //暂停线程
    fun pauseThread() {
        synchronized(pauseLock) {
            paused = true
        }
    }

    //恢复线程
    fun resumeThread() {
        synchronized(pauseLock) {
            paused = false
            // Wakes the loop blocked in waitOnPause.
            pauseLock.notifyAll()
        }
    }

    //停止线程
    fun stopThread() {
        synchronized(pauseLock) {
            paused = false
            running = false
            pauseLock.notifyAll()
        }
    }

}
