/*
 * Shows the splash layout for two seconds, then opens the main screen if a user is logged in or
 * the login screen otherwise, and finishes.
 */
package com.pelmebex.repair.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.R;
import com.pelmebex.repair.app.RepairContext;
import com.pelmebex.repair.util.Navigator;

public class SplashActivity extends Activity implements Runnable {

    @Bind(R.id.id_imageView) ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The delay of 2000 ms is posted on the image view, so run executes on the main thread.
        imageView.postDelayed(this, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback keeps run from opening another screen after the splash
        // closes early.
        imageView.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void run() {
        if (RepairContext.getInstance().isLoggedIn()) {
            Navigator.startMain(this);
        } else {
            Navigator.startLogin(this);
        }
        // Finishing removes the splash from the back stack, so back does not return to it.
        finish();
    }
}
