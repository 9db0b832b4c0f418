/*
 * Feeds a ListView whose rows come from one mixed list: Series, LiveMatchLatest and NewsFeed items
 * each get their own row layout, and any other item becomes a divider row. getItemViewType chooses
 * the row kind from the item's runtime class. getView inflates a layout for that kind only when no
 * recycled view is given, caches its child views in a ViewHolder stored as the view's tag, and
 * then binds the item. Team flags come from local drawables through TEAM, while news and series
 * pictures are loaded by Picasso from URLs built on the news_url string resource. Any exception
 * while binding is shown in a message box, and the view is returned as far as it got.
 */
package com.ixleto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.Shared;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.LiveMatchLatest;
import com.data.Series;
import com.data.constants.NewsFeed;
import com.data.constants.TEAM;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AdapterHomePage extends BaseAdapter {

    /**
     * Looked up again in each inflating branch of getView and kept here between calls.
     */
    LayoutInflater inflater;
    Activity context;
    /**
     * Row kinds run 0 to 3 without gaps, because ListView needs every value from getItemViewType
     * to lie below getViewTypeCount.
     */
    private final int TYPE_LIVE_MATCH = 0;
    private final int TYPE_LATEST_NEWS = TYPE_LIVE_MATCH + 1;
    private final int TYPE_LATEST_SERIES = TYPE_LATEST_NEWS + 1;
    private final int TYPE_DIVIDER = TYPE_LATEST_SERIES + 1;
    ArrayList<Object> arrayList;
    private final String REQUIRED_DATE_PATTERN = "MMM dd, yyyy, HH:mm";
    /**
     * Adds " Z" so a trailing numeric offset such as "+0000" is parsed along with the GMT match
     * time.
     */
    private final String TIME_ZONE_FORMAT = REQUIRED_DATE_PATTERN + " Z";
    /**
     * Overwritten by every getView call, so it is only meaningful during one call; image callbacks
     * take a local copy instead.
     */
    ViewHolder holder;
    /**
     * Supplied by the caller; getViewTypeCount never reports fewer than the four kinds declared
     * here.
     */
    int viewTypeCount;

    public AdapterHomePage(Activity context, ArrayList<Object> arrayList, int viewTypeCount) {
        this.context = context;
        this.arrayList = arrayList;
        this.viewTypeCount = viewTypeCount;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order Series, LiveMatchLatest, NewsFeed; anything else, including
        // null, is a divider.
        return ((getItem(position) instanceof Series) ? TYPE_LATEST_SERIES : (getItem(position) instanceof LiveMatchLatest) ? TYPE_LIVE_MATCH : (getItem(position) instanceof NewsFeed) ? TYPE_LATEST_NEWS : TYPE_DIVIDER);
    }

    /**
     * ListView requires every type returned by getItemViewType to be below this count, so it is
     * at least 4 even when a section is missing and viewTypeCount is smaller.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(viewTypeCount, TYPE_DIVIDER + 1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            int type = getItemViewType(position);
            // Views are inflated and get a holder only when they are created; a recycled view
            // keeps the holder built for its first use.
            if (convertView == null) {
                switch (type) {
                    case TYPE_LIVE_MATCH:
                        inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(
                                R.layout.rowlayout_live_matches, parent, false);
                        holder = new ViewHolder(convertView, TYPE_LIVE_MATCH);
                        convertView.setTag(holder);
                        break;

                    case TYPE_LATEST_NEWS:
                        inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.rowlayout_newsfeeds, parent, false);
                        holder = new ViewHolder(convertView, TYPE_LATEST_NEWS);
                        convertView.setTag(holder);
                        break;

                    case TYPE_LATEST_SERIES:
                        inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.rowlayout_series, parent, false);
                        holder = new ViewHolder(convertView, TYPE_LATEST_SERIES);
                        convertView.setTag(holder);
                        break;

                    case TYPE_DIVIDER:
                        inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.row_homepage_dividor, parent, false);
                        holder = new ViewHolder(convertView, TYPE_DIVIDER);
                        convertView.setTag(holder);
                        break;
                }
                convertView.setTag(holder);
            } else {
                // ListView recycles only views of the same view type, so this tag holds a holder
                // with that type's child views.
                holder = (ViewHolder) convertView.getTag();
            }

            switch (type) {
                case TYPE_LIVE_MATCH:
                    if (holder != null) {
                        final LiveMatchLatest item = (LiveMatchLatest) arrayList.get(position);
                        if (item != null) {
                            holder.tvMatchType.setText(item.getMatchType());
                            // The one-based position is set but then hidden.
                            holder.tvLiveMatchIndex.setText(position + 1 + "");
                            holder.tvLiveMatchIndex.setVisibility(View.GONE);
                            if (item.getTeamA() != null) {
                                holder.tvTeamOne.setText(item.getTeamA());
                                // The flag name is lowercased and spaces become underscores, so
                                // "New Zealand" becomes "new_zealand" before matching TEAM; an
                                // unknown name gets the neutral flag instead of reaching setImage.
                                // The flag getter must be non-null whenever the team name is set,
                                // or the outer catch reports the exception.
                                if (TEAM.isExistsInTeam(item.getTeamA_flag().toLowerCase(Locale.US).replace(" ", "_"))) {
                                    setImage(holder.imgTeamOneFlag, item.getTeamA_flag());
                                } else {
                                    holder.imgTeamOneFlag.setImageResource(R.drawable.neutral_flag);
                                }
                            } else {
                                // Clears both fields so a recycled row shows nothing of its
                                // earlier match.
                                holder.tvTeamOne.setText("");
                                holder.imgTeamOneFlag.setImageDrawable(null);
                            }
                            if (item.getTeamB() != null) {
                                holder.tvTeamTwo.setText(item.getTeamB());
                                if (TEAM.isExistsInTeam(item.getTeamB_flag().toLowerCase(Locale.US).replace(" ", "_"))) {
                                    setImage(holder.imgTeamTwoFlag, item.getTeamB_flag());
                                } else {
                                    holder.imgTeamTwoFlag.setImageResource(R.drawable.neutral_flag);
                                }
                            } else {
                                holder.tvTeamTwo.setText("");
                                holder.imgTeamTwoFlag.setImageDrawable(null);
                            }

                            // Match time is given in GMT; show it in the device's time zone as 12-hour time
                            StringBuffer sb = new StringBuffer();
                            // With match time "14:30 GMT", removing "GMT" leaves "14:30 " with its
                            // trailing space, so the result is "<date>, 14:30 +0000", which fits
                            // "MMM dd, yyyy, HH:mm Z". The match date must be in the "MMM dd,
                            // yyyy" form.
                            sb.append(item.getMatch_date()).append(", ").append(item.getMatch_time().replace("GMT", ""));
                            sb.append("+0000");
                            // Locale.US makes English month abbreviations parse on devices set to
                            // any language.
                            DateTime localDate = DateTime.parse(sb.toString(), DateTimeFormat.forPattern(TIME_ZONE_FORMAT).withLocale(Locale.US));
                            // Example: 14:30 at +0000 printed in a +05:30 device zone gives "08:00
                            // PM".
                            DateTimeFormatter fmt2 = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.US).withZone(DateTimeZone.getDefault());
                            sb = new StringBuffer();
                            // The date is the local one too, so a time past midnight there shows
                            // with its own day.
                            sb.append(DateTimeFormat.forPattern(context.getString(R.string.REQUIRED_DATE_PATTERN)).withLocale(Locale.US)
                                    .withZone(DateTimeZone.getDefault()).print(localDate)).append(" ");
                            // The finished text reads like "<local date> (08:00 PM)".
                            sb.append("(").append(fmt2.print(localDate)).append(")");
                            holder.tvLiveMatchTime.setText(sb.toString());
                        }
                    }
                    break;

                case TYPE_LATEST_NEWS:
                    if (holder != null) {
                        final NewsFeed feed = (NewsFeed) arrayList.get(position);
                        // Only a non-empty image name leads to a download; the URL is the news_url
                        // resource followed by that name.
                        if (feed.getImage() != null && feed.getImage().length() > 0) {
                            StringBuffer sb = new StringBuffer();
                            sb.append(context.getString(R.string.news_url)).append(feed.getImage());
                            // The callback must keep this row's holder, since the holder field is
                            // replaced by the next getView call.
                            final ViewHolder rowHolder = holder;
                            Picasso.with(context).load(sb.toString()).into(holder.imageViewNews, new Callback() {
                                @Override
                                public void onSuccess() {
                                    if (rowHolder != null) {
                                    }
                                }

                                @Override
                                public void onError() {
                                    // A failed download puts the placeholder news thumbnail in the
                                    // image view.
                                    if (rowHolder != null)
                                        changeView(rowHolder);
                                }
                            });
                        } else {
                            // Stops a pending download from this row's earlier use so it cannot
                            // replace the placeholder.
                            Picasso.with(context).cancelRequest(holder.imageViewNews);
                            changeView(holder);
                        }
                        holder.tvNewsSummary.setText(feed.getTitle());
                        // pubDate must match the RECEIVED_DATE_PATTERN resource; any other text
                        // throws and is reported by the outer catch. The date is then printed with
                        // the REQUIRED_DATE_PATTERN resource.
                        DateTime dt = DateTime.parse(feed.getPubDate(), DateTimeFormat.forPattern(context.getString(R.string.RECEIVED_DATE_PATTERN)).withLocale(Locale.US));
                        holder.tvDate.setText(dt.toString(context.getString(R.string.REQUIRED_DATE_PATTERN)));
                    }
                    break;

                case TYPE_LATEST_SERIES:
                    if (holder != null) {
                        final Series item = (Series) arrayList.get(position);
                        if (item != null) {
                            // Only a flag value of exactly "1" tries a remote series image; any
                            // other value shows the title and the thumbnail. A null flag throws
                            // here.
                            if (item.getSeries_flag().compareTo("1") == 0) {
                                if (item.getFlag_path() != null && item.getFlag_path().length() > 0) {
                                    StringBuffer sb = new StringBuffer();
                                    // URL is the news_url resource, then "series/", then the flag
                                    // path.
                                    sb.append(context.getString(R.string.news_url)).append("series/").append(item.getFlag_path());
                                    // The name stays blank while a picture is expected and appears
                                    // only if the download fails.
                                    holder.tvSeriesName.setText("");
                                    final ViewHolder rowHolder = holder;
                                    Picasso.with(context).load(sb.toString()).into(holder.img, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            if (rowHolder != null) {
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            if (rowHolder != null) {
                                                // On failure the row falls back to title plus
                                                // thumbnail, the same result as a row without an
                                                // image.
                                                rowHolder.tvSeriesName.setText(item.getSeries_title());
                                                rowHolder.img.setImageResource(R.drawable.cricket_series_thumbnail);
                                            }
                                        }
                                    });
                                } else {
                                    holder.tvSeriesName.setText(item.getSeries_title());
                                    // Cancels a pending load from the row's earlier use so it
                                    // cannot overwrite this row, and shows the thumbnail.
                                    Picasso.with(context).cancelRequest(holder.img);
                                    holder.img.setImageResource(R.drawable.cricket_series_thumbnail);
                                }
                            } else {
                                holder.tvSeriesName.setText(item.getSeries_title());
                                Picasso.with(context).cancelRequest(holder.img);
                                holder.img.setImageResource(R.drawable.cricket_series_thumbnail);
                            }
                        }
                    }
                    break;

                case TYPE_DIVIDER:
                    break;
            }

        } catch (Exception e) {
            // Shows the exception text to the user; the caught exception leaves the row partly
            // bound.
            Shared.getInstance().messageBox(e.toString(), context);
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Touches only imageViewNews, so it must receive a holder built for a news row.
     */
    private void changeView(ViewHolder viewHolder) {
        viewHolder.imageViewNews.setImageResource(R.drawable.news_thumbnail);
    }

    /**
     * TEAM.valueOf throws IllegalArgumentException for an unknown name, which is why callers check
     * isExistsInTeam first. A TEAM constant with no case here leaves the image as it was.
     */
    private void setImage(ImageView img, String teamName) {
        switch (TEAM.valueOf(teamName.toLowerCase(Locale.US).replace(" ", "_"))) {
            case afghanistan:
                img.setImageResource(R.drawable.afghanistan);
                break;
            case australia:
                img.setImageResource(R.drawable.australia);
                break;
            case bangladesh:
                img.setImageResource(R.drawable.bangldesh);
                break;
            case india:
                img.setImageResource(R.drawable.india);
                break;
            case new_zealand:
                img.setImageResource(R.drawable.newzealand);
                break;
            case pakistan:
                img.setImageResource(R.drawable.pakistan);
                break;
            case south_africa:
                img.setImageResource(R.drawable.southafrica);
                break;
            case sri_lanka:
                img.setImageResource(R.drawable.srilianka);
                break;
            case west_indies:
                img.setImageResource(R.drawable.westindies);
                break;
            case zimbabwe:
                img.setImageResource(R.drawable.zimbabwe);
                break;
            case hong_kong:
                img.setImageResource(R.drawable.hong_kong);
                break;
            case netherlands:
                img.setImageResource(R.drawable.netherlands);
                break;
            case scotland:
                img.setImageResource(R.drawable.scotland);
                break;
            case ireland:
                img.setImageResource(R.drawable.ireland);
                break;
            case england:
                img.setImageResource(R.drawable.england);
                break;
        }
    }

    /**
     * Holds child views for one row kind only; fields for the other kinds stay null, and a divider
     * holder has none set.
     */
    class ViewHolder {

        private RelativeLayout layoutImg;
        private RelativeLayout layoutNewsFeed;
        private ImageView imageViewNews;
        private ImageView shareNews;
        private ExTextView tvNewsSummary;
        private ExTextView tvDate;

        private ExTextView tvMatchType;
        private ExTextView tvLiveMatchIndex;
        private ExTextView tvLiveMatchTime;
        private RelativeLayout layoutLiveMatches;
        private ImageView imgTeamOneFlag;
        private ImageView imgTeamTwoFlag;
        private ExTextView tvTeamOne;
        private ExTextView tvTeamTwo;

        private ExTextView tvSeriesName;
        private ImageView img;

        /**
         * TYPE chooses which ids are looked up; TYPE_DIVIDER matches no case, because the divider
         * row binds nothing.
         */
        public ViewHolder(View convertView, int TYPE) {
            switch (TYPE) {
                case TYPE_LIVE_MATCH:
                    tvMatchType = (ExTextView) convertView.findViewById(R.id.tvMatchType);
                    tvLiveMatchTime = (ExTextView) convertView.findViewById(R.id.tvLiveMatchTime);
                    tvLiveMatchIndex = (ExTextView) convertView.findViewById(R.id.tvLiveMatchIndex);
                    layoutLiveMatches = (RelativeLayout) convertView.findViewById(R.id.layoutLiveMatches);
                    imgTeamTwoFlag = (ImageView) convertView.findViewById(R.id.imgTeamTwoFlag);
                    imgTeamOneFlag = (ImageView) convertView.findViewById(R.id.imgTeamOneFlag);
                    tvTeamOne = (ExTextView) convertView.findViewById(R.id.tvTeamOne);
                    tvTeamTwo = (ExTextView) convertView.findViewById(R.id.tvTeamTwo);
                    break;
                case TYPE_LATEST_NEWS:
                    layoutImg = (RelativeLayout) convertView.findViewById(R.id.layoutImg);
                    layoutNewsFeed = (RelativeLayout) convertView.findViewById(R.id.layoutNewsFeed);
                    imageViewNews = (ImageView) convertView.findViewById(R.id.imageViewNews);
                    shareNews = (ImageView) convertView.findViewById(R.id.shareNews);
                    tvDate = (ExTextView) convertView.findViewById(R.id.tvDate);
                    tvNewsSummary = (ExTextView) convertView.findViewById(R.id.tvNewsSummary);
                    break;
                case TYPE_LATEST_SERIES:
                    tvSeriesName = (ExTextView) convertView.findViewById(R.id.tvSeriesName);
                    img = (ImageView) convertView.findViewById(R.id.img);
                    break;
            }
        }
    }

}
