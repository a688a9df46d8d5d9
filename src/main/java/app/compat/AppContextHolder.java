/*
 * Holds one app-wide Android Context in a public, mutable static field.
 */
package app.compat;

import android.content.Context;

public abstract class AppContextHolder {
   public static Context appContext;
}
