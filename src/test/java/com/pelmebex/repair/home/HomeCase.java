package com.pelmebex.repair.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.RepairTestCase;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.server.RepairServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** The signed-in home screen, with stores and orders set up straight on the server. */
abstract class HomeCase extends RepairTestCase {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Restarts the server keeping its state in a file, which outlives a stop and shows what it holds. */
    File keepServerState() throws Exception {
        File state = new File(tmp.getRoot(), "server.json");
        RepairServer.start(app.getString(R.string.api_base_url), state);
        return state;
    }

    static ListView list(MainActivity home) {
        return (ListView) home.findViewById(R.id.id_listview);
    }

    /** The list's store rows, without its headers and footers. */
    static int rows(MainActivity home) {
        ListView l = list(home);
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static View row(MainActivity home, int i) {
        ListView l = list(home);
        return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
    }

    /** HomeRefreshHelper's load-more view: the last view of the list's last footer. */
    static View loadMore(MainActivity home) {
        ListView l = list(home);
        ViewGroup footer = (ViewGroup) l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
        return footer.getChildAt(footer.getChildCount() - 1);
    }

    /** Scrolls as a finger would, to the list's end (direction 1) or top (-1). */
    static void scroll(ListView l, int direction) {
        for (int i = 0; i < 50 && l.canScrollList(direction); i++) {
            l.scrollListBy(direction * l.getHeight());
        }
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing waits for that). */
    void tap(View view) {
        view.performClick();
        settle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle();
        }
    }
}
