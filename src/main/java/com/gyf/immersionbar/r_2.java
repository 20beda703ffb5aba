package com.gyf.immersionbar;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

/**
 * Creates the ImmersionBar for an activity or fragment and reads the bar and notch sizes.
 */
class r_2 implements Runnable {
    private ImmersionBar a;
    private d_2 b;
    private int c;

    /**
     * Instantiates a new instance.
     *
     * @param object the activity or fragment
     */
    r_2(Object object) {
        // Only one branch runs. An object of none of the three kinds leaves the bar null, which is
        // why every other method checks a for null.
        if (object instanceof Activity) {
            if (a != null) {
                return;
            }
            a = new ImmersionBar((Activity) object);
        } else if (object instanceof Fragment) {
            if (a != null) {
                return;
            }
            // The subtype test must come before the general Fragment constructor, or the narrower
            // ImmersionBar constructor would never be chosen.
            if (object instanceof androidx.fragment.app.d_2) {
                a = new ImmersionBar((androidx.fragment.app.d_2) object);
            } else {
                a = new ImmersionBar((Fragment) object);
            }
        } else if (object instanceof android.app.Fragment) {
            if (a != null) {
                return;
            }
            if (object instanceof DialogFragment) {
                a = new ImmersionBar((DialogFragment) object);
            } else {
                a = new ImmersionBar((android.app.Fragment) object);
            }
        }
    }

    private void a(Configuration configuration) {
        // The bar is re-applied only when H() is true. A missing bar is ignored.
        if (a != null && a.H()) {
            a.r();
        }
    }

    /**
     * Gets immersion bar.
     *
     * @return the immersion bar
     */
    public ImmersionBar b() {
        return a;
    }

    /**
     * On configuration changed.
     *
     * @param newConfig the new config
     */
    void c(Configuration newConfig) {
        a(newConfig);
    }

    /**
     * Refresh on config change.
     *
     * @param newConfig the new config
     */
    void d(Configuration newConfig) {
        if (a != null) {
            a.M(newConfig);

            // Order matters: M() gets the new configuration before a() may call r().
            a(newConfig);
        }
    }

    /**
     * Release.
     */
    void e() {
        
        // After e(), a is null, so c(), d(), f() and run() all do nothing.
        b = null;

        if (a != null) {
            a.N();
            a = null;
        }
    }

    void f() {
        if (a != null) {
            a.O();
        }
    }

    @Override
    public void run() {
        if (a != null && a.p() != null) {
            Activity activity = a.p();
            a_2 config = new a_2(activity);
            b.g(config.j());
            b.b(config.l());
            b.c(config.d());
            b.d(config.g());
            b.a(config.a());
            boolean isNotchScreeen = NotchUtils.hasNotchScreen(activity);
            b.f(isNotchScreeen);
            // The notch height is measured once and cached in c. A result of 0 leaves it to be
            // measured again on the next run.
            if (isNotchScreeen && c == 0) {
                c = NotchUtils.getNotchHeight(activity);
                b.e(c);
            }
            throw new NullPointerException();
        }
    }
}
