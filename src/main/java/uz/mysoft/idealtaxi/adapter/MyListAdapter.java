/*
 * Expandable list adapter over parallel arrays: group i shows address[i] and time[i] on a
 * background chosen by status[i], and has exactly one child showing details[i] rendered from HTML.
 * The group count is address.length, so time, status and details must each hold at least that many
 * entries. A pay button appears only for status 2, and tapping it shows a toast with the
 * R.string.soon message.
 */
package uz.mysoft.idealtaxi.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import uz.mysoft.idealtaxi.R;

public class MyListAdapter extends BaseExpandableListAdapter {

    Activity activity;
    private String[] address;
    private String[] time;
    private int[] status;
    private String[] details;

    public MyListAdapter(Activity context, String[] address, String[] time,int[] status,String[] detailsList) {
        this.address = address;
        this.time = time;
        activity = context;
        this.status = status;
        details = detailsList;
    }
    @Override
    public Object getChild(int parent, int child) {
        // The child index is ignored, since each group has a single child.
        return details[parent];
    }

    @Override
    public long getChildId(int parent, int child) {
        return child;
    }
    @Override
    public View getChildView(int parent, int child, boolean lastchild, View view, ViewGroup viewGroup) {
        String details = (String) getChild(parent,child);
        // Reuses the recycled row when given one and inflates R.layout.list_group only otherwise.
        if (view == null) {
            LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.list_group, null);
        }
        TextView detailsView = view.findViewById(R.id.listTitle);
        detailsView.setText(Html.fromHtml(details));
        return view;
    }

    @Override
    public int getChildrenCount(int parent) {
        return 1;
    }

    @Override
    public Object getGroup(int parent) {
        return address[parent];
    }

    @Override
    public int getGroupCount() {
        return address.length;
    }

    @Override
    public long getGroupId(int parent) {
        return parent;
    }

    @Override
    public View getGroupView(final int parent, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_item, null);
        }
        TextView addressText = view.findViewById(R.id.textView3);
        TextView timeText = view.findViewById(R.id.textView5);
        addressText.setText(address[parent]);
        timeText.setText(time[parent]);
        LinearLayout layout = view.findViewById(R.id.backlayout);
        // Status 1 gives yellow, 3 red, 2 or 4 green, and any other value white.
        layout.setBackgroundResource(status[parent] == 1?R.drawable.yellowback:status[parent] == 3?R.drawable.redback:(status[parent] == 2||status[parent] == 4)?R.drawable.greenback:R.drawable.whiteback);
        Button paymentButton = view.findViewById(R.id.payButton) ;
        // The listener is set again on every bind, so a recycled row never keeps an older one.
        paymentButton.setVisibility(status[parent]==2?View.VISIBLE:View.GONE);
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,activity.getResources().getString(R.string.soon),Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int parent, int child) {
        // Children can't be selected; the adapter only displays them.
        return false;
    }
}
