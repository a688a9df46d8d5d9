/*
 * Null-tolerant equality: the same reference, or a non-null a whose equals accepts b.
 */
package app.compat;

public abstract class ObjectEquality {
   public static boolean equalsSafe(Object a, Object b) {
	   if (a == b) {
		   return true;
	   }
	   return a != null && a.equals(b);
   }
}
