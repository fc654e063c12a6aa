package base.app;

import android.app.Application;

/**
 * Base of the application classes: a plain Application that subclasses build on in onCreate.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
