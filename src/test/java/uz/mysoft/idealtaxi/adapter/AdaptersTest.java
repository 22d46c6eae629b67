/*
 * Tests three adapters on a plain Activity. MyListAdapter maps each status to a background and a
 * pay button, which only status 2 shows and which toasts "soon", and it renders details HTML as
 * text. CustomSpinnerAdapter greys the first item only for type 1. CommentsListAdapter shows a
 * time string whole.
 */
package uz.mysoft.idealtaxi.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.api.CommentServer;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void ordersListShowsStatusDetailsAndPayButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Expected backgrounds by status: 1 yellow, 3 red, 2 and 4 green, 0 white.
        int[] status = {1, 3, 2, 4, 0};
        int[] backs = {R.drawable.yellowback, R.drawable.redback, R.drawable.greenback, R.drawable.greenback, R.drawable.whiteback};
        String[] texts = {"a", "b", "c", "d", "e"};
        // The same array serves as both text arrays. Only group 0 has details, written as HTML.
        MyListAdapter adapter = new MyListAdapter(activity, texts, texts, status, new String[]{"<b>Sum:</b> 5000", "", "", "", ""});

        // The view from the previous group is passed back as convertView, so each bind must reset
        // the background and the pay button's visibility, not just set them once.
        View view = null;
        for (int i = 0; i < status.length; i++) {
            view = adapter.getGroupView(i, false, view, null);
            assertEquals(texts[i], ((TextView) view.findViewById(R.id.textView3)).getText().toString());
            assertEquals(backs[i], shadowOf(view.findViewById(R.id.backlayout).getBackground()).getCreatedFromResId());
            View pay = view.findViewById(R.id.payButton);
            // Only status 2 shows the pay button. Clicking it only shows the "soon" toast.
            assertEquals(status[i] == 2 ? View.VISIBLE : View.GONE, pay.getVisibility());
            if (status[i] == 2) {
                pay.performClick();
                assertEquals(activity.getString(R.string.soon), ShadowToast.getTextOfLatestToast());
            }
        }

        // Group 0's child renders the `<b>` markup, leaving the plain text "Sum: 5000".
        View details = adapter.getChildView(0, 0, true, null, null);
        assertEquals("Sum: 5000", ((TextView) details.findViewById(R.id.listTitle)).getText().toString());
    }

    @Test
    public void spinnerGreysOnlyTheFirstItemOfTypeOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] items = {"Choose", "One"};
        // Type 1 greys the first item, 0xFF808080, in both the closed view and the dropdown, while
        // later items stay black. Type 0 keeps even the first item black.
        CustomSpinnerAdapter hinted = new CustomSpinnerAdapter(activity, items, 1);
        CustomSpinnerAdapter plain = new CustomSpinnerAdapter(activity, items, 0);
        assertEquals(0xFF808080, ((TextView) hinted.getView(0, null, null)).getCurrentTextColor());
        assertEquals(0xFF808080, ((TextView) hinted.getDropDownView(0, null, null)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) hinted.getView(1, null, null)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) plain.getDropDownView(0, null, null)).getCurrentTextColor());
    }

    @Test
    public void commentTimeWithoutTheSeparatorIsShownWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<CommentServer> comments = new ArrayList<>();
        for (String time : new String[]{"15.12.2026 09:30", "16.12.2026 10:45"}) {
            CommentServer comment = new CommentServer();
            comment.setFikr("Rahmat");
            comment.setVaqt(time);
            comments.add(comment);
        }
        // The second comment's time is checked to show unchanged as "16.12.2026 10:45" in
        // timeText.
        View view = new CommentsListAdapter(activity, comments).getView(1, null, null);
        assertEquals("16.12.2026 10:45", ((TextView) view.findViewById(R.id.timeText)).getText().toString());
    }
}
