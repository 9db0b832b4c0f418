/*
 * Lazily created singleton that holds process-wide state, such as the current menu selection,
 * which activities write in onResume and compare in click handlers. It also inflates a layout
 * resource into a titleless dialog with a custom style.
 */
package com.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrivo.R;
import com.data.constants.MENU;

public class AppCommon {
    public enum SERVICE_PREFERENCES {}
    private static AppCommon appCommon = null;
    public static int COUNT  = 0;
    public String GCM_REG_ID = "";

    /**
     * Activities use this to skip relaunching the screen already recorded. It stays null until a
     * screen assigns it.
     */
    public MENU menuOption;

    public static AppCommon getInstance() {
        // Created on the first call and reused afterwards. Nothing resets it except the process
        // ending.
        if (appCommon == null)
            appCommon = new AppCommon();
        return appCommon;
    }

    public void showkrickoDialog(int resource, Activity context){
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(resource, null);
        Dialog dialogBox = new Dialog(context,R.style.CustomAlertDialog);
        // Dialog requires window features to be requested before setContentView, so these two
        // calls cannot swap.
        dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBox.setContentView(dialogLayout);
        dialogBox.show();
    }

    public void showkrickoDialog(int resource, Activity context,TextView tv){
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(resource, null);
        Dialog dialogBox = new Dialog(context,R.style.CustomAlertDialog);
        dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBox.setContentView(dialogLayout);
        dialogBox.show();
    }
}
