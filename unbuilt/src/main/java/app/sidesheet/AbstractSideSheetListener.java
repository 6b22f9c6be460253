/*
 * Declares no members, leaving b_2's methods to its subclasses.
 */
package app.sidesheet;

public abstract class AbstractSideSheetListener implements b_2 {}
