package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理附加到 Activity 上的 Fragment，用于获取 ImmersionBar
 *
 */
@SuppressWarnings("ALL")
class z_2 implements Handler.Callback {

    /**
     * Fragments are tracked in these maps from the time they are committed until the handler
     * removes them on the main loop. The commit is asynchronous, and this tracking covers the gap
     * when findFragmentByTag cannot see them yet.
     */
    private final Map<FragmentManager, x_2> d = new HashMap<>();
    private final Map<String, x_2> f = new HashMap<>();
    private final Map<androidx.fragment.app.FragmentManager, a0_2> e = new HashMap<>();
    private final Map<String, a0_2> g = new HashMap<>();
    private final Handler c;

    private final String a = ImmersionBar.class.getName() + ".";
    private final String b = ".tag.notOnly.";

    /**
     * Holder idiom: the single instance is created when e() is first called, and class
     * initialisation prevents a second copy.
     */
    private static class b_2 {
        private static final z_2 a = new z_2();
    }

    private z_2() {
        // The handler runs on the main looper, so map cleanups run after the fragment transactions
        // queued before them.
        c = new Handler(Looper.getMainLooper(), this);
    }

    private static <T> void a(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    @NonNull
    private x_2 c(@NonNull FragmentManager fragmentManager, String fragmentTag) {
        return d(fragmentManager, fragmentTag, false);
    }

    @Nullable
    private x_2 d(@NonNull FragmentManager fragmentManager,
                  String fragmentTag, boolean isHiding) {
        // Lookup order is the committed fragment, then the pending map, and only then a new
        // fragment.
        x_2 current = (x_2) fragmentManager.findFragmentByTag(fragmentTag);
        if (current == null) {
            current = d.get(fragmentManager);
            if (current == null) {
                if (isHiding) {
                    return null;
                } else {
                    // Before adding, any leftover x_2 that has no tag or a per-instance tag is
                    // removed. This keeps per-activity instances from piling up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        List<Fragment> fragments = fragmentManager.getFragments();
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof x_2) {
                                String tag = fragment.getTag();
                                if (tag == null || tag.contains(b)) {
                                    fragmentManager.beginTransaction()
                                            .remove(fragment)
                                            .commitAllowingStateLoss();
                                }
                            }
                        }
                    }
                }
                current = new x_2();
                d.put(fragmentManager, current);
                fragmentManager.beginTransaction().add(current, fragmentTag).commitAllowingStateLoss();
                // Message 1 drops the pending entry once the commit has had its turn on the main
                // loop.
                c.obtainMessage(1, fragmentManager).sendToTarget();
            }
        }
        // Hiding removes the fragment only once per tag. The tag stays in f until message 3 runs,
        // so repeated calls before then do nothing more. This path always returns null.
        if (isHiding) {
            x_2 fragment = f.get(fragmentTag);
            if (fragment == null) {
                f.put(fragmentTag, current);
                fragmentManager.beginTransaction().remove(current).commitAllowingStateLoss();
                c.obtainMessage(3, fragmentTag).sendToTarget();
            }
            return null;
        }
        return current;
    }

    /**
     * 获取实例
     *
     * @return the instance
     */
    static z_2 e() {
        return b_2.a;
    }

    @NonNull
    private a0_2 f(@NonNull androidx.fragment.app.FragmentManager fragmentManager, String fragmentTag) {
        return g(fragmentManager, fragmentTag, false);
    }

    @Nullable
    private a0_2 g(@NonNull androidx.fragment.app.FragmentManager fragmentManager,
                   String fragmentTag, boolean isHiding) {
        // This mirrors d() for the support FragmentManager, using messages 2 and 4. Unlike d(),
        // the stale sweep here runs on every API level.
        a0_2 fragment = (a0_2) fragmentManager.h0(fragmentTag);
        if (fragment == null) {
            fragment = e.get(fragmentManager);
            if (fragment == null) {
                if (isHiding) {
                    return null;
                } else {
                    for (androidx.fragment.app.Fragment frag : fragmentManager.s0()) {
                        if (frag instanceof a0_2) {
                            String tag = frag.getTag();
                            if (tag == null || tag.contains(b)) {
                                fragmentManager.m().o(frag).i();
                            }
                        }
                    }
                }
                fragment = new a0_2();
                e.put(fragmentManager, fragment);
                fragmentManager.m().d(fragment, fragmentTag).i();
                c.obtainMessage(2, fragmentManager).sendToTarget();
            }
        }
        if (isHiding) {
            a0_2 removed = g.get(fragmentTag);
            if (removed == null) {
                g.put(fragmentTag, fragment);
                fragmentManager.m().o(fragment).i();
                c.obtainMessage(4, fragmentTag).sendToTarget();
            }
            return null;
        }
        return fragment;
    }

    /**
     * Get the immersionBar
     *
     * @param activity the activity
     * @param only     whether the tag is shared by all instances of the activity class
     * @return immersionBar Immersion bar
     */
    public ImmersionBar b(Activity activity, boolean only) {
        // A null activity throws NullPointerException with this message.
        a(activity, "activity is null");
        // With only=false, the tag is the ImmersionBar class name and ".", then the activity class
        // name, the identity hash, and ".tag.notOnly.". That suffix is what the stale-fragment
        // sweep matches.
        String fragmentTag = a + activity.getClass().getName();
        if (!only) {
            fragmentTag = fragmentTag + System.identityHashCode(activity) + b;
        }
        // A FragmentActivity uses the support manager. Any other activity uses the platform
        // manager.
        if (activity instanceof FragmentActivity) {
            a0_2 supportFragment =
                    f(((FragmentActivity) activity).getSupportFragmentManager(), fragmentTag);
            return supportFragment.a(activity);
        }
        x_2 fragment =
                c(activity.getFragmentManager(), fragmentTag);
        return fragment.a(activity);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object removed;
        switch (msg.what) {
            case 1:
                removed = (FragmentManager) msg.obj;
                d.remove(removed);
                break;
            case 2:
                removed = (androidx.fragment.app.FragmentManager) msg.obj;
                e.remove(removed);
                break;
            case 3:
                removed = (String) msg.obj;
                f.remove(removed);
                break;
            case 4:
                removed = (String) msg.obj;
                g.remove(removed);
                break;
            default:
                // Unknown codes return false, so the Handler falls back to its own handleMessage.
                return false;
        }
        return true;
    }
}
