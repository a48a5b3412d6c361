/*
 * Groups integer identifiers as static fields of an abstract class, so callers read them by name
 * without creating an instance.
 */
package app.res;

public abstract class MenuIds{
public static int menua = 2131558403;
public static int menub = 2131558406;
public static int menuc = 2131558407;
public static int menud = 2131558408;
public static int menue = 2131558410;
public static int menuf = 2131558418;
public static int deleteIcon = 2131167035;
public static int rotateIcon = 2131167036;
public static int spinner = 2131167037;
}
