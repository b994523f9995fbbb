/*
 * Builds the guide as a three-page ViewPager. Each page's install button and the fixed install
 * button get listeners chosen by whether the reminder notification opened the guide. Each onResume
 * clears autoScrollStopped and starts a fresh thread running MessagePollingTask on this activity.
 * Each onPause sets the flag and interrupts that thread, so flag and thread are live only while
 * the activity is resumed.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

import java.lang.reflect.Field;

/**
 * The guide: pages about the theme that advance on their own every 1.5 s, with buttons to install
 * the host and to preview the lock screen. Opened from the reminder notification
 * (type_download_launcher 1), its install buttons also close it.
 */
public class ViewPageActivity extends Activity {

    /**
     * One page per string; its length sets both the adapter's count and the wrap in advancePage.
     */
    private static final int[] PAGES = {R.string.guide_page_1, R.string.guide_page_2, R.string.guide_page_3};

    ActivityHandler pageHandler;
    /**
     * Volatile, so a write on the main thread is seen at once by other threads such as the polling
     * thread. It starts true, since nothing polls before the first onResume.
     */
    volatile boolean autoScrollStopped = true;
    private ViewPager pager;
    private boolean fromReminder;
    /**
     * Replaced on every onResume; a finished thread cannot be started again.
     */
    Thread pollingThread;

    /**
     * Moves one page on and wraps with the modulo: from page 2 it goes to (2 + 1) % 3 = 0. The
     * move is animated.
     */
    static void advancePage(ViewPageActivity activity) {
        activity.pager.setCurrentItem((activity.pager.getCurrentItem() + 1) % PAGES.length, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        // Any value but 1, including a missing extra, counts as an ordinary launch.
        fromReminder = getIntent().getIntExtra("type_download_launcher", 0) == 1;
        pageHandler = new ActivityHandler(this);
        pager = (ViewPager) findViewById(R.id.guide_pager);
        // Swaps ViewPager's private scroller for DefaultDurationScroller through reflection. If
        // the field cannot be found or set, the trace is printed and the pager keeps its own
        // scroller.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, new DefaultDurationScroller(this, new DecelerateInterpolator()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is also its key object, so destroyItem can remove that object
                // directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(ViewPageActivity.this);
                page.setOrientation(LinearLayout.VERTICAL);
                page.setGravity(Gravity.CENTER);
                TextView text = new TextView(ViewPageActivity.this);
                text.setText(PAGES[position]);
                text.setTextColor(Color.WHITE);
                text.setTextSize(22);
                page.addView(text);
                Button install = new Button(ViewPageActivity.this);
                install.setText(R.string.install_host);
                // From the reminder, the page's button uses the listener that also closes the
                // guide.
                install.setOnClickListener(fromReminder ? new InstallDialogFinishSecondaryClickListener(ViewPageActivity.this)
                        : new InstallDialogSecondaryClickListener(ViewPageActivity.this));
                page.addView(install);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The fixed button follows the same rule as the page buttons.
        findViewById(R.id.guide_install).setOnClickListener(fromReminder ? new InstallDialogFinishClickListener(this)
                : new InstallDialogClickListener(this));
        findViewById(R.id.guide_preview).setOnClickListener(new PreviewThemeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoScrollStopped = false;
        // Starts a new thread on each resume, matched by the interrupt in onPause.
        pollingThread = new Thread(new MessagePollingTask(this));
        pollingThread.start();
    }

    @Override
    protected void onPause() {
        // The flag is set before the interrupt, so the thread sees the stop whichever way it
        // checks.
        autoScrollStopped = true;
        pollingThread.interrupt();
        super.onPause();
    }
}
