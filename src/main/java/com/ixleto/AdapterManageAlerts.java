/*
 * Lists the user's match alerts in RecyclerView rows and cancels one through a confirm dialog and
 * a network call. Binding fills in match type, location, a device-zone date and time, and teams
 * with flags, and attaches a cancel listener. Confirming stores the row in selectedItemPosition
 * and sends status "0" for its match id, with the adapter itself as the Retrofit callback. On
 * success that row is removed and, once the list is empty, the two screen labels given to the
 * constructor are swapped. The context is cast to SettingsActivity for its progress dialog.
 */
package com.ixleto;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.Shared;
import com.solrivo.R;
import com.solrivo.SettingsActivity;
import com.lorvovel.ExTextView;
import com.data.AlertMatchesList;
import com.data.Success;
import com.data.constants.SUCCESS;
import com.data.constants.TEAM;
import com.http.KrickooApi;
import com.http.SetMatchAlertApi;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementing Callback<Success> means this one adapter receives every cancel response. There is
 * no per-request callback object, so the row to remove comes from shared state.
 */
public class AdapterManageAlerts extends RecyclerView.Adapter<AdapterManageAlerts.ViewHolderAlerts> implements Callback<Success> {

    private final String TAG = "AdapterManageAlerts";
    ArrayList<AlertMatchesList> arrayList;
    private final String TIME_ZONE_FORMAT = "MMM dd, yyyy, HH:mm Z";
    /**
     * Row index of the latest confirmed cancel. It is written in the dialog's Yes handler and read
     * in success, and a second confirm before the first response arrives overwrites it.
     */
    private int selectedItemPosition;
    /**
     * Screen labels owned by the caller: tvManageAlerts is hidden and tvSetAlertMsg shown when the
     * last alert is removed.
     */
    ExTextView tvManageAlerts, tvSetAlertMsg;
    Activity context;

    public AdapterManageAlerts(Activity context, ArrayList<AlertMatchesList> arrayList, ExTextView tvManageAlerts, ExTextView tvSetAlertMsg) {
        this.tvManageAlerts = tvManageAlerts;
        this.context = context;
        this.arrayList = arrayList;
        this.tvSetAlertMsg = tvSetAlertMsg;
    }

