/*
 * Maps names to integer identifiers through static fields of an abstract class that holds values
 * only and no logic.
 */
package app.res;

public abstract class MipmapIds{
public static int mipmapa = 2131623936;
public static int mipmapb = 2131623937;
public static int mipmapc = 2131623938;
public static int mipmapd = 2131623939;
public static int mipmape = 2131623940;
public static int mipmapf = 2131623941;
public static int mipmapg = 2131623942;
public static int mipmaph = 2131623943;
public static int mipmapi = 2131623944;
public static int mipmapj = 2131623945;
public static int mipmapk = 2131623946;
public static int mipmapl = 2131623947;
public static int mipmapm = 2131623948;
public static int mipmapn = 2131623949;
public static int mipmapo = 2131623950;
public static int mipmapp = 2131623951;
public static int mipmapq = 2131623952;
public static int mipmapr = 2131623953;
public static int mipmaps = 2131623954;
public static int mipmapt = 2131623955;
public static int mipmapu = 2131623956;
public static int mipmapv = 2131623957;
/**
 * Breaks the run of consecutive values: mipmapa through mipmapv climb by one, from 2131623936 to
 * 2131623957, and then this field jumps by three to 2131623960.
 */
public static int mipmapw = 2131623960;
}
