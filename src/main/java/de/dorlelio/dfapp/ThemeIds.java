/*
 * Holds the style resource ids for the app theme and both splash themes.
 */
package de.dorlelio.dfapp;

public abstract class ThemeIds {
	public static int appTheme = R.style.AppTheme;
	public static int splashThemeFullScreen = R.style.SplashTheme_FullScreen;
	public static int splashTheme = R.style.SplashTheme;
}
