/*
 * Names integer identifiers as static fields of an abstract class, with values rising from
 * 2131755008 to 2131755527.
 */
package app.res;

public abstract class StyleIds{
public static int stylea = 2131755008;
public static int styleb = 2131755214;
public static int stylec = 2131755215;
public static int styled = 2131755230;
public static int stylee = 2131755524;
public static int stylef = 2131755525;
public static int dialogStyle = 2131755526;
public static int loadingDialogTheme = 2131755527;
}
