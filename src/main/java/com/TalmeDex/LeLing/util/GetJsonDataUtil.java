package com.TalmeDex.LeLing.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from assets/.
 */
public class GetJsonDataUtil {

    /**
     * Returns the whole asset as a String, or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            return "";
        }
        return builder.toString();
    }
}
