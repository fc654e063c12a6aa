package d.h.a.dialogcallbacks;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Hooks around Fragment lifecycle calls. Each method's doc says whether it runs before or after
 * the matching Fragment method. The Pre* hooks and onFragmentPaused run before it; the others run
 * after.
 */
public interface FragmentCallback {

    /**
     * Fragment
     * {@link Fragment#onAttach(Context) }
     * Before
     *
     * @param f
     */
    void onFragmentPreAttached(Fragment f);

    /**
     * Fragment
     * {@link Fragment#onAttach(Context) }
     * After
     *
     * @param f
     */
    void onFragmentAttached(Fragment f, Context context);

    /**
     * Fragment
     * {@link Fragment#onCreate(Bundle) }
     * Before
     *
     * @param f
     */
    void onFragmentPreCreated(Fragment f, Bundle savedInstanceState);

    /**
     * Fragment
     * {@link Fragment#onCreate(Bundle) }
     * After
     *
     * @param f
     */
    void onFragmentCreated(Fragment f);

    /**
     * Fragment
     * {@link Fragment#onActivityCreated(Bundle) }
     * After
     *
     * @param f
     */
    void onFragmentActivityCreated(Fragment f, @Nullable Bundle savedInstanceState);

    /**
     * Fragment
     * {@link Fragment#onStart()}
     * After
     *
     * @param f
     */
    void onFragmentStarted(Fragment f);

    /**
     * Fragment
     * {@link Fragment#onResume()}
     * After
     *
     * @param f
     */
    void onFragmentResumed(Fragment f);

    /**
     * Fragment
     * {@link Fragment#onPause()}
     * Before
     *
     * @param f
     */
    void onFragmentPaused(Fragment f);

    void onFragmentStopped(Fragment f);

    void onFragmentDestroyed(Fragment f);

    void onFragmentDetached(Fragment f);
}
