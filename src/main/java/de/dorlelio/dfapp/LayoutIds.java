/*
 * Holds the layout resource used as the splash dialog's content view.
 */
package de.dorlelio.dfapp;

public abstract class LayoutIds {
  public static int splashLayout = R.layout.dialog_splash_screen;
}
