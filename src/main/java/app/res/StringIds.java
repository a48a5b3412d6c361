/*
 * Names integer identifiers as static fields of an abstract class that holds only values and no
 * logic. The values rise strictly from top to bottom, so every field holds a distinct number and
 * any two names can be told apart by value alone. The fields are not final, so the compiler does
 * not fold them into callers as constants, and each read fetches the field's current value at run
 * time.
 */
package app.res;

public abstract class StringIds{
/**
 * Starts a run of letter-suffixed names: a through z, then A through Z, then a0 through u0,
 * seventy-three fields in all. Their values rise but skip numbers, so a value cannot be computed
 * from a field's position in the run; for example, stringd is 2131689504 and stringe jumps to
 * 2131689513, a gap of nine.
 */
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
/**
 * After stringZ the names restart at lower-case a with a 0 suffix, while the values keep rising,
 * from 2131689694 to 2131689696.
 */
public static int stringa0 = 2131689696;
public static int stringb0 = 2131689697;
public static int stringc0 = 2131689698;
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
/**
 * Begins a block of descriptively named fields whose values rise by exactly one per line,
 * seventy-two fields from 2131689764 here to 2131689835 on the field just before
 * interstitialAdUnitId. Names in this block follow case-sensitive character order, where an
 * upper-case letter sorts before an underscore, as languageLabelText before language_label.
 */
public static int allPhotos = 2131689764;
public static int app_name = 2131689765;
public static int bannerAdUnitId = 2131689766;
public static int cardMakerUrl = 2131689767;
public static int changeDialogMessage = 2131689768;
public static int changeDialogTitle = 2131689769;
public static int changePhotoMessage = 2131689770;
public static int changePhotoTitle = 2131689771;
public static int colorEffectsUnavailable = 2131689772;
public static int creations_label = 2131689773;
public static int cross_shapes_label = 2131689774;
public static int deleteDialogMessage = 2131689775;
public static int deleteDialogNegative = 2131689776;
public static int deleteDialogPositive = 2131689777;
public static int deleteDialogTitle = 2131689778;
public static int deletedMessage = 2131689779;
public static int deletingMessage = 2131689780;
public static int deletingTitle = 2131689781;
public static int doneCount = 2131689782;
public static int doneCountInitial = 2131689783;
public static int downloadFailed = 2131689784;
public static int eraser_store_url = 2131689785;
public static int errorMessage = 2131689786;
public static int facebookNotInstalled = 2131689787;
public static int firstItemDescription = 2131689788;
public static int firstOptionDescription = 2131689789;
public static int frames_label = 2131689790;
public static int imageLoadError = 2131689791;
public static int imageLoadFailed = 2131689792;
public static int imageNotFound = 2131689793;
public static int imageUnavailable = 2131689794;
public static int instagramNotInstalled = 2131689795;
public static int languageLabelText = 2131689796;
public static int language_label = 2131689797;
public static int loadFailedMessage = 2131689798;
public static int maxLengthReached = 2131689799;
public static int maxPhotoCount = 2131689800;
public static int maxSelectionPrefix = 2131689801;
public static int maxSelectionSuffix = 2131689802;
public static int mediaDeleted = 2131689803;
public static int memoryErrorMessage = 2131689804;
public static int more_apps_label = 2131689805;
/**
 * nativeAdUnitId and native_ad_unit_id are separate fields with separate values, 2131689806 and
 * 2131689807, so switching from one spelling to the other changes which entry is read.
 */
public static int nativeAdUnitId = 2131689806;
public static int native_ad_unit_id = 2131689807;
public static int noInternet = 2131689808;
public static int onlyOneImage = 2131689809;
public static int outOfMemory = 2131689810;
public static int outOfMemoryError = 2131689811;
public static int photoContentDescription = 2131689812;
public static int pipCameraUrl = 2131689813;
public static int privacy_label = 2131689814;
public static int privacy_url = 2131689815;
public static int rate_label = 2131689816;
public static int selectEightImages = 2131689817;
public static int selectFiveImages = 2131689818;
public static int selectFourImages = 2131689819;
public static int selectImage = 2131689820;
public static int selectOneImage = 2131689821;
public static int selectSevenImages = 2131689822;
public static int selectSixImages = 2131689823;
public static int selectThreeImages = 2131689824;
public static int selectTwoImages = 2131689825;
public static int selectionLimit = 2131689826;
public static int share_label = 2131689827;
public static int share_via = 2131689828;
public static int store_not_available = 2131689829;
public static int store_not_found = 2131689830;
public static int store_web_url = 2131689831;
public static int twitterNotInstalled = 2131689832;
public static int voiceChangerUrl = 2131689833;
public static int weddingCardUrl = 2131689834;
public static int whatsappNotInstalled = 2131689835;
/**
 * Leaves the consecutive block: 2131691520 is 1685 above the previous value 2131689835, and the
 * next field follows it by one.
 */
public static int interstitialAdUnitId = 2131691520;
public static int rewardedAdUnitId = 2131691521;
/**
 * Holds the last and highest value, 1535 above rewardedAdUnitId's 2131691521; a field added below
 * keeps the ascending order only if its value is above 2131693056.
 */
public static int emptyTextMessage = 2131693056;
}
