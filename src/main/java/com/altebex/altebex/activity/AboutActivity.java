/*
 * Shows a fixed title and the installed version name, and the title bar's left icon closes the
 * screen. ButterKnife.bind must follow setContentView, since it looks the views up in that layout.
 */
package com.altebex.altebex.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altebex.altebex.R;
import com.slh.library.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("关于我们");
        try {
            // Looks up this app's own package; if that fails, the trace is printed and the version
            // view keeps its layout text.
            tvAboutVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}
