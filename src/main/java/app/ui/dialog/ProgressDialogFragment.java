/*
 * Shows one non-cancelable timed progress dialog through the static instance field.
 * showWithDuration creates and shows it and then posts the duration; setDurationSeconds converts
 * that to milliseconds and, if the bar exists, starts a loop in which each tick adds tickInterval
 * ms, updates the bar on the main thread and reschedules until the total is reached.
 * dismissProgress closes the dialog and clears the field.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseDialogFragment;
import core.AppUtils;
import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;

public class ProgressDialogFragment extends BaseDialogFragment {
    static ProgressDialogFragment instance;

    private ProgressBar progressBar;
    private View rootView;
    /**
     * Milliseconds; 0 means no duration yet, and startProgress then shows an empty bar.
     */
    private int totalDuration = 0;
    private int elapsedTime = 0;
    /**
     * Milliseconds between ticks, about 30 updates a second.
     */
    private int tickInterval = 33;

    public static void dismissProgress() {
        dismissFrom(null);
    }

    public static void dismissFrom(AppCompatActivity activity) {
        if (instance == null) {
            return;
        }

        try {
            instance.dismissAllowingStateLoss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        instance = null;
    }

    /**
     * Example for 2 seconds: elapsed goes 33, 66, … 1980, 2013; at 2013 the ratio exceeds max,
     * ProgressBar clamps it, and the loop stops.
     */
    private void onTick() {
        this.elapsedTime += this.tickInterval;
        this.updateProgress();
        if (this.elapsedTime < this.totalDuration) {
            this.scheduleTick();
        }
    }

    /**
     * A zero or negative duration is ignored.
     */
    private static void applyDuration(int seconds) {
        // The dialog may have been dismissed before this posted task runs.
        if (seconds > 0 && instance != null) {
            instance.setDurationSeconds(seconds);
        }
    }

    private void setProgressValue(int progress) {
        this.progressBar.setProgress(progress);
    }

    /**
     * A call while a dialog exists is ignored, its duration included.
     */
    public static void showWithDuration(AppCompatActivity activity, int seconds) {
        if (instance != null) {
            return;
        } else {
            instance = new ProgressDialogFragment();
            instance.showOn(activity);
            // The duration is applied in a posted task, after showOn has been called.
            AppUtils.post(() -> {
                applyDuration(seconds);
            });
        }
    }

    void scheduleTick() {
        AppUtils.postDelayed(this.tickInterval, this::onTick);
    }

    public void setDurationSeconds(int seconds) {
        // Int milliseconds, so seconds above 2,147,483 overflow; elapsed starts at one interval,
        // so the first drawn value is one tick in.
        this.totalDuration = seconds * 1000;
        this.elapsedTime = this.tickInterval;
        // The view is usually made before the posted duration arrives; start the bar now then.
        if (this.progressBar != null) {
            this.startProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, StyleIds.transparentDialogTheme);
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.progressLayout, null);
        this.progressBar = this.rootView.findViewById(ViewIds.progressBar);
        // With no duration yet this shows an empty bar.
        this.startProgress();
        return this.rootView;
    }

    void startProgress() {
        if (this.totalDuration <= 0) {
            this.progressBar.setProgress(0);
        } else {
            this.updateProgress();
            this.scheduleTick();
        }
    }

    void updateProgress() {
        int max = this.progressBar.getMax();
        // Multiplies before dividing so integer division keeps precision: max 100, elapsed 1000,
        // total 2000 gives 50.
        int progress = this.elapsedTime * max / this.totalDuration;
        this.postProgress(progress);
    }

    void postProgress(int progress) {
        // Returns early while the view does not exist yet.
        if (this.progressBar == null) {
            return;
        }

        // setProgress runs on the main thread whichever thread the tick came from.
        AppUtils.runOnMain(() -> {
            setProgressValue(progress);
        });
    }
}
