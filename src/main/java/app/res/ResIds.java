/*
 * Holds integer identifiers as public static int fields on an abstract class, read directly as
 * ResIds.name without an instance. None is final, so an assignment anywhere changes the value
 * every later reader sees, and nothing checks that two fields differ.
 */
package app.res;

public abstract class ResIds {
    /**
     * The id-prefixed fields rise in declaration order but with gaps between them; for example,
     * id7f050014 and id7f050018 differ by 4.
     */
    public static int id7f050014 = 2131034132;
    public static int id7f050018 = 2131034136;
    public static int id7f050025 = 2131034149;
    public static int id7f050047 = 2131034183;
    public static int id7f050048 = 2131034184;
    public static int id7f05004c = 2131034188;
    public static int id7f05004f = 2131034191;
    public static int id7f050060 = 2131034208;
    public static int id7f050063 = 2131034211;
    public static int id7f050081 = 2131034241;
    public static int id7f050083 = 2131034243;
    public static int id7f050094 = 2131034260;
    public static int id7f050095 = 2131034261;
    public static int id7f0500a7 = 2131034279;
    public static int id7f0500b6 = 2131034294;
    public static int id7f0500b7 = 2131034295;
    public static int id7f0500b8 = 2131034296;
    public static int id7f0500b9 = 2131034297;
    public static int id7f0500ba = 2131034298;
    public static int id7f0500bb = 2131034299;
    public static int id7f0500bc = 2131034300;
    public static int id7f0500bd = 2131034301;
    public static int id7f0500be = 2131034302;
    public static int id7f0500bf = 2131034303;
    public static int id7f0500c0 = 2131034304;
    public static int id7f0500c1 = 2131034305;
    public static int id7f0500c2 = 2131034306;
    public static int id7f0500c3 = 2131034307;
    public static int id7f0500c4 = 2131034308;
    public static int id7f0500c5 = 2131034309;
    public static int id7f0500c6 = 2131034310;
    public static int id7f0500c7 = 2131034311;
    public static int id7f0500c8 = 2131034312;
    public static int id7f0500c9 = 2131034313;
    public static int id7f0500ec = 2131034348;
    public static int id7f05010c = 2131034380;
    public static int id7f050117 = 2131034391;
    /**
     * From bannerBackground to the end, each value is one above the previous field's, so this run
     * has no gaps. A field added inside the run needs its value written in by hand, and the values
     * after it do not shift on their own.
     */
    public static int bannerBackground = 2131034392;
    public static int borderColor = 2131034393;
    public static int dialogBackground = 2131034394;
    public static int extraIdI = 2131034395;
    public static int highlightColor = 2131034396;
    public static int iconTint = 2131034397;
    public static int noCreations = 2131034398;
    public static int progressTint = 2131034399;
    /**
     * progress_color keeps its underscore name as it stands, and callers must use that exact
     * spelling.
     */
    public static int progress_color = 2131034400;
    public static int resIdH = 2131034401;
    public static int selectedTabColor = 2131034402;
    public static int selectedTint = 2131034403;
    public static int spinnerColor = 2131034404;
    public static int tabIconColor = 2131034405;
    public static int tabIndicator = 2131034406;
    /**
     * The textColor fields are declared in text order, not numeric order: textColor10 to
     * textColor19 sit between textColor1 and textColor2. Their values follow that same order, so
     * textColor2 holds a larger value than textColor19.
     */
    public static int textColor1 = 2131034407;
    public static int textColor10 = 2131034408;
    public static int textColor11 = 2131034409;
    public static int textColor12 = 2131034410;
    public static int textColor13 = 2131034411;
    public static int textColor14 = 2131034412;
    public static int textColor15 = 2131034413;
    public static int textColor16 = 2131034414;
    public static int textColor17 = 2131034415;
    public static int textColor18 = 2131034416;
    public static int textColor19 = 2131034417;
    public static int textColor2 = 2131034418;
    public static int textColor20 = 2131034419;
    public static int textColor3 = 2131034420;
    public static int textColor4 = 2131034421;
    public static int textColor5 = 2131034422;
    public static int textColor6 = 2131034423;
    public static int textColor7 = 2131034424;
    public static int textColor8 = 2131034425;
    public static int textColor9 = 2131034426;
}
