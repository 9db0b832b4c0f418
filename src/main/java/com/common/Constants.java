/*
 * Enum keys for preferences, request codes and bundle types, plus a folder path on external
 * storage.
 */
package com.common;

import android.os.Environment;

public class Constants {
    public enum Preference {
        GrindCookieStore,
        USER
    }

    public enum RequestCode{
        PracticeEdit
    }

    public enum BundleType{
        Message
    }


    public static final String FOLDER_NAME = "Krickoo";
    /**
     * Evaluated once, when the class is first loaded, from the storage directory reported at that
     * moment.
     */
    public static final String FOLDER_PATH = Environment.getExternalStorageDirectory().getPath() + "/" + FOLDER_NAME;
    public static String unique_play_id;

}
