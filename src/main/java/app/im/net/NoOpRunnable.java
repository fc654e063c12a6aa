/*
 * A Runnable whose run does nothing; IMHelper passes it to ChatDbManager.runInDb2.
 */
package app.im.net;

class NoOpRunnable implements Runnable {

    @Override
    public void run() {
    }

}
