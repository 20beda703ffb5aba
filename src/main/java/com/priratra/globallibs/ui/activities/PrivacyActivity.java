/*
 * Privacy consent screen built from static inputs: callers set items or sections and iconRes, then
 * start the activity. onCreate inflates the layout, and bindViews wires the close, agree and
 * policy buttons, shows the app name and icon, and fills a list through setupRecycler. Agreeing
 * finishes with RESULT_OK, while closing or pressing back goes through WebViewHelper.close without
 * setting a result here. With items set, each group is shown as a numbered title over a nested
 * list of its lines.
 */
package com.priratra.globallibs.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.dialog.WebPageDialog;

import core.AppUtils;
import app.res.LayoutIds;
import app.res.ViewIds;

import base.BaseActivity;

import web.WebViewHelper;

import privacy.PrivacyItem;
import privacy.PrivacySection;

public class PrivacyActivity extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * Static inputs that must be set before the activity starts. Non-null items take
     * precedence over sections. iconRes is the drawable shown as the app icon.
     */
    public static PrivacySection[] sections;
    public static PrivacyItem[] items;
    public static int iconRes;

    /**
     * The close button and the back key both go through WebViewHelper.close.
     */
    private void onBackClick(View v) {
        WebViewHelper.close(this);
    }

    /**
     * The only path here that reports RESULT_OK to the caller.
     */
    private void closeWithResult(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Both policy links open in WebPageDialog over this activity.
     */
    private void openUserAgreement(View v) {
        WebPageDialog.getInstance().showUserAgreement(this);
    }

    private void openPrivacyPolicy(View v) {
        WebPageDialog.getInstance().showPrivacyPolicy(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then WebViewHelper.close.
        super.onBackPressed();
        WebViewHelper.close(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityPrivacy);

        setupStatusBar(true, findViewById(ViewIds.statusBar));

        bindViews();
    }

    /**
     * Called from onCreate after setContentView, because every lookup here needs the inflated
     * layout.
     */
    void bindViews() {
        findViewById(ViewIds.closeButton).setOnClickListener(this::onBackClick);
        findViewById(ViewIds.agreeButton).setOnClickListener(this::closeWithResult);
        findViewById(ViewIds.userAgreementItem).setOnClickListener(this::openUserAgreement);
        findViewById(ViewIds.privacyPolicyItem).setOnClickListener(this::openPrivacyPolicy);

        TextView appNameText = findViewById(ViewIds.appNameText);
        ImageView appIcon = findViewById(ViewIds.appIcon);

        appNameText.setText(AppUtils.getAppName());
        // iconRes must be set before the activity starts; this is the only place it is read.
        appIcon.setImageResource(iconRes);
        setupRecycler();
    }

    /**
     * Flat list with one string per row in the itemLine layout; lines must be non-null because
     * getItemCount reads its length.
     */
    public static class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] lines;

        public TextListAdapter(String[] lines) {
            this.lines = lines;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemLine, parent, false);
            // RecyclerView.ViewHolder is abstract, so an anonymous subclass wraps the inflated
            // row.
            return new RecyclerView.ViewHolder(itemView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            TextView lineText = view.findViewById(ViewIds.lineText);
            lineText.setText(lines[position]);
        }

        @Override
        public int getItemCount() {
            return lines.length;
        }
    }

    /**
     * Outer list of PrivacyItem groups; each row hosts its own nested list.
     */
    public static class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Activity activity;
        private final PrivacyItem[] groups;

        public GroupAdapter(Activity activity, PrivacyItem[] groups) {
            this.activity = activity;
            this.groups = groups;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemGroup, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            PrivacyItem group = groups[position];
            TextView groupTitle = view.findViewById(ViewIds.groupTitle);

            // A new layout manager and TextListAdapter are made on every bind, so a recycled row
            // shows the lines of the group it is now bound to.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            RecyclerView sectionList = view.findViewById(ViewIds.sectionList);
            sectionList.setLayoutManager(layoutManager);
            TextListAdapter adapter = new TextListAdapter(group.getLines());
            sectionList.setAdapter(adapter);

            // Titles are numbered from 1: the group at position 0 titled Data shows as 1.Data.
            groupTitle.setText((position + 1) + "." + group.getTitle());
        }

        @Override
        public int getItemCount() {
            return groups.length;
        }
    }

    /**
     * Adapter for the sections list, used when items is null.
     */
    public static class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Activity activity;
        private final PrivacySection[] sections;

        public SectionAdapter(Activity activity, PrivacySection[] sections) {
            this.activity = activity;
            this.sections = sections;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemSection, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            PrivacySection section = sections[position];
            view.findViewById(ViewIds.sectionLabel);
            activity.getResources();
            throw null;
        }

        @Override
        public int getItemCount() {
            // A null sections yields zero items, so no row is ever bound.
            if (sections == null) {
                return 0;
            }
            return sections.length;
        }
    }

    void setupRecycler() {
        RecyclerView.Adapter adapter;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Non-null items fill groupList with GroupAdapter. Otherwise sectionList uses
        // sections. A one-span vertical staggered grid lays out like a plain list.
        if (items == null) {
            recyclerView = findViewById(ViewIds.sectionList);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new SectionAdapter(this, sections);
        } else {
            recyclerView = findViewById(ViewIds.groupList);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new GroupAdapter(this, items);
        }
        // recyclerView now refers to groupList or sectionList, whichever branch was taken.
        recyclerView.setAdapter(adapter);
    }
}
