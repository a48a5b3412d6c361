package app.res;

/**
 * Each field name is its value in hexadecimal; for example, 0x7f01000c equals 2130771980.
 */
public abstract class AttrIds {
    public static int id7f01000c = 2130771980;
    public static int id7f01001d = 2130771997;
    public static int id7f01001f = 2130771999;
    public static int id7f010022 = 2130772002;
    public static int id7f010023 = 2130772003;
    public static int id7f010024 = 2130772004;
    public static int id7f010025 = 2130772005;
    public static int id7f010026 = 2130772006;
    public static int id7f010027 = 2130772007;
    public static int id7f010028 = 2130772008;
}
