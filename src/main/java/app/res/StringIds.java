package app.res;

/**
 * 73 non-final public static ints, strictly ascending from 2131689501 to 2131689763, with no
 * duplicates. The range sits above MipmapIds and below StyleIds. Being non-final, they are read at
 * run time and can be reassigned by any code. Most neighbours are not adjacent numbers, so no
 * field's value can be reached from another by counting.
 */
public abstract class StringIds{
public static int stringa = 2131689501;
public static int stringb = 2131689502;
public static int stringc = 2131689503;
public static int stringd = 2131689504;
public static int stringe = 2131689513;
public static int stringf = 2131689517;
public static int stringg = 2131689518;
public static int stringh = 2131689519;
public static int stringi = 2131689520;
public static int stringj = 2131689525;
public static int stringk = 2131689533;
public static int stringl = 2131689540;
public static int stringm = 2131689541;
public static int stringn = 2131689547;
/**
 * stringn is 2131689547 and this one is 2131689578, thirty-one apart, with no field for any number
 * between.
 */
public static int stringo = 2131689578;
public static int stringp = 2131689584;
public static int stringq = 2131689585;
public static int stringr = 2131689592;
public static int strings = 2131689602;
public static int stringt = 2131689606;
public static int stringu = 2131689607;
public static int stringv = 2131689608;
public static int stringw = 2131689612;
public static int stringx = 2131689615;
public static int stringy = 2131689616;
public static int stringz = 2131689625;
public static int stringA = 2131689628;
public static int stringB = 2131689634;
public static int stringC = 2131689636;
public static int stringD = 2131689638;
public static int stringE = 2131689642;
public static int stringF = 2131689643;
public static int stringG = 2131689648;
public static int stringH = 2131689649;
public static int stringI = 2131689650;
public static int stringJ = 2131689651;
public static int stringK = 2131689652;
public static int stringL = 2131689655;
public static int stringM = 2131689658;
public static int stringN = 2131689660;
public static int stringO = 2131689661;
public static int stringP = 2131689662;
public static int stringQ = 2131689663;
public static int stringR = 2131689675;
public static int stringS = 2131689676;
public static int stringT = 2131689684;
public static int stringU = 2131689685;
public static int stringV = 2131689686;
public static int stringW = 2131689687;
public static int stringX = 2131689688;
public static int stringY = 2131689692;
public static int stringZ = 2131689694;
public static int stringa0 = 2131689696;
public static int stringb0 = 2131689697;
public static int stringc0 = 2131689698;
/**
 * Another wide step: stringc0 is 2131689698 and stringd0 is 2131689714, sixteen apart.
 */
public static int stringd0 = 2131689714;
public static int stringe0 = 2131689715;
public static int stringf0 = 2131689716;
public static int stringg0 = 2131689722;
public static int stringh0 = 2131689723;
public static int stringi0 = 2131689725;
public static int stringj0 = 2131689732;
public static int stringk0 = 2131689733;
public static int stringl0 = 2131689737;
public static int stringm0 = 2131689741;
public static int stringn0 = 2131689745;
public static int stringo0 = 2131689746;
public static int stringp0 = 2131689747;
public static int stringq0 = 2131689748;
public static int stringr0 = 2131689749;
public static int strings0 = 2131689757;
public static int stringt0 = 2131689762;
public static int stringu0 = 2131689763;
}
