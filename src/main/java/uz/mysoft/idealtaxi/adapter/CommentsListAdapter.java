/*
 * Binds a list of CommentServer entries into rows showing the comment text, an optional reply, and
 * a date and time cut from the getVaqt string. The string is split at its first "T": the part
 * before it is the date, and the five characters after it are the time. A date header is hidden
 * when the previous comment has the same date, which groups consecutive comments by day.
 */
package uz.mysoft.idealtaxi.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.api.CommentServer;

public class CommentsListAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<CommentServer> commentServers;

    public CommentsListAdapter(Activity context,ArrayList<CommentServer> commentServers){
        this.context = context;
        this.commentServers = commentServers;
    }

    @Override
    public int getCount() {
        return commentServers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        // Inflates a fresh row on every call instead of reusing convertView, so each row starts
        // with the layout's default visibilities.
        View view = li.inflate(R.layout.comments_list_item,null);
        TextView fikr = view.findViewById(R.id.fikr);
        TextView reply = view.findViewById(R.id.javob);
        TextView time = view.findViewById(R.id.timeText);
        LinearLayout javobLayout = view.findViewById(R.id.javob_layout);
        LinearLayout dateLayout = view.findViewById(R.id.dateLayout);
        TextView date = view.findViewById(R.id.date);
        fikr.setText(commentServers.get(position).getFikr());
        // The reply block shows only for a non-null, non-empty reply.
        if (commentServers.get(position).getJavob() != null && commentServers.get(position).getJavob().length() > 0) {
            reply.setText(commentServers.get(position).getJavob());
            javobLayout.setVisibility(View.VISIBLE);
        }
        else {
            javobLayout.setVisibility(View.GONE);
        }
        fikr.setLinkTextColor(Color.BLUE);
        // Turns web URLs in the comment into blue clickable links.
        Linkify.addLinks(fikr, Linkify.WEB_URLS);
        String fullTime = commentServers.get(position).getVaqt();
        // For a value shaped like yyyy-MM-ddTHH:mm:ss the date is the part before "T" and the time
        // the next five characters (HH:mm). With no "T", indexOf gives -1, clamped to 0, so the
        // date is empty and the whole string is shown as the time.
        String dateText = fullTime.substring(0,Math.max(0,fullTime.indexOf("T")));
        String timeText;
        if (fullTime.contains("T"))
            timeText  = fullTime.substring(fullTime.indexOf("T")+1,fullTime.indexOf("T")+6);
        else
            timeText = fullTime;
        date.setText(dateText);
        time.setText(timeText);
        // Row 0 has no previous row, so its date header keeps the layout's default visibility.
        if (position > 0){
            String lastCommentDate = commentServers.get(position-1).getVaqt();
            String lastDateText = lastCommentDate.substring(0,Math.max(0,lastCommentDate.indexOf("T")));
            if (lastDateText.equals(dateText))
                dateLayout.setVisibility(View.GONE);
            else
                dateLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
