package com.pelmebex.repair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.QueuedWork;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmebex.repair.server.RepairServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The app's start (README): brings the repair service's stand-in up on this machine, launches the
 * manifest's launcher activity as Android would, runs the main looper until the splash has handed
 * over, and prints the screen now showing. The app keeps its state in its shared_prefs; they and
 * the server's state are kept in target/start-state between runs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStart {

    @Test
    public void start() throws Exception {
        File state = new File(System.getProperty("start.state", "target/start-state"));
        // The application is made lazily, so its saved preferences are in place before it reads them.
        Path prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.pelmebex.repair-dataDir").resolve("shared_prefs");
        copy(new File(state, "shared_prefs").toPath(), prefs);

        Application app = RuntimeEnvironment.getApplication();
        RepairServer.start(app.getString(R.string.api_base_url), new File(state, "server.json"));
        Activity screen = follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // -Dstart.phone=NUMBER signs in on the login screen as a user would, with the code the service sent.
        String phone = System.getProperty("start.phone");
        if (phone != null && screen.findViewById(R.id.id_btn_login) != null) {
            ((EditText) screen.findViewById(R.id.id_edtPhoneNumber)).setText(phone);
            screen.findViewById(R.id.id_btn_phone_code).performClick();
            run(Duration.ofMillis(500));
            ((EditText) screen.findViewById(R.id.id_edtPhoneCode)).setText(RepairServer.lastCode(phone));
            screen.findViewById(R.id.id_btn_login).performClick();
            run(Duration.ofMillis(500));
            screen = follow(app, shadowOf(app).getNextStartedActivity());
        }
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());

        QueuedWork.waitToFinish();
        copy(prefs, new File(state, "shared_prefs").toPath());
        RepairServer.stop();
    }

    /** Opens each screen started in turn, as Android would, and returns the last one. */
    private static Activity follow(Application app, Intent intent) throws Exception {
        Activity screen = null;
        while (intent != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            run(Duration.ofMillis(2500));
            intent = shadowOf(app).getNextStartedActivity();
        }
        return screen;
    }

    /** Runs the main looper for that long, letting replies from the server arrive meanwhile. */
    private static void run(Duration duration) throws InterruptedException {
        for (long ms = 0; ms < duration.toMillis(); ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                System.out.println("  " + textView.getText());
            } else if (textView.getHint() != null) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        Files.createDirectories(to);
        try (java.util.stream.Stream<Path> files = Files.list(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, to.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
