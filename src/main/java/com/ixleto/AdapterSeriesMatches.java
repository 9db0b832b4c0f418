/*
 * Binds a list of series matches into rows and handles their clicks. Each row shows the location,
 * the match type, two teams with flags and a live badge. It also shows the start time converted
 * from UTC into the device zone, a reminder bell and a results button. Row and bell clicks share
 * one listener that tells them apart by view id; the results button has its own listener. The bell
 * sends a reminder request whose Retrofit callback is this adapter, and reminderMatchPosition
 * carries the tapped row from the click to that reply.
 */
package com.ixleto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.Shared;
import com.solrivo.LiveMatchesDetailActivity;
import com.solrivo.R;
import com.solrivo.SeriesDetailActivity;
import com.lorvovel.ExTextView;
import com.data.SeriesMatches;
import com.data.Success;
import com.data.constants.SUCCESS;
import com.data.constants.TEAM;
import com.http.KrickooApi;
import com.http.SetMatchAlertApi;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The adapter is its own Retrofit Callback, so success and failure below receive the reply to
 * every reminder request that setReminder sends.
 */
public class AdapterSeriesMatches extends RecyclerView.Adapter<AdapterSeriesMatches.ViewHolder> implements Callback<Success> {

    /**
     * Used as the prefix of the crash messages reported from the catch blocks.
     */
    public static String TAG = AdapterSeriesMatches.class.getSimpleName();

    /**
     * The reminder paths cast this to SeriesDetailActivity, so any host that lets the bell be
     * tapped must be one.
     */
    Activity context;
    /**
     * Held by reference, not copied; success changes the alert status of items in this list in
     * place.
     */
    ArrayList<SeriesMatches> seriesMatches;

    private final String REQUIRED_DATE_PATTERN = "MMM dd, yyyy, HH:mm";
    /**
     * The trailing Z reads the "+0000" that onBindViewHolder appends, so the server time is parsed
     * as UTC.
     */
    private final String SERVER_TIME_ZONE_FORMAT = "MMM dd, yyyy, HH:mm Z";
    private final String DATE_PATTERN = "MMM dd, yyyy";

    /**
     * Set when the bell is tapped and read in success, so each reply is applied to whichever row
     * was tapped last.
     */
    int reminderMatchPosition;

