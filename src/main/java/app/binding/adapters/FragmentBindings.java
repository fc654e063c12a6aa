/*
 * Shows, swaps or removes a fragment inside a container view group from layout attributes.
 * addFragment and replaceFragment both delegate to commitFragment with a fixed add-or-replace
 * flag. commitFragment needs a manager and a tag. When the bound fragment is null it removes the
 * fragment found under that tag. Otherwise it commits an add or replace into the container's id,
 * optionally pushing the change on the back stack under the same tag.
 */
package app.binding.adapters;

import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment 接口相关封装，利用布局 root 替换某个视图以展示 fragment 内容
 */
public final class FragmentBindings {

    /**
     * 添加 fragment
     *
     * @param root            目标 viewGroup
     * @param addFragment     展示的 fragment
     * @param fragmentManager FragmentManager
     * @param tag             fragment.tag
     * @param addToBackStack  是否添加到返回栈
     */
    @BindingAdapter(requireAll = false, value = {"addFragment", "fragmentManager",
            "fragmentTag", "addToBackStack"})
    public static void addFragment(final ViewGroup root,
                                   final Fragment addFragment,
                                   final FragmentManager fragmentManager,
                                   final String tag,
                                   final boolean addToBackStack) {
        // False means add, so the fragment joins any fragments already in the container.
        commitFragment(root, addFragment, fragmentManager, tag, false, addToBackStack);
    }

    /**
     * 替换 fragment
     *
     * @param root            目标 viewGroup
     * @param relFragment     展示的 fragment
     * @param fragmentManager FragmentManager
     * @param tag             fragment.tag
     * @param addToBackStack  是否添加到返回栈
     */
    @BindingAdapter(requireAll = false, value = {"replaceFragment", "fragmentManager",
            "fragmentTag", "addToBackStack"})
    public static void replaceFragment(final ViewGroup root,
                                       final Fragment relFragment,
                                       final FragmentManager fragmentManager,
                                       final String tag,
                                       final boolean addToBackStack) {
        // True means replace, so every fragment currently in the container is swapped out.
        commitFragment(root, relFragment, fragmentManager, tag, true, addToBackStack);
    }

    @BindingAdapter({"showFragment", "fragmentManager",
            "fragmentTag", "replaceOrAdd", "addToBackStack"})
    public static void commitFragment(final ViewGroup root,
                                      final Fragment showFragment,
                                      final FragmentManager manager,
                                      final String tag,
                                      boolean replaceOrAdd,
                                      boolean addToBackStack) {
        // The tag is required because a later null fragment uses it to find what to remove.
        if (manager == null || tag == null)
            throw new NullPointerException("FragmentManager or tag must not null");

        if (showFragment == null) {
            removeFragment(manager, tag);
            return;
        }

        FragmentTransaction transaction;
        // Both branches target the container by root.getId(), so the container needs an id.
        if (replaceOrAdd)
            transaction = manager.beginTransaction().replace(root.getId(), showFragment, tag);
        else transaction = manager.beginTransaction().add(root.getId(), showFragment, tag);

        if (addToBackStack)
            transaction.addToBackStack(tag);

        // commitAllowingStateLoss lets the commit go through even after the host saved its state;
        // that change is then lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    private static void removeFragment(FragmentManager manager, final String targetFragmentTag) {
        // When no fragment carries the tag, nothing is committed.
        Fragment targetFragment = manager.findFragmentByTag(targetFragmentTag);
        if (targetFragment != null) {
            manager.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
        }
    }
}
