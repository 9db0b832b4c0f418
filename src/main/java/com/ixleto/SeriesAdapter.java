/*
 * Lists cricket series in a RecyclerView, one image row per series. When series_flag is "1" and a
 * flag path exists, a flag image is loaded from a URL built on the news_url string resource. A
 * progress bar shows until that load succeeds or fails. Otherwise, or on failure, the series title
 * and a placeholder thumbnail are shown. Each image view's tag carries its bound position, which
 * the shared click listener reads to open SeriesDetailActivity with that Series in a Bundle.
 */
package com.ixleto;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.common.Shared;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.Series;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeriesAdapter extends
        RecyclerView.Adapter<SeriesAdapter.ViewHolder> {

    Activity context;
    ArrayList<Series> seriesList;

    public SeriesAdapter(Activity context,
                         ArrayList<Series> series) {
        this.context = context;
        this.seriesList = series;
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void update(ArrayList<Series> series) {
        seriesList = series;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout_series, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Any exception while binding is caught here, printed and reported through
        // Shared.crashMessage rather than propagated.
        try {
            if (seriesList != null && seriesList.size() > 0) {
                final Series series = seriesList.get(position);
                if (series != null) {

                    viewHolder.img.setOnClickListener(onLayoutClick);
                    // The position is rewritten on every bind because recycled holders move
                    // between positions, and the click listener relies on it.
                    viewHolder.img.setTag(position);

                    // compareTo("1") == 0 means the flag equals "1". A null flag throws and lands
                    // in the catch block.
                    if (series.getSeries_flag().compareTo("1") == 0) {
                        if (series.getFlag_path() != null
                                && series.getFlag_path().length() > 0) {
                            viewHolder.prograssBarSeries.setVisibility(View.VISIBLE);
                            // The URL is news_url, then "series/", then the flag path. For
                            // example, a path of x.png gives news_url followed by series/x.png.
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append(context.getString(R.string.news_url));
                            stringBuffer.append("series/");
                            stringBuffer.append(series.getFlag_path());
                            // The title is cleared so only the image shows. onError puts the title
                            // and placeholder back.
                            viewHolder.tvSeriesName.setText("");
                            Picasso.with(context)
                                    .load(stringBuffer.toString())
                                    .into(viewHolder.img, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            viewHolder.prograssBarSeries.setVisibility(View.INVISIBLE);
                                        }

                                        @Override
                                        public void onError() {
                                            viewHolder.tvSeriesName.setText(series.getSeries_title());
                                            viewHolder.img
                                                    .setImageResource(R.drawable.cricket_series_thumbnail);
                                            viewHolder.prograssBarSeries.setVisibility(View.INVISIBLE);
                                        }
                                    });
                        } else {
                            viewHolder.tvSeriesName.setText(series
                                    .getSeries_title());
                            // Cancelling stops an earlier load for a recycled row from landing on
                            // this one. It also silences that load's callbacks, so the thumbnail
                            // and the hidden spinner are set here.
                            Picasso.with(context).cancelRequest(viewHolder.img);
                            viewHolder.img
                                    .setImageResource(R.drawable.cricket_series_thumbnail);
                            viewHolder.prograssBarSeries.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Series not flagged "1" always show the title and placeholder, with any
                        // pending load on this view cancelled.
                        viewHolder.tvSeriesName.setText(series.getSeries_title());
                        Picasso.with(context).cancelRequest(viewHolder.img);
                        viewHolder.img
                                .setImageResource(R.drawable.cricket_series_thumbnail);
                        viewHolder.prograssBarSeries.setVisibility(View.INVISIBLE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage(getClass().getName()
                    + " Getview", context);
        }

    }

    @Override
    public int getItemCount() {

        // A null or empty list yields zero rows, so onBindViewHolder is not called.
        return (seriesList != null && seriesList.size() > 0) ? seriesList.size() : 0;
    }

    private View.OnClickListener onLayoutClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (null != seriesList && seriesList.size() > 0) {

                // The tag set in onBindViewHolder identifies which series was tapped.
                int position = (Integer) view.getTag();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Series", seriesList.get(position));
                Shared.getInstance().callIntent("SeriesDetailActivity", context, mBundle);
            }

        }
    };

    /**
     * Caches the title text, image and progress bar of one rowlayout_series row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ExTextView tvSeriesName;
        private ImageView img;
        private ProgressBar prograssBarSeries;

        public ViewHolder(View view) {
            super(view);
            tvSeriesName = (ExTextView) view.findViewById(R.id.tvSeriesName);
            img = (ImageView) view.findViewById(R.id.img);
            prograssBarSeries = (ProgressBar) view.findViewById(R.id.prograssBarSeries);
        }

    }

}
