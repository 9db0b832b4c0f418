/*
 * Feeds a ListView of live commentary in which Commentary items are ball rows and every other item
 * is a String over header. getView inflates the matching layout only for a new view, then looks up
 * that row's child views into adapter fields and binds the item on every call. update swaps in a
 * new list and asks the ListView to redraw. Exceptions are printed and reported through Shared's
 * crash message, and the view is returned as is.
 */
package com.ixleto;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.common.Shared;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.Commentary;

import java.util.ArrayList;

public class AdapterLiveMatchCommentary extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<Object> listCommentaries;
    public static String TAG = "AdapterLiveMatchCommentary";
    private final int TYPE_DETAIL = 0;
    private final int TYPE_SECTION = TYPE_DETAIL + 1;
    /**
     * These view fields are reassigned by each getView call, so they refer only to the row
     * currently being bound.
     */
    private ExTextView tvCommentaryText;
    private LinearLayout layoutLiveCommentary;
    private ExTextView tvCommentaryOverActual;
    private ExTextView tvCommentaryPlayers;
    private ExTextView tvOverNumber;

    Activity context;

    public AdapterLiveMatchCommentary(Activity context, ArrayList<Object> listCommentaries) {
        this.context = context;
        this.listCommentaries = listCommentaries;
        // Fetched once here, unlike the home page adapter, and reused for every inflation.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listCommentaries.size();
    }

    @Override
    public Object getItem(int position) {
        return listCommentaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Non-Commentary items are headers, and getView casts them to String; any other class
        // throws there and is reported by the catch.
        return ((getItem(position) instanceof Commentary) ? TYPE_DETAIL : TYPE_SECTION);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_DETAIL:
                        convertView = inflater.inflate(
                                R.layout.rowlayout_commentary, parent, false);
                        break;

                    case TYPE_SECTION:
                        convertView = inflater.inflate(
                                R.layout.rowlayout_header_commentary, parent, false);
                        break;
                }
            }

            // With no holder, child views are looked up again on every bind, whether the view is
            // new or recycled.
            switch (type) {
                case TYPE_DETAIL:
                    tvCommentaryText = (ExTextView) convertView.findViewById(R.id.tvCommentaryText);
                    layoutLiveCommentary = (LinearLayout) convertView.findViewById(R.id.layoutLiveCommentary);
                    tvCommentaryOverActual = (ExTextView) convertView.findViewById(R.id.tvCommentaryOverActual);
                    tvCommentaryPlayers = (ExTextView) convertView.findViewById(R.id.tvCommentaryPlayers);
                    if (listCommentaries != null && listCommentaries.size() > 0) {
                        Commentary value = (Commentary) listCommentaries.get(position);
                        // Every getter used here must return non-null, since length() is called on
                        // each.
                        // Empty values clear the texts, so a recycled row shows nothing of its
                        // earlier ball.
                        if (value.getOvers_actual().length() > 0)
                            tvCommentaryOverActual.setText(value.getOvers_actual());
                        else
                            tvCommentaryOverActual.setText("");

                        // Both players and event must be non-empty; the event is appended in a
                        // coloured HTML font tag, which Html.fromHtml turns into styled text.
                        if (value.getPlayers().length() > 0 && value.getEvent().length() > 0) {
                            StringBuffer sb = new StringBuffer();
                            sb.append(value.getPlayers()).append(" ");
                            sb.append(" ").append("<font color='#e1d217'>" + value.getEvent() + "</font>");
                            tvCommentaryPlayers.setText(Html.fromHtml(sb.toString()));
                        } else
                            tvCommentaryPlayers.setText("");
                        if (value.getText().length() > 0) {
                            tvCommentaryText.setVisibility(View.VISIBLE);
                            tvCommentaryText.setText(value.getText());
                        } else {
                            // GONE removes the text's space from the layout instead of leaving an
                            // empty gap.
                            tvCommentaryText.setVisibility(View.GONE);
                        }

                    }
                    break;

                case TYPE_SECTION:
                    tvOverNumber = (ExTextView) convertView.findViewById(R.id.tvOverNumber);
                    // The header text comes straight from the list item.
                    String titleString = (String) getItem(position);
                    StringBuffer sb = new StringBuffer();
                    sb.append(titleString);
                    tvOverNumber.setText(sb.toString());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the adapter tag is reported to the user, not the exception text.
            Shared.getInstance().crashMessage(TAG + " Getview", context);
        }
        return convertView;
    }


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show on the next
     * redraw. notifyDataSetChanged makes the ListView call getCount and getView again, and
     * ListView expects this call on the UI thread.
     */
    public void update(ArrayList<Object> listCommentaries) {
        this.listCommentaries = listCommentaries;
        notifyDataSetChanged();
    }
}
