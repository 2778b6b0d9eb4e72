package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences: the setup state, the pro flag, the five keyboard
 * switches and the key colours. Theme colours are stored upper-case as "#RRGGBB".
 */
public class AppSettings {

    private static final String DEFAULT_THEME_COLOR = "#E0E0E0";

    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isSetupComplete() { return preferences.getBoolean("setup_complete", false); }
    public void setSetupComplete(boolean value) { put("setup_complete", value); }

    /** Set by no app code: the purchase that would set it is not part of this app. */
    public boolean isProUser() { return preferences.getBoolean("pro_user", false); }

    public boolean isAutoCapEnabled() { return preferences.getBoolean("auto_cap", true); }
    public void setAutoCapEnabled(boolean value) { put("auto_cap", value); }

    public boolean isSoundEnabled() { return preferences.getBoolean("sound", false); }
    public void setSoundEnabled(boolean value) { put("sound", value); }

    public boolean isVibrateEnabled() { return preferences.getBoolean("vibrate", false); }
    public void setVibrateEnabled(boolean value) { put("vibrate", value); }

    public boolean isPopUpEnabled() { return preferences.getBoolean("pop_up", true); }
    public void setPopUpEnabled(boolean value) { put("pop_up", value); }

    public boolean isSuggestionEnabled() { return preferences.getBoolean("suggestion", true); }
    public void setSuggestionEnabled(boolean value) { put("suggestion", value); }

    public String getThemeColor() { return preferences.getString("theme_color", DEFAULT_THEME_COLOR); }
    public void setThemeColor(String color) { preferences.edit().putString("theme_color", color.toUpperCase()).apply(); }

    /** Normal keys take the theme colour. */
    public String getNormalKeyColor() { return getThemeColor(); }

    public String getModifierKeyColor() { return "#546E7A"; }

    public String getStickyKeyColor() { return "#1E88E5"; }

    public String getKeyTextColor() { return "#212121"; }

    public String getModifierTextColor() { return "#FFFFFF"; }
}
