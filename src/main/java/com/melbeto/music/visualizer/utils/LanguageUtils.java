/*
 * Reads the saved language code and applies it as the locale of a context's resources. It also
 * builds the language picker list with the saved choice marked. Both paths read the code through
 * getLanguageCode, which falls back to "en".
 */
package com.melbeto.music.visualizer.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.melbeto.music.visualizer.model.LanguageModel;

import java.util.ArrayList;
import java.util.Locale;

public abstract class LanguageUtils {

    // Apply the saved language to the context's resources
    public static Context applyLocale(Context context) {
        String language = getLanguageCode(context); // Get language code
        Locale locale = new Locale(language);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Updates the existing Resources object in place, which is why the same context is
        // returned rather than a newly configured one.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    // Get list of languages
    public static ArrayList getLanguages(Context context) {
        ArrayList languages = new ArrayList<LanguageModel>();
        String currentLanguage = getLanguageCode(context);
        // At most one entry is flagged, since the seven codes differ; a saved code outside them
        // leaves every entry unflagged.
        languages.add(new LanguageModel("English", "en", "ic_flag_en", currentLanguage.equals("en")));
        languages.add(new LanguageModel("Français", "fr", "ic_flag_fr", currentLanguage.equals("fr")));
        languages.add(new LanguageModel("Español", "es", "ic_flag_es", currentLanguage.equals("es")));
        languages.add(new LanguageModel("Italiano", "it", "ic_flag_it", currentLanguage.equals("it")));
        languages.add(new LanguageModel("한국인", "ko", "ic_flag_ko", currentLanguage.equals("ko")));
        languages.add(new LanguageModel("日本人", "ja", "ic_flag_ja", currentLanguage.equals("ja")));
        languages.add(new LanguageModel("Tiếng Việt", "vi", "ic_flag_vi", currentLanguage.equals("vi")));
        return languages;
    }

    public static String getLanguageCode(Context context){
        String lan = SharedPreferencesUtils.getString(context, "language", "en");
        // An empty stored string is treated like a missing key and also yields "en".
        if (lan.isEmpty()) lan = "en";
        return lan;
    }
}