    public AdapterSeriesMatches(ArrayList<SeriesMatches> seriesMatches, Activity context) {
        this.seriesMatches = seriesMatches;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_series_matches, parent, false);
        return new ViewHolder(v);


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Any exception while binding is reported through crashMessage and leaves the row only
        // partly bound.
        try {

            if (seriesMatches != null) {

                SeriesMatches matches = seriesMatches.get(position);

                if (matches != null) {

                    // StringBuffer.append writes the text "null" when the location is null, so
                    // such a row shows that word.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(matches.getLocation());
                    holder.tvPlace.setText(stringBuffer.toString());

                    holder.tvMatchType.setText(matches.getMatchType());

                    if (matches.getTeamA() != null && matches.getTeamA().length() > 0) {
                        holder.tvTeamOne.setText(matches.getTeamA());

                        // The flag name is lowercased and spaces become underscores, e.g. "South
                        // Africa" becomes "south_africa", which matches the TEAM constant names.
                        // It is checked with isExistsInTeam first because TEAM.valueOf in setImage
                        // throws on unknown names; unknown names get the neutral flag instead.
                        String lookFor = matches.getTeamA_flag().toLowerCase(java.util.Locale.US).replace(" ", "_");
                        boolean value = TEAM.isExistsInTeam(lookFor);
                        if (value)
                            setImage(holder.imgTeamOne, matches.getTeamA_flag());
                        else
                            holder.imgTeamOne.setImageResource(R.drawable.neutral_flag);


                    } else {
                        // Rows are recycled, so an empty team name must clear the text and flag
                        // left by an earlier match.
                        holder.tvTeamOne.setText("");
                        holder.imgTeamOne.setImageDrawable(null);
                    }

                    if (matches.getTeamB() != null && matches.getTeamB().length() > 0) {
                        holder.tvTeamTwo.setText(matches.getTeamB());


                        String lookFor = matches.getTeamB_flag().toLowerCase(java.util.Locale.US).replace(" ", "_");
                        boolean value = TEAM.isExistsInTeam(lookFor);
                        if (value)
                            setImage(holder.imgTeamTwo, matches.getTeamB_flag());
                        else
                            holder.imgTeamTwo.setImageResource(R.drawable.neutral_flag);


                    } else {
                        holder.tvTeamTwo.setText("");
                        holder.imgTeamTwo.setImageDrawable(null);
                    }

                    // Live Matches....
                    if (matches.getLive_match() != null && matches.getLive_match().length() > 0) {

                        // Only the exact string "1" counts as live. Live rows get the click
                        // listener, with the holder as the tag so the listener can find the
                        // adapter position.
                        if (matches.getLive_match().equals("1")) {
                            holder.livePreview.setVisibility(View.VISIBLE);

                            holder.matchesMainLayout.setOnClickListener(onMatchRowClickListener);

                            holder.matchesMainLayout.setTag(holder);

                        } else {
                            holder.livePreview.setVisibility(View.INVISIBLE);

                            holder.matchesMainLayout.setOnClickListener(null);

                            holder.matchesMainLayout.setTag(null);
                        }

                    } else {
                        // No live flag reads as not live, clearing a recycled row's badge and click.
                        holder.livePreview.setVisibility(View.INVISIBLE);
                        holder.matchesMainLayout.setOnClickListener(null);
                        holder.matchesMainLayout.setTag(null);
                    }

                    if (matches.getMatch_time() != null && matches.getMatch_time().length() > 0) {

                        // Bell and divider are shown here first and hidden again below when the
                        // start time falls outside the reminder window.
                        holder.imgSetAlert.setVisibility(View.VISIBLE);
                        holder.verticalLine.setVisibility(View.VISIBLE);

                        // Parse required format....

                        StringBuffer stringBuffer1 = new StringBuffer();
                        // Builds a string such as "Mar 14, 2015, 20:00 +0000" from "Mar 14, 2015"
                        // and "20:00 GMT". Removing "GMT" leaves the space that the pattern
                        // expects before the offset, so a time written without that space fails to
                        // parse.
                        stringBuffer1.append(matches.getMatch_date());
                        stringBuffer1.append(", ");
                        stringBuffer1.append(matches.getMatch_time().replace("GMT", ""));
                        stringBuffer1.append("+0000");

                        Log.e("serverTime", stringBuffer1.toString());

                        DateTimeFormatter server_format = DateTimeFormat.forPattern(SERVER_TIME_ZONE_FORMAT).withLocale(java.util.Locale.US);

                        DateTime serverDateTimeObject = DateTime.parse(stringBuffer1.toString(), server_format);

                        // Date and time are both moved into the device zone. At UTC+05:30,
                        // "Mar 14, 2015" at 20:00 UTC prints as "Mar 15, 2015, 01:30".
                        DateTimeFormatter fmtMobileTime = DateTimeFormat.forPattern(REQUIRED_DATE_PATTERN).withLocale(java.util.Locale.US).withZone(DateTimeZone.getDefault());

                        StringBuffer stringBuffer2 = new StringBuffer();
                        stringBuffer2.append(fmtMobileTime.print(serverDateTimeObject));

                        // The device-zone time in REQUIRED_DATE_PATTERN, kept so it can be parsed
                        // again below for the reminder check.
                        String mobileDateTime = stringBuffer2.toString();

                        Log.e("gmtDateTime", mobileDateTime);


                        // The 12-hour time in the device zone is shown in brackets after the
                        // date in the device zone.
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm a").withLocale(java.util.Locale.US).withZone(DateTimeZone.getDefault());


                        // Produces text such as "Mar 15, 2015 (01:30 AM)". The row click later
                        // removes the brackets from this text and passes it on.
                        StringBuffer mobileDate = new StringBuffer();
                        mobileDate.append(DateTimeFormat.forPattern(DATE_PATTERN).withLocale(java.util.Locale.US).withZone(DateTimeZone.getDefault()).print(serverDateTimeObject));
                        mobileDate.append(" ");
                        mobileDate.append("(");
                        mobileDate.append(formatter.print(serverDateTimeObject));
                        mobileDate.append(")");

                        holder.tvDateTime.setText(mobileDate.toString());

                        Log.e("gmtDate12Hour", mobileDate.toString());

                        // The formatter has no zone, so the string is read in the default zone and
                        // gives back the same instant, cut to whole minutes.
                        DateTimeFormatter required_format = DateTimeFormat.forPattern(REQUIRED_DATE_PATTERN).withLocale(java.util.Locale.US);
                        DateTime mobileDateTimeObject = DateTime.parse(mobileDateTime, required_format);


                        DateTime current_date = new DateTime();

                        DateTime afterHalfHourDateTime = current_date.plusMinutes(30);

                        // The bell is offered only when the match starts more than 30 minutes from
                        // now. With now at 10:00, a 10:20 start fails because 10:30 is not before
                        // it, while an 11:00 start passes. Any time that passes the second test
                        // also passes the first.
                        if (mobileDateTimeObject.isAfter(current_date) && afterHalfHourDateTime.isBefore(mobileDateTimeObject)) {

                            // Need to show the alert....

                            holder.imgSetAlert.setVisibility(View.VISIBLE);
                            holder.verticalLine.setVisibility(View.VISIBLE);

                            // The bell uses the same listener as the row; onClick tells them apart
                            // by the view id.
                            holder.imgSetAlert.setTag(holder);

                            holder.imgSetAlert.setOnClickListener(onMatchRowClickListener);

                            // An alert status of "1" shows the selected ring; any other value
                            // shows the normal ring.
                            if (matches.getAlert_status().equals("1")) {
                                holder.imgSetAlert.setImageResource(R.drawable.ring_selected);
                            } else {
                                holder.imgSetAlert.setImageResource(R.drawable.ring_normal);
                            }
                        } else {
                            holder.verticalLine.setVisibility(View.INVISIBLE);
                            holder.imgSetAlert.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        /** Show Match Date/Time */
                        holder.tvDateTime.setText(matches.getMatch_full_date());
                        // With no start time the raw full date text is shown and no reminder can
                        // be set.
                        holder.verticalLine.setVisibility(View.INVISIBLE);
                        holder.imgSetAlert.setVisibility(View.INVISIBLE);
                    }


                    if (matches.getMatch_end_date() != null && matches.getMatch_end_date().length() > 0) {
                        // Today is printed and parsed back in the same date-only pattern, so both
                        // values are midnight in the default zone and only calendar days are
                        // compared.
                        DateTimeFormatter fmt = DateTimeFormat.forPattern(DATE_PATTERN).withLocale(java.util.Locale.US);
                        LocalDate today = LocalDate.now();
                        String todayDate = today.toString(fmt);

                        DateTime current_date = fmt.parseDateTime(todayDate);
                        DateTime currentMatchEndDate = fmt.parseDateTime(matches.getMatch_end_date());

                        if ("1".equals(matches.getLive_match())) {
                            holder.tvViewResults.setVisibility(View.INVISIBLE);
                        } else {
                            // Results appear for matches that are not live and whose end date is
                            // strictly before today; a match that ended today keeps the button
                            // hidden.
                            if (currentMatchEndDate.isBefore(current_date))
                                holder.tvViewResults.setVisibility(View.VISIBLE);
                            else
                                holder.tvViewResults.setVisibility(View.INVISIBLE);
                        }


                    } else
                        holder.tvViewResults.setVisibility(View.INVISIBLE);

                    // The tag and listener are set even when the button is hidden, so a recycled
                    // row never keeps another row's holder.
                    holder.tvViewResults.setTag(holder);

                    holder.tvViewResults.setOnClickListener(onResultRowClickListener);


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is reported with the method name added to TAG.
            Shared.getInstance().crashMessage(TAG + " onBindViewHolder", context);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return seriesMatches == null ? 0 : seriesMatches.size();
    }


    /**
     * Looks up each row's child views once when the row is created, so binding only sets their
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView livePreview, imgTeamOne, imgTeamTwo, imgSetAlert, tvViewResults;
        private View verticalLine;
        private LinearLayout layoutTeam1, layoutTeamTwo, matchesMainLayout, layoutReminder;
        private ExTextView tvTeamOne, tvTeamTwo, vs, tvDateTime, tvPlace, tvMatchType;
        private RelativeLayout venueLayout;

        public ViewHolder(View itemView) {

            super(itemView);


            tvViewResults = (ImageView) itemView.findViewById(R.id.tvViewResults);
            venueLayout = (RelativeLayout) itemView.findViewById(R.id.venueLayout);
            tvMatchType = (ExTextView) itemView.findViewById(R.id.tvMatchType);
            verticalLine = itemView.findViewById(R.id.verticalLine);
            imgSetAlert = (ImageView) itemView.findViewById(R.id.imgSetAlert);
            matchesMainLayout = (LinearLayout) itemView.findViewById(R.id.matchesMainLayout);
            livePreview = (ImageView) itemView.findViewById(R.id.livePreview);
            tvTeamTwo = (ExTextView) itemView.findViewById(R.id.tvTeamTwo);
            imgTeamTwo = (ImageView) itemView.findViewById(R.id.imgTeamTwo);
            layoutReminder = (LinearLayout) itemView.findViewById(R.id.layoutReminder);
            tvPlace = (ExTextView) itemView.findViewById(R.id.tvPlace);
            tvDateTime = (ExTextView) itemView.findViewById(R.id.tvDateTime);
            layoutTeamTwo = (LinearLayout) itemView.findViewById(R.id.layoutTeamTwo);
            vs = (ExTextView) itemView.findViewById(R.id.vs);
            layoutTeam1 = (LinearLayout) itemView.findViewById(R.id.layoutTeam1);
            tvTeamOne = (ExTextView) itemView.findViewById(R.id.tvTeamOne);
            imgTeamOne = (ImageView) itemView.findViewById(R.id.imgTeamOne);
            imgTeamTwo = (ImageView) itemView.findViewById(R.id.imgTeamTwo);

        }


    }


    /**
     * Callers must first check that the normalised name is a TEAM constant, since valueOf throws
     * IllegalArgumentException otherwise. For a constant without a case here, the default branch
     * leaves the ImageView's current drawable unchanged.
     */
    private void setImage(ImageView img, String teamName) {
        switch (TEAM.valueOf(teamName.toLowerCase(java.util.Locale.US).replace(" ", "_"))) {

            case england:
                img.setImageResource(R.drawable.england);
                break;
            case australia:
                img.setImageResource(R.drawable.australia);
                break;
            case zimbabwe:
                img.setImageResource(R.drawable.zimbabwe);
                break;
            case ireland:
                img.setImageResource(R.drawable.ireland);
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
            case afghanistan:
                img.setImageResource(R.drawable.afghanistan);
                break;
            case west_indies:
                img.setImageResource(R.drawable.westindies);
                break;
            case new_zealand:
                img.setImageResource(R.drawable.newzealand);
                break;
            case bangladesh:
                img.setImageResource(R.drawable.bangldesh);
                break;
            case scotland:
                img.setImageResource(R.drawable.scotland);
                break;
            case india:
                img.setImageResource(R.drawable.india);
                break;
            case netherlands:
                img.setImageResource(R.drawable.netherlands);
                break;
            case hong_kong:
                img.setImageResource(R.drawable.hong_kong);
                break;
            default:
                break;
        }
    }


    /**
     * Handles both the live row and the bell. The tag holds the ViewHolder, and its adapter
     * position picks the item from seriesMatches.
     */
    private View.OnClickListener onMatchRowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            try {

                final ViewHolder holder = (ViewHolder) v.getTag();

                int position = holder.getAdapterPosition();
                Bundle mBundle;

                switch (v.getId()) {

                    case R.id.matchesMainLayout:
                        if (seriesMatches != null) {
                            SeriesMatches matches = seriesMatches.get(position);
                            if (matches != null) {
                                mBundle = new Bundle();
                                // Passes the match id, an update flag and the shown start time
                                // with its brackets removed, e.g. "Mar 15, 2015 01:30 AM", to the
                                // live detail screen.
                                mBundle.putString("cricinfo_match_id", matches.getCricinfo_match_id());

                                mBundle.putBoolean(context.getString(R.string.update_key), true);

                                mBundle.putString(context.getString(R.string.match_time_key), holder.tvDateTime.getText().toString().replace("(", "").replace(")", ""));
                                Shared.getInstance().callIntent(LiveMatchesDetailActivity.ACTIVITY_NAME, context, mBundle);

                            }

                        }
                        break;
                    case R.id.imgSetAlert:
                        // The position is saved so that success can find the same item when the
                        // reply arrives.
                        reminderMatchPosition = position;
                        SeriesMatches matches = seriesMatches.get(reminderMatchPosition);
                        // A request is sent only when Wi-Fi is connected; otherwise the
                        // no-internet message is shown and no dialog is opened.
                        if (Shared.getInstance().isWifiConnected(context)) {
                            ((SeriesDetailActivity) context).showProgressDialogWithTitle(context.getString(R.string.loading));
                            // Status "0" asks to turn the reminder on with "1"; any other status
                            // asks to turn it off with "0".
                            if (matches.getAlert_status().equals("0")) {
                                setReminder(matches.getCricinfo_match_id(), "1");
                            } else {
                                setReminder(matches.getCricinfo_match_id(), "0");
                            }
                        } else
                            Shared.getInstance().showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.internet_not_available), context);
                        break;
                }


            } catch (Exception e) {
                e.printStackTrace();
                Shared.getInstance().crashMessage(TAG, context);
            }
        }
    };


    /**
     * Opens the results screen by its name, passing a date line such as "T20, Mar 14, 2015" along
     * with both team names and the match id.
     */
    View.OnClickListener onResultRowClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            try {
                // The results button's tag is always set in onBindViewHolder, so the holder is
                // there whenever the button was bound.
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                int position = viewHolder.getAdapterPosition();
                if (seriesMatches != null) {

                    SeriesMatches matches = seriesMatches.get(position);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("match_date", matches.getMatchType() + ", " + matches.getMatch_date());
                    mBundle.putString("teamA", matches.getTeamA());
                    mBundle.putString("teamB", matches.getTeamB());
                    mBundle.putSerializable("match_id", matches.getCricinfo_match_id());
                    Log.e("match_id", "ID: " + matches.getCricinfo_match_id());
                    Shared. getInstance()
                            .callIntent("ViewResultsActivity",context,mBundle);


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Builds the API client on each call and sends the device id, match id and requested status,
     * with this adapter as the callback. If building or sending throws, the progress dialog opened
     * by the click is closed here, because no callback will arrive to close it.
     */
    private void setReminder(String match_id, String status) {

        try {

            Log.e("Device Token", Shared.getInstance().getDeviceId(context));

            KrickooApi krickooApi = new KrickooApi(context);
            krickooApi.setSetMatchAlertApi();

            SetMatchAlertApi setMatchAlertApi = krickooApi.getSetMatchAlertApi();

            setMatchAlertApi.getMatchAlert(Shared.getInstance().getDeviceId(context), match_id, status, this);

        } catch (Exception e) {

            ((SeriesDetailActivity) context).cancelProgressDialog();

            e.printStackTrace();
            Shared.getInstance().crashMessage(TAG + " service", context);
        }
    }

    /**
     * Closes the progress dialog first. The stored status is flipped only when the reply's status
     * equals the name of SUCCESS.success; any other status just closes the dialog.
     */
    @Override
    public void success(Success success, Response response) {

        try {
            ((SeriesDetailActivity) context).cancelProgressDialog();

            if (success.getStatus().equals(SUCCESS.success.name())) {

                SeriesMatches matches = seriesMatches.get(reminderMatchPosition);

                if (matches != null) {
                    if (matches.getAlert_status().equals("0")) {
                        // notifyDataSetChanged rebinds the rows, so the bell icon follows the new
                        // alert status.
                        matches.setAlert_status("1");
                        notifyDataSetChanged();
                        Shared.getInstance().showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.set_reminder_msg), context);
                    } else {
                        Shared.getInstance().showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.reminder_cancel_msg), context);
                        matches.setAlert_status("0");
                        notifyDataSetChanged();
                    }

                    // Broadcasts the alert_receiver action after either change so that listeners
                    // can refresh their own reminder state.
                    Intent intent = new Intent(context.getString(R.string.alert_receiver));
                    context.sendBroadcast(intent);
                }


            }
        } catch (Exception e) {

            e.printStackTrace();
            Shared.getInstance().crashMessage(TAG + " onResponse", context);
        }

    }

    /**
     * Every failure closes the dialog and shows the no-internet message, whatever the cause of the
     * error.
     */
    @Override
    public void failure(RetrofitError t) {

        try {
            ((SeriesDetailActivity) context).cancelProgressDialog();
            // The local status is left unchanged, so the bell keeps its old icon after a failed
            // request.
            Shared.getInstance().showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.internet_not_available), context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
