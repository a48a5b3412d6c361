/*
 * Holds integer identifiers as public static int fields on an abstract class, so callers read them
 * as AttrIds.name without an instance. None of the fields is final, so an assignment anywhere
 * changes the value every later reader sees.
 */
package app.res;

public abstract class AttrIds {
    /**
     * The id-prefixed fields rise in declaration order but with gaps, for example id7f01000c and
     * id7f01001d.
     */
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
    /**
     * From attrIdD to the end, each value is exactly one above the field before it.
     */
    public static int attrIdD = 2130837504;
    public static int attrIdG = 2130837505;
    public static int attrIdH = 2130837506;
    public static int attrIdI = 2130837507;
    public static int attrIdJ = 2130837508;
    public static int bannerEnter = 2130837509;
    public static int buttonPress = 2130837510;
    public static int enterAnimation = 2130837511;
    public static int fadeInAnimation = 2130837512;
    public static int fadeInUp = 2130837513;
    public static int hideAnimation = 2130837514;
    public static int pickButtonClick = 2130837515;
    public static int shareButtonAnimation = 2130837516;
    public static int slideInAnimation = 2130837517;
    public static int slideOutAnimation = 2130837518;
}
