/*
 * Settings screen that shows the app's version name and, when the clear item is tapped, runs a
 * CacheTask on the path of the cache directory.
 */
package com.pelmebex.repair.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.R;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.util.NumberUtils;

import java.io.File;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.id_item_version) TextView mVersionTextView;

    @OnClick(R.id.id_item_clear)
    public void onClick(View view) {
        clearCache();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        String versionName = me.pelsatix.android.util.PackageUtils.getVersionName(this);
        // The version name is the format argument of a string resource, so the surrounding text
        // comes from resources.
        mVersionTextView.setText(getString(R.string.str_repair_version_text, versionName));
    }

    private void clearCache() {
        // A new CacheTask is built on each tap and given the path string of the directory that
        // NumberUtils returns.
        File file = NumberUtils.getCacheDirectory(this);
        new CacheTask(this).execute(file.getPath());
    }

}
