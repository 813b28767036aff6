package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdavik.mediamaster.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start: the device's part, then the Application and HomeActivity as Android starts
 * them; prints the home screen's title and the text of every tile of both menus.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Device.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Home screen: " + home.getActionBar().getTitle());
        for (int page = 0; page < home.adapter.getCount(); page++) {
            System.out.println("[" + home.adapter.getPageTitle(page) + "]");
            print((ViewGroup) home.viewPager.getChildAt(page));
        }
    }

    static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) System.out.println("  " + ((TextView) child).getText());
            else if (child instanceof ViewGroup) print((ViewGroup) child);
        }
    }
}
