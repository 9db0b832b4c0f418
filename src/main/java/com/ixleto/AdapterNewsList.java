/*
 * Binds a list of news feed items to list rows, reusing row views through a holder stored as each
 * row's tag. For each row, getView shows a spinner while Picasso loads the image from the news_url
 * string plus the item's image path, then hides it, falling back to a local thumbnail when there
 * is no image or the load fails. The publication date is parsed with one pattern resource and
 * reformatted with another. update swaps in a new list and asks the list to redraw, and any
 * binding exception is reported through the shared crash message.
 */
package com.ixleto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.common.Shared;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.constants.NewsFeed;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class AdapterNewsList extends BaseAdapter {
	// Declare Variables

	private ArrayList<NewsFeed> listNews;
	/**
	 * The Activity serves for inflating rows, reading string resources, Picasso and the shared
	 * message dialogs.
	 */
	Activity context;
    private static final String TAG = "AdapterNewsList";

	public AdapterNewsList(ArrayList<NewsFeed> listNews, Activity context) {
		this.listNews = listNews;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count comes straight from the current list, and getView indexes that same list
		// with positions below this count.
		return listNews.size();
	}

	@Override
	public Object getItem(int position) {
		// This always returns null, because getView reads rows from listNews by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NewsListRowViewHolder viewHolder;
		try {
			// A null convertView means no recycled row is available, so the layout is inflated and
			// its child views are looked up once and cached in a new holder.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(R.layout.rowlayout_newsfeeds, null);
				// view holder pattern
				viewHolder = new NewsListRowViewHolder();

				viewHolder.layoutImg = (RelativeLayout) convertView
						.findViewById(R.id.layoutImg);

				viewHolder.progressBarNews = (ProgressBar) convertView
						.findViewById(R.id.progressBarNews);

				viewHolder.layoutNewsFeed = (RelativeLayout) convertView
						.findViewById(R.id.layoutNewsFeed);

				viewHolder.imageViewNews = (ImageView) convertView
						.findViewById(R.id.imageViewNews);

				viewHolder.shareNews = (ImageView) convertView
						.findViewById(R.id.shareNews);

				viewHolder.tvDate = (ExTextView) convertView
						.findViewById(R.id.tvDate);

				viewHolder.tvNewsSummary = (ExTextView) convertView
						.findViewById(R.id.tvNewsSummary);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (NewsListRowViewHolder) convertView.getTag();
			}
			if((listNews != null) && (listNews.size() > 0)){
				NewsFeed newsFeed = listNews.get(position);

				// The spinner is shown first because a recycled row may have hidden it for its
				// previous item.
				viewHolder.progressBarNews
						.setVisibility(ProgressBar.VISIBLE);
				if (newsFeed.getImage() != null
						&& newsFeed.getImage().length() > 0) {
					StringBuffer sb = new StringBuffer();
					sb.append(context.getString(R.string.news_url));
					sb.append(newsFeed.getImage());
					 final NewsListRowViewHolder holder = viewHolder;
					Picasso.with(context)
							.load(sb.toString())
							.into(viewHolder.imageViewNews,
									new Callback() {
										@Override
										public void onSuccess() {
											holder.progressBarNews.setVisibility(ProgressBar.INVISIBLE);
										}

										@Override
										public void onError() {
											changeView(holder);
											holder.progressBarNews.setVisibility(ProgressBar.INVISIBLE);
										}
									});
				} else {
					// Cancelling any load still pending on this recycled image view keeps an
					// earlier item's image from arriving after the thumbnail is set.
					Picasso.with(context).cancelRequest(
							viewHolder.imageViewNews);
					changeView(viewHolder);
					viewHolder.progressBarNews
							.setVisibility(ProgressBar.INVISIBLE);
				}
				viewHolder.tvNewsSummary.setText(newsFeed.getTitle());

				// Every row shares one listener, which does not look at which row was tapped.
				viewHolder.shareNews.setOnClickListener(onShareNews);

				/* DATE CONTROL */
				DateTime dt = DateTime.parse(newsFeed.getPubDate(),
						DateTimeFormat
		                .forPattern(
		                        context.getString(R.string.RECEIVED_DATE_PATTERN))
								.withLocale(Locale.US));
				
				viewHolder.tvDate
				        .setText(dt.toString(
		                        context.getString(R.string.REQUIRED_DATE_PATTERN)));
			}
		} catch (Exception e) {
			// The error is printed and reported, and the row is still returned so the list keeps
			// drawing.
			e.printStackTrace();
            Shared.getInstance().crashMessage("Crash at " + TAG, context);
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so that recycled rows skip the view lookups.
	 */
	class NewsListRowViewHolder {
		ImageView imageViewNews;
		RelativeLayout layoutNewsFeed;
		ProgressBar progressBarNews;
		RelativeLayout layoutImg;
		ExTextView tvDate;
		ExTextView tvNewsSummary;
		ExTextView tvFormat;
		ImageView shareNews;
	}

	private void changeView(NewsListRowViewHolder viewHolder) {
		viewHolder.imageViewNews.setImageResource(R.drawable.news_thumbnail);
	}

	/**
	 * This replaces the list reference, and notifyDataSetChanged makes the list query getCount and
	 * getView again.
	 */
	public void update(ArrayList<NewsFeed> newsList) {
		listNews = newsList;
		notifyDataSetChanged();
	}

	private View.OnClickListener onShareNews = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Shared.getInstance().messageBox("click", context);
		}
	};
}
