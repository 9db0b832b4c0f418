/*
 * Gives fragments an optional once-a-minute refresh: enableReceiver stores a match time and
 * registers for the system time tick, and each tick recomputes a time difference through Shared
 * and passes it to onTimeChange, which subclasses override. The receiver is registered only while
 * timeChangeFilter is non-null, and onDestroy unregisters it.
 */
package com.zalnevan;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.common.Shared;

public class BaseFragment extends Fragment {

    IntentFilter timeChangeFilter;
    private String matchTime;
    BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String diff = Shared.getInstance().calculateTimeDifference(matchTime);
            onTimeChange(diff);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        disableReceiver();
    }

    /**
     * A second call while registered is ignored and keeps the first match time.
     */
    public void enableReceiver(String _matchTime) {
        if (timeChangeFilter == null) {
            matchTime = _matchTime;
            timeChangeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            getActivity().registerReceiver(timeChangeReceiver, timeChangeFilter);
        }
    }

    public void disableReceiver() {
        if(timeChangeFilter != null) {
            getActivity().unregisterReceiver(timeChangeReceiver);
            timeChangeFilter = null;
        }
    }

    public void onTimeChange(String matchTime) {

    }
}