    @Override
    public ViewHolderAlerts onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rowlayout_alerts, viewGroup, false);
        return new ViewHolderAlerts(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolderAlerts holder, int i) {
        try {

            // The holder goes in the tag so the dialog can look up the row's current position when
            // Yes is pressed, rather than the bind-time index.
            holder.cancelMatchAlert.setTag(holder);
            // Set on every bind, before the item checks, so each recycled row always has a cancel
            // listener, even when a value below fails to bind.
            holder.cancelMatchAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWarningDialog(v);
                }
            });

            // A null or empty list binds nothing, but the cancel listener is still attached above.
            if (arrayList != null && arrayList.size() > 0) {
                // i is within getItemCount, which equals the list size.
                AlertMatchesList alertMatchesList = arrayList.get(i);
                if (alertMatchesList != null) {
                    holder.tvMatchType.setText(alertMatchesList.getMatchType());
                    holder.tvPlace.setText(alertMatchesList.getLocation());


                    StringBuffer stringBuffer = null;

                    // Time is formatted only when match_time is non-empty; otherwise tvDateTime
                    // shows match_date alone. "09:30 GMT" becomes "09:30 +0000" before parsing as
                    // UTC.
                    if (alertMatchesList.getMatch_time() != null && alertMatchesList.getMatch_time().length() > 0) {
                        stringBuffer = new StringBuffer();
                        stringBuffer.append(alertMatchesList.getMatch_date());
                        stringBuffer.append(", ");
                        stringBuffer.append(alertMatchesList.getMatch_time().replace("GMT", ""));
                        stringBuffer.append("+0000");


                        // creating time details

                        DateTime localDate = DateTime.parse(stringBuffer.toString(),
                                DateTimeFormat.forPattern(TIME_ZONE_FORMAT).withLocale(Locale.US));

                        DateTimeFormatter timeFormat12 = DateTimeFormat.forPattern("hh:mm a")
                                .withLocale(Locale.US)
                                .withZone(DateTimeZone.getDefault());


                        // The date and the 12-hour time in parentheses are both in the device zone,
                        // so a time past midnight there shows with its own day.
                        StringBuffer sb = new StringBuffer();
                        sb.append(DateTimeFormat.forPattern(context.getString(R.string.REQUIRED_DATE_PATTERN)).withLocale(Locale.US)
                                .withZone(DateTimeZone.getDefault()).print(localDate));
                        sb.append(" ");
                        sb.append("(");
                        sb.append(timeFormat12.print(localDate));
                        sb.append(")");

                        holder.tvDateTime.setText(sb.toString());
                    } else
                        holder.tvDateTime.setText(alertMatchesList.getMatch_date());

                    // Null and empty team names both clear the name and flag.
                    if (alertMatchesList.getTeamA() != null && alertMatchesList.getTeamA().length() > 0) {
                        holder.tvTeamOne.setText(alertMatchesList.getTeamA());

                        // The flag text is lowercased with spaces replaced by underscores before
                        // the check, so "Sri Lanka" becomes "sri_lanka". setFlag repeats the same
                        // check and fallback.
                        if (TEAM.isExistsInTeam(alertMatchesList.getTeamA_flag().toLowerCase(Locale.US).replace(" ", "_"))) {
                            setFlag(holder.imgTeamOneFlag, alertMatchesList.getTeamA_flag());
                        } else {
                            holder.imgTeamOneFlag.setImageResource(R.drawable.neutral_flag);
                        }
                    } else {
                        holder.tvTeamOne.setText("");
                        holder.imgTeamOneFlag.setImageDrawable(null);
                    }

                    if (alertMatchesList.getTeamB() != null && alertMatchesList.getTeamB().length() > 0) {

                        holder.tvTeamTwo.setText(alertMatchesList.getTeamB());
                        if (TEAM.isExistsInTeam(alertMatchesList.getTeamB_flag().toLowerCase(Locale.US).replace(" ", "_"))) {
                            setFlag(holder.imgTeamTwoFlag, alertMatchesList.getTeamB_flag());
                        } else {
                            holder.imgTeamTwoFlag.setImageResource(R.drawable.neutral_flag);
                        }
                    } else {
                        holder.tvTeamTwo.setText("");
                        holder.imgTeamTwoFlag.setImageDrawable(null);
                    }

                }
            }


        } catch (Exception e) {
            // Failures anywhere in the bind are logged and reported, and fields set before the
            // failure stay set.
            e.printStackTrace();
            Shared.getInstance().crashMessage("AdapterManageAlerts response", context);

        }
    }

    /**
     * Confirms a cancel for the row whose holder is in v's tag. setCancelable(false) stops back
     * presses and outside touches, so the dialog closes only through Yes or No. When
     * Shared.isWifiConnected is false, only a no-internet message appears and no request is sent.
     */
    private void showWarningDialog(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.match_alert))
                .setMessage(R.string.cancel)
                .setCancelable(false)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (Shared.getInstance().isWifiConnected(context)) {
                            ((SettingsActivity) context).showProgressDialogWithTitle(context.getString(R.string.loading));
                            // The position is read at confirm time. The progress dialog is already
                            // open before the request starts and is closed in success, in failure
                            // or in setReminder's catch.
                            ViewHolderAlerts viewHolder = (ViewHolderAlerts) v.getTag();
                            int position = viewHolder.getAdapterPosition();

                            selectedItemPosition = position;
                            AlertMatchesList alertMatchesList = arrayList.get(position);
                            // Status "0" is the value this adapter sends when the user confirms a
                            // cancel.
                            setReminder(alertMatchesList.getCricinfo_match_id(), "0");

                        } else {
                            Shared.getInstance().showAlertMessage(context.getString(R.string.app_name),
                                    context.getString(R.string.internet_not_available), context);
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Uses the same team-to-drawable mapping as the live matches row, but checks
     * TEAM.isExistsInTeam itself and falls back to neutral_flag, so valueOf runs only on an
     * accepted key. A constant with no case leaves the image unchanged.
     */
    private void setFlag(ImageView image, String name) {

        if (TEAM.isExistsInTeam(name.toLowerCase(Locale.US).replace(" ", "_"))) {
            switch (TEAM.valueOf(name.toLowerCase(Locale.US).replace(" ", "_"))) {
                case afghanistan:
                    image.setImageResource(R.drawable.afghanistan);
                    break;
                case australia:
                    image.setImageResource(R.drawable.australia);
                    break;
                case bangladesh:
                    image.setImageResource(R.drawable.bangldesh);
                    break;
                case india:
                    image.setImageResource(R.drawable.india);
                    break;
                case new_zealand:
                    image.setImageResource(R.drawable.newzealand);
                    break;
                case pakistan:
                    image.setImageResource(R.drawable.pakistan);
                    break;
                case south_africa:
                    image.setImageResource(R.drawable.southafrica);
                    break;
                case sri_lanka:
                    image.setImageResource(R.drawable.srilianka);
                    break;
                case west_indies:
                    image.setImageResource(R.drawable.westindies);
                    break;
                case zimbabwe:
                    image.setImageResource(R.drawable.zimbabwe);
                    break;
                case hong_kong:
                    image.setImageResource(R.drawable.hong_kong);
                    break;
                case netherlands:
                    image.setImageResource(R.drawable.netherlands);
                    break;
                case scotland:
                    image.setImageResource(R.drawable.scotland);
                    break;
                case ireland:
                    image.setImageResource(R.drawable.ireland);
                    break;
                case england:
                    image.setImageResource(R.drawable.england);
                    break;
            }
        } else {
            image.setImageResource(R.drawable.neutral_flag);
        }
    }

    @Override
    public int getItemCount() {
        // Reports the list size directly, so the list must not be null while the adapter is
        // attached.
        return arrayList.size();
    }

    class ViewHolderAlerts extends RecyclerView.ViewHolder {

        private ExTextView tvDateTime, tvMatchType, tvPlace, tvTeamOne, tvTeamTwo;
        private LinearLayout layoutLiveMatches;
        private ImageView imgTeamOneFlag, imgTeamTwoFlag, cancelMatchAlert;

        public ViewHolderAlerts(View view) {
            super(view);
            tvDateTime = (ExTextView) view.findViewById(R.id.tvDateTime);
            tvMatchType = (ExTextView) view.findViewById(R.id.tvMatchType);
            tvPlace = (ExTextView) view.findViewById(R.id.tvPlace);
            layoutLiveMatches = (LinearLayout) view.findViewById(R.id.layoutLiveMatches);
            imgTeamOneFlag = (ImageView) view.findViewById(R.id.imgTeamOneFlag);
            tvTeamOne = (ExTextView) view.findViewById(R.id.tvTeamOne);
            imgTeamTwoFlag = (ImageView) view.findViewById(R.id.imgTeamTwoFlag);
            tvTeamTwo = (ExTextView) view.findViewById(R.id.tvTeamTwo);
            cancelMatchAlert = (ImageView) view.findViewById(R.id.cancelMatchAlert);
        }


    }

    /**
     * Builds the Retrofit service through KrickooApi (setSetMatchAlertApi first, then
     * getSetMatchAlertApi) and sends the device id, match id and status. The response arrives in
     * this adapter's success or failure. If building or sending throws, the progress dialog is
     * closed here and a crash message is reported.
     */
    private void setReminder(String match_id, String status) {
        try {

            KrickooApi krickooApi = new KrickooApi(context);
            krickooApi.setSetMatchAlertApi();
            SetMatchAlertApi setMatchAlertApi = krickooApi.getSetMatchAlertApi();
            setMatchAlertApi.getMatchAlert(Shared.getInstance().getDeviceId(context), match_id, status, this);
        } catch (Exception e) {
            ((SettingsActivity) context).cancelProgressDialog();
            e.printStackTrace();
            Shared.getInstance().crashMessage("AdapterManageAlerts service", context);

        }
    }

    @Override
    public void success(Success mSuccess, Response response) {
        try {
            ((SettingsActivity) context).cancelProgressDialog();
            // Only a status equal to the name of SUCCESS.success removes the row. Any other status
            // just closes the progress dialog and shows no message.
            if (mSuccess.getStatus().equals(SUCCESS.success.name())) {

                // Removes by the stored index, not by match id. notifyDataSetChanged then rebinds
                // all rows.
                arrayList.remove(selectedItemPosition);
                // When the last alert goes, the list label is hidden (INVISIBLE keeps its space)
                // and the set-alert message is shown.
                if (arrayList.size() == 0) {
                    tvManageAlerts.setVisibility(View.INVISIBLE);
                    tvSetAlertMsg.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
                Shared.getInstance().showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.reminder_cancel_msg), context);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage("AdapterManageAlerts response", context);
        }
    }

    @Override
    public void failure(RetrofitError t) {
        // Any Retrofit error, not only a lost connection, closes the progress dialog and shows the
        // no-internet message. The list is left unchanged.
        try {
            ((SettingsActivity) context).cancelProgressDialog();
            Shared.getInstance().showAlertMessage(context.getString(R.string.app_name),
                    context.getString(R.string.internet_not_available), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
