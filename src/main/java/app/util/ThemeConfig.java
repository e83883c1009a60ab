package app.util;

/**
 * The app's theme: dark, as every settings page is drawn.
 */
public final class ThemeConfig {
    public static boolean darkTheme = true;
}
