/*
 * Feedback form screen. onCreate lays out the form and, depending on AppUtils.isDomestic, sets the
 * contact field up for an email address or an 11-digit phone number. submitFeedback later checks
 * the contact against the matching pattern. The image list's add button opens a file picker whose
 * result is appended to imageAdapter. Submitting sends the text and the adapter's file URIs
 * through SessionManager.uploadImages. Other buttons copy fixed contact strings to the clipboard
 * or open a mail app with the written text.
 */
package com.priratra.globallibs.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.FileInfo;
import app.session.SessionManager;

import core.AppUtils;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import base.BaseActivity;

import app.callback.HttpCallback;

import adapters.ImageAdapter;

import app.ui.dialog.ToastUtils;
import app.ui.strings.ToastStrings;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FeedbackActivity extends BaseActivity implements ImageAdapter.Listener{
    /**
     * Holds the attached files; its URIs are what submitFeedback uploads.
     */
    ImageAdapter imageAdapter;

    RecyclerView recyclerView;

    private void addImages(List<FileInfo> images) {
        // A null or empty selection leaves the list unchanged; otherwise the files are appended in
        // the order given.
        if (Objects.isNull(images) || images.isEmpty()) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            FileInfo image = images.get(i);
            imageAdapter.add(image);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSubmitClick(View v) {
        submitFeedback();
    }

    /**
     * Each copy button copies a fixed string and then shows the copied toast.
     */
    private void copyWechat(View v) {
        copyToClipboard("support_wechat");
    }

    private void copyQq(View v) {
        copyToClipboard("10000000");
    }

    private void copyPhone(View v) {
        copyToClipboard("13000000000");
    }

    private void copyQqGroup(View v) {
        copyToClipboard("10000000");
    }

    private void sendEmail(View v) {
        EditText contentInput = findViewById(ViewIds.contentInput);
        // The subject combines the app name and the current uid, and the body is whatever the
        // content field holds, even if it is empty.
        int uid = SessionManager.getInstance().getUid();

        sendEmailIntent(this, AppUtils.getAppName() + " " + uid + " Feed back", contentInput.getText().toString(), "support@company.example");
    }

    /**
     * Starts this screen from the given context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent( context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 输入框获得焦点时滚动到合适位置，即紧靠软键盘
     */
    private void bindScrollOnKeyboard(View scrollView, View focusView) {
        // Runs on every layout pass of the scroll view, not only when the focus changes.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 判断键盘是否显示
                Rect r = new Rect();
                scrollView.getWindowVisibleDisplayFrame(r);
                int screenHeight = scrollView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                // The keyboard counts as shown when more than a quarter of the root height lies
                // below the visible frame: with a 2000 px root and r.bottom 1200, 800 > 500.
                if (keypadHeight > screenHeight / 4) {
                    int[] location = new int[2];
                    focusView.getLocationInWindow(location);
                    // This is how far focusView's bottom sits below the visible frame: a top of
                    // 1300 and a height of 100 against r.bottom 1200 scroll 200 px further.
                    int scrollY =  location[1] + focusView.getHeight() - r.bottom; // 键盘弹出高度
                    scrollView.scrollTo(0, scrollView.getScrollY() + scrollY); // 或者使用动画
                } else {
                    // With the keyboard hidden, the form returns to the top.
                    scrollView.scrollTo(0, 0); // 或者使用动画
                }
            }
        });
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip gets an empty label; a paste only uses the text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        showToast(ToastStrings.copied);
    }

    void pickFiles() {
        selectFiles("*/*", this::addImages);
    }

    public void sendEmailIntent(Context context, String subject, String text, String toEmail) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail addresses;
        // the extras fill in the subject and body.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + toEmail));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, toEmail);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(emailIntent, "选择邮箱"));
    }

    void submitFeedback() {
        EditText contentInput = findViewById(ViewIds.contentInput);
        EditText contactInput = findViewById(ViewIds.contactInput);

        String content = contentInput.getText().toString();
        String contact = contactInput.getText().toString();

        // Both fields are required. Only zero length is rejected here, so text made only of spaces
        // passes this check.
        if (content.isEmpty() || contact.isEmpty()) {
            showToast(StringIds.fillAllFieldsText);
            return;
        }

        // Domestic builds expect an email address, matching the hint set in onCreate. Other builds
        // expect an 11-digit mobile number: 1, a listed second and third digit, then 8 digits.
        // The address's name is letters and digits, at least two, with single separators between
        // them; each separator starts a new group, so a failing match never backtracks far.
        if (AppUtils.isDomestic()) {
            if (!contact.matches("^[a-z\\dA-Z][-|.]?[a-z\\dA-Z]+([-|.][a-z\\dA-Z]+)*@([a-z\\dA-Z]+(-[a-z\\dA-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
                showToast(StringIds.invalidEmailText);
                return;
            }
        } else {
            if (!contact.matches("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])[0-9]{8}$")) {
                showToastText("手机号格式错误");
                return;
            }
        }


        // The attachments go as a Uri array under "files" next to the text, while contact is
        // passed as a separate argument.
        Uri[] files = imageAdapter.getUris();

        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("files", files);

        // Success shows the success message and closes the page. A failure shows its error and
        // keeps the page, with what the user wrote, for another try.
        SessionManager.getInstance().uploadImages(params, contact, new HttpCallback<Boolean>() {
            @Override
            public void onFailure(Object input) {
                ToastUtils.showErrorFrom(FeedbackActivity.this, input);
            }

            @Override
            public void onSuccess(Boolean result) {
                showSuccess();
                finish();
            }
        });
    }

    /**
     * The adapter's add button opens the file picker.
     */
    @Override
    public void onAddClick(int position) {
        pickFiles();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFeedback);

        setupStatusBar(false, findViewById(ViewIds.statusBar));

        View backButton = findViewById(ViewIds.backButton);
        backButton.setOnClickListener(this::onBackClick);

        View submitButton = findViewById(ViewIds.submitButton);
        submitButton.setOnClickListener(this::onSubmitClick);

        imageAdapter = new ImageAdapter(this, this);
        recyclerView = findViewById(ViewIds.imageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Attachments scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageAdapter);

        // 监听键盘
        bindScrollOnKeyboard(findViewById(ViewIds.scrollView), findViewById(ViewIds.submitButton));

        // The domestic branch shows the email section with an email hint. The other branch shows
        // the phone section with its country label and caps input at 11 characters, the length the
        // phone pattern requires.
        if (AppUtils.isDomestic()) {
            findViewById(ViewIds.emailSection).setVisibility(View.VISIBLE);
            findViewById(ViewIds.phoneCountryLabel).setVisibility(View.GONE);
            EditText contactInput = findViewById(ViewIds.contactInput);
            contactInput.setHint(StringIds.emailHintText);
        } else {
            findViewById(ViewIds.phoneSection).setVisibility(View.VISIBLE);
            findViewById(ViewIds.phoneCountryLabel).setVisibility(View.VISIBLE);
            EditText contactInput = findViewById(ViewIds.contactInput);
            InputFilter[] filters = new InputFilter[]{
                    new InputFilter.LengthFilter(11)
            };
            contactInput.setFilters(filters);
            contactInput.setHint(StringIds.phoneHintText);
        }

        // The WeChat and QQ rows are hidden in both builds; their copy buttons are still wired
        // below.
        findViewById(ViewIds.wechatRow).setVisibility(View.GONE);
        findViewById(ViewIds.qqRow).setVisibility(View.GONE);

        findViewById(ViewIds.copyWechatButton).setOnClickListener(this::copyWechat);
        findViewById(ViewIds.copyQqButton).setOnClickListener(this::copyQq);
        findViewById(ViewIds.copyPhoneButton).setOnClickListener(this::copyPhone);
        findViewById(ViewIds.copyQqGroupButton).setOnClickListener(this::copyQqGroup);
        findViewById(ViewIds.sendEmailButton).setOnClickListener(this::sendEmail);
    }
}
