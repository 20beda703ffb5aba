/*
 * Intermediate screen that plays an animation and then passes the photo on to the edit page.
 * Tapping btnGovip starts the animation and asks for a free use. ExcessivePageCallback resumes the
 * animation, and when it ends openEditPage forwards the intent's type and data uri and closes this
 * screen.
 */
package com.ixvivel.face2.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.ExcessivePageBinding;

import app.flow.NavigationHelper;

import base.BaseActivity;

public class ExcessivePageActivity extends BaseActivity {
    private Uri dataUri = null;
    ExcessivePageBinding binding;

    private void bindListeners() {
        // openEditPage runs when the animation ends, so anything that pauses the animation also
        // delays navigation.
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                openEditPage();
            }
        });

        binding.btnGovip.setOnClickListener((view) -> {
            onGoVipClicked(view);
        });
    }

    /**
     * The animation starts at once. The callback resumes it on confirm or cancel, which leads on
     * to openEditPage.
     */
    private void onGoVipClicked(View view) {
        binding.animationView.playAnimation();
        NavigationHelper.getInstance().requestFreeUse(this, false, new ExcessivePageCallback(this));
    }

    private void openEditPage() {
        // -1 stands for a missing type extra; the uri is read from the launching intent here
        // rather than in onCreate.
        int type = getIntent().getIntExtra("type", -1);
        dataUri = getIntent().getData();

        NavigationHelper.getInstance().openEditPage(dataUri, this, type);
        // Finishing removes this screen, so back navigation skips it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to exist before bindListeners, which attaches to its views.
        binding = ExcessivePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow();
        bindListeners();
    }

}
