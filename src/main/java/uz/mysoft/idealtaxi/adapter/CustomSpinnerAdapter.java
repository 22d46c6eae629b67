/*
 * Spinner adapter that renders each string of an array as a plain TextView, both in the closed
 * spinner and in its dropdown. When type is 1, item 0 is drawn grey and the rest black; with any
 * other type all items are black.
 */
package uz.mysoft.idealtaxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private String[] items;
    private Context context;
    private int type = 0;

    public CustomSpinnerAdapter(Context context, String[] items,int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    /**
     * Scales by the screen's horizontal physical dpi over 160, e.g. 7 dp at 320 xdpi gives 14 px.
     * This follows the reported xdpi, not the display's density bucket.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new TextView on every call; convertView is not reused.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(dpToPx(2), dpToPx(7), dpToPx(5), dpToPx(5));
        // The size is in sp, the unit setTextSize uses by default.
        textView.setTextSize(20);
        textView.setText(items[position]);
        textView.setTextColor(Color.parseColor(type == 1 && position == 0 ? "#808080" : "#000000"));
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        // The dropdown row uses 7 dp padding at both top and bottom and centres the text
        // vertically; the closed view uses 7 dp at the top and 5 dp at the bottom.
        textView.setPadding(dpToPx(2), dpToPx(7), dpToPx(5), dpToPx(7));
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(items[position]);
        textView.setTextColor(Color.parseColor(type == 1 && position == 0 ? "#808080" : "#000000"));
        return textView;
    }
}
