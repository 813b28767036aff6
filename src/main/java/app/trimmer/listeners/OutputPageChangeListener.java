package app.trimmer.listeners;

import androidx.viewpager.widget.ViewPager;

import com.galdavik.mediamaster.activities.OutputActivity;

public class OutputPageChangeListener implements ViewPager.OnPageChangeListener {

    private final OutputActivity activity;

    public OutputPageChangeListener(OutputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int position) {
    }

    @Override
    public void c(int position) {
        ViewPager pager = this.activity.viewPager;
        // pager.w is cleared before the page changes.
        pager.w = false;
        // Jumps to position with smooth scroll off, no forced update and velocity 0.
        pager.setCurrentItemInternal(position, false, false, 0);
    }
}
