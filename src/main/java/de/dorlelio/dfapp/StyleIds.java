/*
 * Holds the base theme's style resource id as a static field.
 */
package de.dorlelio.dfapp;

public abstract class StyleIds {
	public static int baseTheme = R.style.BaseTheme;
}
