/*
 * Keeps the output activity's ViewPager on the page just selected by switching to it directly,
 * ignoring scroll progress and scroll-state events.
 */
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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        ViewPager pager = this.activity.viewPager;
        // mPopulatePending is cleared before the page changes.
        pager.mPopulatePending = false;
        // smoothScroll false makes the switch immediate, and always false skips the move when the
        // position is already current.
        pager.setCurrentItemInternal(position, false, false, 0);
    }
}
