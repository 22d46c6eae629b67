/*
 * RecyclerView adapter for News items, each shown in a card with title, text, time and an image
 * loaded by Picasso. The language is read from the "lang" preference in "idealClientData" on each
 * bind: 1 uses the _uz getters, 2 the _ru getters and 3 the _eng getters. The time string is
 * reshaped into "HH:mm" on one line and the date on the next. The last card gets margins of 15 dp
 * at the sides and 12 dp at the top and bottom; the other cards have their bottom margin set to
 * zero.
 */
package uz.mysoft.idealtaxi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.api.News;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.MyViewHolder>{
    ArrayList<News> news;
    Activity activity;
    private LayoutInflater inflater;

    public NewsListAdapter(Activity context, ArrayList<News> newsArrayList){
        inflater = LayoutInflater.from(context);
        news = newsArrayList;
        activity = context;
    }
    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The preference is read on every bind, so a language change shows as rows rebind. It
        // defaults to 1.
        SharedPreferences pref = activity.getSharedPreferences("idealClientData",Context.MODE_PRIVATE);
        int lang = pref.getInt("lang",1);
        // A value outside 1 to 3 sets no text, so a recycled holder keeps its earlier title and
        // text.
        switch (lang){
            case 1:{
                try {
                    holder.text.setText(news.get(position).getText_uz());
                    holder.title.setText(news.get(position).getTitle_uz());
                }
                catch (Exception e){}
                break;
            }
            case 2:{
                try {
                    holder.text.setText(news.get(position).getText_ru());
                    holder.title.setText(news.get(position).getTitle_ru());
                }
                catch (Exception e){}
                break;
            }
            case 3:{
                try {
                    holder.text.setText(news.get(position).getText_eng());
                    holder.title.setText(news.get(position).getTitle_eng());
                }
                catch (Exception e){}
                break;
            }
        }
        String time = news.get(position).getTime();
        // For a value like "...T14:30:00" this gives "14:30" plus a newline plus the date part.
        // The string must contain "T" followed by at least five characters; with no "T" the end
        // index of the second substring is -1, which throws StringIndexOutOfBoundsException.
        time = time.substring(time.indexOf("T")+1,time.indexOf("T")+6)+"\n"+time.substring(0,time.indexOf("T"));
        holder.time.setText(time);
        holder.text.setLinkTextColor(Color.BLUE);
        Linkify.addLinks(holder.text, Linkify.WEB_URLS);
        // Picasso loads the image from the item's path into the holder's ImageView.
        Picasso.get().load(news.get(position).getImage_path()).into(holder.image);
        // The other cards only have their bottom margin zeroed; their other margins keep the
        // values already in their layout params.
        if (position == news.size()-1){
            Resources r = activity.getResources();
            // Converts the dp values to pixels for the current display, e.g. 15 dp at density 2.0
            // gives 30 px.
            int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15,
                    r.getDisplayMetrics()
            );
            int px2 = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12,
                    r.getDisplayMetrics()
            );
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
            params.setMargins(px,px2,px,px2);
            holder.cardView.requestLayout();
        } else {
            ((ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams()).bottomMargin = 0;
            holder.cardView.requestLayout();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the card layout params that carry
        // margins, which the casts in onBindViewHolder rely on.
        View view = inflater.inflate(R.layout.news_list_item, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Looks up the card's views once per holder so each bind can reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        ImageView image;
        TextView title;
        TextView text;
        TextView time;
        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            image = itemView.findViewById(R.id.card_image);
            text = itemView.findViewById(R.id.news_text);
            title = itemView.findViewById(R.id.news_title);
            time = itemView.findViewById(R.id.news_time);
        }
    }
}
