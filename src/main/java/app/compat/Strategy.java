/*
 * Declares three strategy constants, DEFAULT, SIGNED and FIXED, in that order.
 */
package app.compat;

public enum Strategy {
   DEFAULT, SIGNED, FIXED
}
