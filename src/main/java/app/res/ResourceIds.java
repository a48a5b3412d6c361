/*
 * Declares 1,608 public static int resource identifiers on an abstract class that declares no
 * methods, so the fields are reached through the class name and nothing needs to be constructed.
 * The first 769 fields are named by a hexadecimal number and hold values from 2131165278 to
 * 2131166195 in an interleaved order. The other 839 fields carry word names and run from
 * 2131166196 to 2131167034, one apart, in the string sort order of those names. None of the fields
 * is final or a constant expression. Each read therefore loads the current value at run time,
 * after this class is initialized, and any code may assign a new value that every later read then
 * sees.
 */
package app.res;

// Resource identifiers, each named after its own value.
public abstract class ResourceIds {
	/**
	 * The value is the hexadecimal number in the name less 0x10000: 0x7f08007f is 2131230847, and
	 * 2131230847 - 65536 = 2131165311. The field is not final, so javac does not copy 2131165311
	 * into classes that use it. Those classes load the field at run time, and the first such load
	 * initializes this class.
	 */
	public static int res7f08007f = 2131165311;

	/**
	 * Declared next but 86 higher than res7f08007f (2131165397 - 2131165311), which matches 0xd5 -
	 * 0x7f = 213 - 127. Neighbouring declarations in this block are not neighbouring values, so
	 * stepping one field up or down does not find the next value.
	 */
	public static int res7f0800d5 = 2131165397;

	/**
	 * The same rule, read another way: 0x7f070000 is 2131165184, and adding the low part of the
	 * name, 0x115 = 277, gives 2131165461. Once that base is known, the last three hex digits of a
	 * name fix the field's value.
	 */
	public static int res7f080115 = 2131165461;

	public static int res7f080149 = 2131165513;

	/**
	 * 0x17d is 381, and 2131165184 + 381 = 2131165565. The first row of fifteen declarations opens
	 * fifteen ascending runs, one per position in the row, and each later row extends those runs.
	 */
	public static int res7f08017d = 2131165565;

	public static int res7f0801b3 = 2131165619;

	public static int res7f080221 = 2131165729;

	/**
	 * 0x25a = 602 over the base 2131165184 gives 2131165786. As a plain static int, this is not a
	 * constant expression, so it cannot be a case label in a switch statement. Code that compares
	 * against it has to use if tests or a lookup structure instead.
	 */
	public static int res7f08025a = 2131165786;

	public static int res7f08029f = 2131165855;

	public static int res7f0802d5 = 2131165909;

	public static int res7f08030a = 2131165962;

	public static int res7f080341 = 2131166017;

	/**
	 * 0x378 = 888 gives 2131166072. That is 55 above res7f080341, two declarations earlier,
	 * because 0x378 - 0x341 = 0x37 = 55. The runs within one row therefore sit tens of values
	 * apart.
	 */
	public static int res7f080378 = 2131166072;

	public static int res7f0803ae = 2131166126;

	/**
	 * Last of the first row, worth 2131166181 because 0x3e5 = 997. Its run continues down the rows
	 * to 0x3f3, whose field turns out to be the largest value anywhere in the hex-named block.
	 */
	public static int res7f0803e5 = 2131166181;

	/**
	 * Second row. Each field here is exactly one above the field fifteen declarations earlier:
	 * 2131165312 = 2131165311 + 1, and likewise 0x0d6 after 0x0d5, through to 0x3e6 after 0x3e5.
	 */
	public static int res7f080080 = 2131165312;

	public static int res7f0800d6 = 2131165398;

	public static int res7f080116 = 2131165462;

	public static int res7f08014a = 2131165514;

	public static int res7f08017e = 2131165566;

	public static int res7f0801b4 = 2131165620;

	public static int res7f080222 = 2131165730;

	public static int res7f08025b = 2131165787;

	public static int res7f0802a0 = 2131165856;

	public static int res7f0802d6 = 2131165910;

	public static int res7f08030b = 2131165963;

	public static int res7f080342 = 2131166018;

	public static int res7f080379 = 2131166073;

	public static int res7f0803af = 2131166127;

	public static int res7f0803e6 = 2131166182;

	/**
	 * Third row. Most runs still rise by one, to 2131165313 here, but the sixth run below is the
	 * first one that skips a value.
	 */
	public static int res7f080081 = 2131165313;

	public static int res7f0800d7 = 2131165399;

	public static int res7f080117 = 2131165463;

	public static int res7f08014b = 2131165515;

	public static int res7f08017f = 2131165567;

	/**
	 * The sixth run steps by two here: res7f0801b4 in the row above holds 2131165620, and this
	 * field holds 2131165622. That run never holds 2131165621.
	 */
	public static int res7f0801b6 = 2131165622;

	public static int res7f080223 = 2131165731;

	public static int res7f08025c = 2131165788;

	public static int res7f0802a1 = 2131165857;

	public static int res7f0802d7 = 2131165911;

	public static int res7f08030c = 2131165964;

	public static int res7f080343 = 2131166019;

	public static int res7f08037a = 2131166074;

	public static int res7f0803b0 = 2131166128;

	public static int res7f0803e7 = 2131166183;

	/**
	 * Fourth row, starting at 2131165314. Every run gains one again in this row, so each field is
	 * its counterpart in row three plus one.
	 */
	public static int res7f080082 = 2131165314;

	public static int res7f0800d8 = 2131165400;

	public static int res7f080118 = 2131165464;

	public static int res7f08014c = 2131165516;

	public static int res7f080180 = 2131165568;

	public static int res7f0801b7 = 2131165623;

	public static int res7f080224 = 2131165732;

	public static int res7f08025d = 2131165789;

	public static int res7f0802a2 = 2131165858;

	public static int res7f0802d8 = 2131165912;

	public static int res7f08030d = 2131165965;

	public static int res7f080344 = 2131166020;

	public static int res7f08037b = 2131166075;

	public static int res7f0803b1 = 2131166129;

	public static int res7f0803e8 = 2131166184;

	/**
	 * Fifth row. The first run reaches 2131165315 (0x83 = 131 over the base). Two runs in this row
	 * skip a value, shown below.
	 */
	public static int res7f080083 = 2131165315;

	public static int res7f0800d9 = 2131165401;

	public static int res7f080119 = 2131165465;

	public static int res7f08014d = 2131165517;

	public static int res7f080181 = 2131165569;

	/**
	 * Another gap in the sixth run: res7f0801b7 held 2131165623 and this holds 2131165625, since
	 * 0x1b9 - 0x1b7 = 2.
	 */
	public static int res7f0801b9 = 2131165625;

	public static int res7f080225 = 2131165733;

	public static int res7f08025e = 2131165790;

	/**
	 * The ninth run jumps from res7f0802a2 (2131165858) to 2131165860 here. Code that reaches
	 * these fields by name is unaffected by such gaps, but a loop over a numeric range would meet
	 * values that no field holds.
	 */
	public static int res7f0802a4 = 2131165860;

	public static int res7f0802d9 = 2131165913;

	public static int res7f08030e = 2131165966;

	public static int res7f080345 = 2131166021;

	public static int res7f08037c = 2131166076;

	public static int res7f0803b2 = 2131166130;

	public static int res7f0803e9 = 2131166185;

	/**
	 * Sixth row, at 2131165316. Every run here again moves by exactly one from the row above.
	 */
	public static int res7f080084 = 2131165316;

	public static int res7f0800da = 2131165402;

	public static int res7f08011a = 2131165466;

	public static int res7f08014e = 2131165518;

	public static int res7f080182 = 2131165570;

	public static int res7f0801ba = 2131165626;

	public static int res7f080226 = 2131165734;

	public static int res7f08025f = 2131165791;

	public static int res7f0802a5 = 2131165861;

	public static int res7f0802da = 2131165914;

	public static int res7f08030f = 2131165967;

	public static int res7f080346 = 2131166022;

	public static int res7f08037d = 2131166077;

	public static int res7f0803b3 = 2131166131;

	public static int res7f0803ea = 2131166186;

	/**
	 * Seventh row, at 2131165317. Its eighth field, res7f080260, is the last value before that
	 * run's largest jump, two declarations into the next row.
	 */
	public static int res7f080085 = 2131165317;

	public static int res7f0800db = 2131165403;

	public static int res7f08011b = 2131165467;

	public static int res7f08014f = 2131165519;

	public static int res7f080183 = 2131165571;

	public static int res7f0801bb = 2131165627;

	public static int res7f080227 = 2131165735;

	public static int res7f080260 = 2131165792;

	public static int res7f0802a6 = 2131165862;

	public static int res7f0802db = 2131165915;

	public static int res7f080310 = 2131165968;

	public static int res7f080347 = 2131166023;

	public static int res7f08037e = 2131166078;

	public static int res7f0803b4 = 2131166132;

	public static int res7f0803eb = 2131166187;

	public static int res7f080086 = 2131165318;

	public static int res7f0800dc = 2131165404;

	public static int res7f08011c = 2131165468;

	public static int res7f080150 = 2131165520;

	public static int res7f080184 = 2131165572;

	public static int res7f0801bc = 2131165628;

	public static int res7f080228 = 2131165736;

	/**
	 * The eighth run jumps 13 here: res7f080260 held 2131165792 and this holds 2131165805,
	 * matching 0x26d - 0x260 = 13.
	 */
	public static int res7f08026d = 2131165805;

	public static int res7f0802a7 = 2131165863;

	public static int res7f0802dc = 2131165916;

	public static int res7f080311 = 2131165969;

	public static int res7f080348 = 2131166024;

	public static int res7f08037f = 2131166079;

	public static int res7f0803b5 = 2131166133;

	public static int res7f0803ec = 2131166188;

	/**
	 * Ninth row, at 2131165319 (0x87 = 135 over 2131165184). Its tenth and fourteenth fields each
	 * skip one value.
	 */
	public static int res7f080087 = 2131165319;

	public static int res7f0800dd = 2131165405;

	public static int res7f08011d = 2131165469;

	public static int res7f080151 = 2131165521;

	public static int res7f080185 = 2131165573;

	public static int res7f0801bd = 2131165629;

	public static int res7f080229 = 2131165737;

	public static int res7f08026e = 2131165806;

	public static int res7f0802a8 = 2131165864;

	/**
	 * Step of two in the tenth run: res7f0802dc held 2131165916, and this holds 2131165918.
	 */
	public static int res7f0802de = 2131165918;

	public static int res7f080312 = 2131165970;

	public static int res7f080349 = 2131166025;

	public static int res7f080380 = 2131166080;

	/**
	 * Step of two in the fourteenth run, from 2131166133 (res7f0803b5) to 2131166135.
	 */
	public static int res7f0803b7 = 2131166135;

	public static int res7f0803ed = 2131166189;

	/**
	 * Tenth row, at 2131165320. After this row the first run skips 0x089, as the next row shows.
	 */
	public static int res7f080088 = 2131165320;

	public static int res7f0800de = 2131165406;

	public static int res7f08011e = 2131165470;

	public static int res7f080152 = 2131165522;

	public static int res7f080186 = 2131165574;

	public static int res7f0801be = 2131165630;

	public static int res7f08022a = 2131165738;

	public static int res7f08026f = 2131165807;

	public static int res7f0802a9 = 2131165865;

	public static int res7f0802df = 2131165919;

	public static int res7f080313 = 2131165971;

	public static int res7f08034a = 2131166026;

	public static int res7f080381 = 2131166081;

	public static int res7f0803b8 = 2131166136;

	public static int res7f0803ee = 2131166190;

	/**
	 * The first run skips one value here: res7f080088 held 2131165320 and this holds 2131165322.
	 */
	public static int res7f08008a = 2131165322;

	/**
	 * The second run jumps 8, from res7f0800de at 2131165406 to 2131165414 (0xe6 - 0xde = 8).
	 */
	public static int res7f0800e6 = 2131165414;

	public static int res7f08011f = 2131165471;

	public static int res7f080153 = 2131165523;

	public static int res7f080187 = 2131165575;

	public static int res7f0801c0 = 2131165632;

	public static int res7f08022b = 2131165739;

	public static int res7f080270 = 2131165808;

	public static int res7f0802aa = 2131165866;

	public static int res7f0802e0 = 2131165920;

	public static int res7f080314 = 2131165972;

	public static int res7f08034b = 2131166027;

	public static int res7f080382 = 2131166082;

	/**
	 * The fourteenth run jumps 3, from 2131166136 (res7f0803b8) to 2131166139 (0x3bb = 955 over
	 * the base).
	 */
	public static int res7f0803bb = 2131166139;

	public static int res7f0803ef = 2131166191;

	public static int res7f08008b = 2131165323;

	public static int res7f0800ea = 2131165418;

	public static int res7f080120 = 2131165472;

	public static int res7f080154 = 2131165524;

	public static int res7f080188 = 2131165576;

	/**
	 * The sixth run's largest jump, 42, runs from res7f0801c0 at 2131165632 to 2131165674, since
	 * 0x1ea - 0x1c0 = 0x2a = 42.
	 */
	public static int res7f0801ea = 2131165674;

	public static int res7f08022c = 2131165740;

	public static int res7f080271 = 2131165809;

	public static int res7f0802ab = 2131165867;

	public static int res7f0802e1 = 2131165921;

	public static int res7f080315 = 2131165973;

	public static int res7f08034c = 2131166028;

	public static int res7f080383 = 2131166083;

	public static int res7f0803bc = 2131166140;

	public static int res7f0803f0 = 2131166192;

	/**
	 * Thirteenth row, at 2131165324. Every run in it is one above the row before.
	 */
	public static int res7f08008c = 2131165324;

	public static int res7f0800eb = 2131165419;

	public static int res7f080121 = 2131165473;

	public static int res7f080155 = 2131165525;

	public static int res7f080189 = 2131165577;

	public static int res7f0801eb = 2131165675;

	public static int res7f08022d = 2131165741;

	public static int res7f080272 = 2131165810;

	public static int res7f0802ac = 2131165868;

	public static int res7f0802e2 = 2131165922;

	public static int res7f080316 = 2131165974;

	public static int res7f08034d = 2131166029;

	public static int res7f080384 = 2131166084;

	public static int res7f0803bd = 2131166141;

	public static int res7f0803f1 = 2131166193;

	public static int res7f08008d = 2131165325;

	public static int res7f0800ec = 2131165420;

	public static int res7f080122 = 2131165474;

	public static int res7f080156 = 2131165526;

	public static int res7f08018a = 2131165578;

	/**
	 * The sixth run steps by three, from res7f0801eb (2131165675) to 2131165678.
	 */
	public static int res7f0801ee = 2131165678;

	public static int res7f08022e = 2131165742;

	public static int res7f080273 = 2131165811;

	public static int res7f0802ad = 2131165869;

	public static int res7f0802e3 = 2131165923;

	/**
	 * The eleventh run steps by two, from res7f080316 (2131165974) to 2131165976.
	 */
	public static int res7f080318 = 2131165976;

	public static int res7f08034e = 2131166030;

	public static int res7f080385 = 2131166085;

	public static int res7f0803be = 2131166142;

	public static int res7f0803f2 = 2131166194;

	/**
	 * Fifteenth row and the last row with fifteen fields until the first run is replaced. It
	 * begins at 2131165326.
	 */
	public static int res7f08008e = 2131165326;

	public static int res7f0800ed = 2131165421;

	public static int res7f080123 = 2131165475;

	public static int res7f080157 = 2131165527;

	public static int res7f08018b = 2131165579;

	public static int res7f0801ef = 2131165679;

	public static int res7f08022f = 2131165743;

	public static int res7f080274 = 2131165812;

	public static int res7f0802af = 2131165871;

	public static int res7f0802e4 = 2131165924;

	public static int res7f080319 = 2131165977;

	public static int res7f08034f = 2131166031;

	public static int res7f080386 = 2131166086;

	public static int res7f0803bf = 2131166143;

	/**
	 * Final field of the run that began with res7f0803e5. At 2131166195 (0x3f3 = 1011 over the
	 * base), it is the highest value among the hex-named fields. From the next row on, each row
	 * has fourteen fields until a new run starting at res7f08005e joins at the front.
	 */
	public static int res7f0803f3 = 2131166195;

	/**
	 * First fourteen-field row, at 2131165327. It ends at res7f0803c0, and the next row starts
	 * right after that field.
	 */
	public static int res7f08008f = 2131165327;

	public static int res7f0800ee = 2131165422;

	public static int res7f080124 = 2131165476;

	public static int res7f080158 = 2131165528;

	public static int res7f08018c = 2131165580;

	public static int res7f0801f2 = 2131165682;

	public static int res7f080230 = 2131165744;

	public static int res7f080275 = 2131165813;

	public static int res7f0802b0 = 2131165872;

	public static int res7f0802e5 = 2131165925;

	public static int res7f08031b = 2131165979;

	public static int res7f080350 = 2131166032;

	public static int res7f080387 = 2131166087;

	public static int res7f0803c0 = 2131166144;

	/**
	 * The first run jumps 10, from res7f08008f at 2131165327 to 2131165337 (0x99 - 0x8f = 10).
	 */
	public static int res7f080099 = 2131165337;

	public static int res7f0800ef = 2131165423;

	public static int res7f080125 = 2131165477;

	public static int res7f080159 = 2131165529;

	public static int res7f08018d = 2131165581;

	public static int res7f0801fc = 2131165692;

	public static int res7f080234 = 2131165748;

	public static int res7f080276 = 2131165814;

	public static int res7f0802b1 = 2131165873;

	public static int res7f0802e6 = 2131165926;

	public static int res7f08031c = 2131165980;

	public static int res7f080351 = 2131166033;

	public static int res7f080388 = 2131166088;

	public static int res7f0803c1 = 2131166145;

	public static int res7f08009a = 2131165338;

	public static int res7f0800f0 = 2131165424;

	public static int res7f080126 = 2131165478;

	public static int res7f08015a = 2131165530;

	public static int res7f08018e = 2131165582;

	public static int res7f0801fd = 2131165693;

	public static int res7f080235 = 2131165749;

	public static int res7f080277 = 2131165815;

	public static int res7f0802b2 = 2131165874;

	public static int res7f0802e7 = 2131165927;

	public static int res7f08031d = 2131165981;

	public static int res7f080352 = 2131166034;

	/**
	 * The thirteenth-position run steps by three, from res7f080388 (2131166088) to 2131166091.
	 */
	public static int res7f08038b = 2131166091;

	public static int res7f0803c2 = 2131166146;

	public static int res7f08009b = 2131165339;

	/**
	 * The second run steps by three, from res7f0800f0 (2131165424) to 2131165427.
	 */
	public static int res7f0800f3 = 2131165427;

	public static int res7f080127 = 2131165479;

	public static int res7f08015b = 2131165531;

	public static int res7f08018f = 2131165583;

	public static int res7f0801fe = 2131165694;

	public static int res7f080236 = 2131165750;

	public static int res7f080278 = 2131165816;

	public static int res7f0802b3 = 2131165875;

	public static int res7f0802e8 = 2131165928;

	public static int res7f08031e = 2131165982;

	public static int res7f080353 = 2131166035;

	public static int res7f08038c = 2131166092;

	public static int res7f0803c3 = 2131166147;

	public static int res7f08009c = 2131165340;

	public static int res7f0800f4 = 2131165428;

	public static int res7f080128 = 2131165480;

	public static int res7f08015c = 2131165532;

	public static int res7f080190 = 2131165584;

	public static int res7f0801ff = 2131165695;

	public static int res7f080237 = 2131165751;

	public static int res7f080279 = 2131165817;

	public static int res7f0802b4 = 2131165876;

	public static int res7f0802e9 = 2131165929;

	public static int res7f08031f = 2131165983;

	public static int res7f080354 = 2131166036;

	public static int res7f08038d = 2131166093;

	public static int res7f0803c4 = 2131166148;

	public static int res7f08009d = 2131165341;

	public static int res7f0800f5 = 2131165429;

	public static int res7f080129 = 2131165481;

	public static int res7f08015d = 2131165533;

	public static int res7f080191 = 2131165585;

	/**
	 * Crossing from 0x1ff to 0x200 is still a step of one: res7f0801ff holds 2131165695 and this
	 * holds 2131165696. A change of hex digit count in the name does not break a run.
	 */
	public static int res7f080200 = 2131165696;

	public static int res7f08023a = 2131165754;

	public static int res7f08027a = 2131165818;

	public static int res7f0802b5 = 2131165877;

	public static int res7f0802ea = 2131165930;

	public static int res7f080320 = 2131165984;

	public static int res7f080355 = 2131166037;

	public static int res7f08038e = 2131166094;

	public static int res7f0803c5 = 2131166149;

	public static int res7f08009e = 2131165342;

	public static int res7f0800f6 = 2131165430;

	public static int res7f08012a = 2131165482;

	public static int res7f08015e = 2131165534;

	public static int res7f080192 = 2131165586;

	public static int res7f080201 = 2131165697;

	public static int res7f08023b = 2131165755;

	public static int res7f08027b = 2131165819;

	public static int res7f0802b6 = 2131165878;

	public static int res7f0802eb = 2131165931;

	public static int res7f080321 = 2131165985;

	public static int res7f080356 = 2131166038;

	public static int res7f08038f = 2131166095;

	public static int res7f0803c6 = 2131166150;

	public static int res7f08009f = 2131165343;

	public static int res7f0800f7 = 2131165431;

	public static int res7f08012b = 2131165483;

	public static int res7f08015f = 2131165535;

	public static int res7f080193 = 2131165587;

	public static int res7f080202 = 2131165698;

	public static int res7f08023c = 2131165756;

	public static int res7f08027c = 2131165820;

	public static int res7f0802b7 = 2131165879;

	public static int res7f0802ec = 2131165932;

	/**
	 * Step of two, from res7f080321 (2131165985) to 2131165987.
	 */
	public static int res7f080323 = 2131165987;

	public static int res7f080357 = 2131166039;

	public static int res7f080390 = 2131166096;

	public static int res7f0803c7 = 2131166151;

	/**
	 * The first run steps by two, from res7f08009f (2131165343) to 2131165345.
	 */
	public static int res7f0800a1 = 2131165345;

	public static int res7f0800f8 = 2131165432;

	public static int res7f08012c = 2131165484;

	public static int res7f080160 = 2131165536;

	public static int res7f080194 = 2131165588;

	public static int res7f080203 = 2131165699;

	public static int res7f08023d = 2131165757;

	public static int res7f08027d = 2131165821;

	public static int res7f0802b8 = 2131165880;

	public static int res7f0802ed = 2131165933;

	public static int res7f080324 = 2131165988;

	public static int res7f080358 = 2131166040;

	public static int res7f080391 = 2131166097;

	public static int res7f0803c8 = 2131166152;

	public static int res7f0800a2 = 2131165346;

	public static int res7f0800f9 = 2131165433;

	public static int res7f08012d = 2131165485;

	public static int res7f080161 = 2131165537;

	public static int res7f080195 = 2131165589;

	public static int res7f080204 = 2131165700;

	public static int res7f08023e = 2131165758;

	public static int res7f08027e = 2131165822;

	public static int res7f0802b9 = 2131165881;

	public static int res7f0802ee = 2131165934;

	public static int res7f080325 = 2131165989;

	public static int res7f080359 = 2131166041;

	public static int res7f080392 = 2131166098;

	public static int res7f0803c9 = 2131166153;

	/**
	 * Last fourteen-field row, at 2131165347 (0xa3 = 163 over 2131165184).
	 */
	public static int res7f0800a3 = 2131165347;

	public static int res7f0800fa = 2131165434;

	public static int res7f08012e = 2131165486;

	public static int res7f080162 = 2131165538;

	public static int res7f080196 = 2131165590;

	public static int res7f080205 = 2131165701;

	public static int res7f08023f = 2131165759;

	public static int res7f08027f = 2131165823;

	public static int res7f0802ba = 2131165882;

	public static int res7f0802ef = 2131165935;

	public static int res7f080326 = 2131165990;

	public static int res7f08035a = 2131166042;

	public static int res7f080393 = 2131166099;

	public static int res7f0803ca = 2131166154;

	/**
	 * Smallest value in the hex-named block: 0x5e = 94, and 2131165184 + 94 = 2131165278. This
	 * field is declared well past the start, so declaration order here says nothing about numeric
	 * order. From this row on, each row has fifteen fields again.
	 */
	public static int res7f08005e = 2131165278;

	public static int res7f0800a4 = 2131165348;

	public static int res7f0800fb = 2131165435;

	public static int res7f08012f = 2131165487;

	public static int res7f080163 = 2131165539;

	public static int res7f080197 = 2131165591;

	public static int res7f080206 = 2131165702;

	public static int res7f080240 = 2131165760;

	public static int res7f080280 = 2131165824;

	public static int res7f0802bb = 2131165883;

	public static int res7f0802f0 = 2131165936;

	public static int res7f080327 = 2131165991;

	public static int res7f08035b = 2131166043;

	public static int res7f080394 = 2131166100;

	public static int res7f0803cb = 2131166155;

	/**
	 * 0x5f = 95 gives 2131165279. The new first run rises by one per row, just as the others do.
	 */
	public static int res7f08005f = 2131165279;

	public static int res7f0800a5 = 2131165349;

	public static int res7f0800fc = 2131165436;

	public static int res7f080130 = 2131165488;

	public static int res7f080164 = 2131165540;

	public static int res7f080198 = 2131165592;

	public static int res7f080207 = 2131165703;

	public static int res7f080241 = 2131165761;

	public static int res7f080281 = 2131165825;

	public static int res7f0802bc = 2131165884;

	public static int res7f0802f1 = 2131165937;

	public static int res7f080328 = 2131165992;

	public static int res7f08035c = 2131166044;

	public static int res7f080395 = 2131166101;

	public static int res7f0803cc = 2131166156;

	public static int res7f080060 = 2131165280;

	public static int res7f0800a6 = 2131165350;

	public static int res7f0800fd = 2131165437;

	public static int res7f080131 = 2131165489;

	public static int res7f080165 = 2131165541;

	public static int res7f080199 = 2131165593;

	public static int res7f080208 = 2131165704;

	public static int res7f080242 = 2131165762;

	public static int res7f080282 = 2131165826;

	public static int res7f0802bd = 2131165885;

	public static int res7f0802f2 = 2131165938;

	public static int res7f080329 = 2131165993;

	public static int res7f08035d = 2131166045;

	public static int res7f080396 = 2131166102;

	public static int res7f0803cd = 2131166157;

	public static int res7f080061 = 2131165281;

	public static int res7f0800a7 = 2131165351;

	public static int res7f0800fe = 2131165438;

	public static int res7f080132 = 2131165490;

	public static int res7f080166 = 2131165542;

	public static int res7f08019a = 2131165594;

	public static int res7f080209 = 2131165705;

	public static int res7f080243 = 2131165763;

	public static int res7f080283 = 2131165827;

	public static int res7f0802be = 2131165886;

	public static int res7f0802f3 = 2131165939;

	public static int res7f08032a = 2131165994;

	public static int res7f08035e = 2131166046;

	public static int res7f080397 = 2131166103;

	public static int res7f0803ce = 2131166158;

	/**
	 * The first run steps by three, from res7f080061 (2131165281) to 2131165284.
	 */
	public static int res7f080064 = 2131165284;

	public static int res7f0800a8 = 2131165352;

	public static int res7f0800ff = 2131165439;

	public static int res7f080133 = 2131165491;

	public static int res7f080167 = 2131165543;

	public static int res7f08019b = 2131165595;

	public static int res7f08020a = 2131165706;

	public static int res7f080244 = 2131165764;

	public static int res7f080284 = 2131165828;

	public static int res7f0802bf = 2131165887;

	public static int res7f0802f4 = 2131165940;

	public static int res7f08032b = 2131165995;

	public static int res7f08035f = 2131166047;

	public static int res7f080398 = 2131166104;

	public static int res7f0803cf = 2131166159;

	public static int res7f080065 = 2131165285;

	/**
	 * The second run steps by four, from res7f0800a8 (2131165352) to 2131165356.
	 */
	public static int res7f0800ac = 2131165356;

	public static int res7f080100 = 2131165440;

	public static int res7f080134 = 2131165492;

	public static int res7f080168 = 2131165544;

	public static int res7f08019c = 2131165596;

	public static int res7f08020b = 2131165707;

	public static int res7f080245 = 2131165765;

	public static int res7f080285 = 2131165829;

	public static int res7f0802c0 = 2131165888;

	public static int res7f0802f5 = 2131165941;

	public static int res7f08032c = 2131165996;

	public static int res7f080360 = 2131166048;

	public static int res7f080399 = 2131166105;

	public static int res7f0803d0 = 2131166160;

	public static int res7f080068 = 2131165288;

	public static int res7f0800ad = 2131165357;

	public static int res7f080101 = 2131165441;

	public static int res7f080135 = 2131165493;

	public static int res7f080169 = 2131165545;

	public static int res7f08019d = 2131165597;

	public static int res7f08020c = 2131165708;

	public static int res7f080246 = 2131165766;

	public static int res7f080286 = 2131165830;

	public static int res7f0802c1 = 2131165889;

	public static int res7f0802f6 = 2131165942;

	public static int res7f08032d = 2131165997;

	public static int res7f080361 = 2131166049;

	public static int res7f08039a = 2131166106;

	public static int res7f0803d1 = 2131166161;

	public static int res7f08006b = 2131165291;

	public static int res7f0800ae = 2131165358;

	public static int res7f080102 = 2131165442;

	public static int res7f080136 = 2131165494;

	public static int res7f08016a = 2131165546;

	public static int res7f08019e = 2131165598;

	public static int res7f08020d = 2131165709;

	public static int res7f080247 = 2131165767;

	/**
	 * The ninth run jumps six, from res7f080286 (2131165830) to 2131165836.
	 */
	public static int res7f08028c = 2131165836;

	public static int res7f0802c2 = 2131165890;

	public static int res7f0802f7 = 2131165943;

	public static int res7f08032e = 2131165998;

	public static int res7f080362 = 2131166050;

	public static int res7f08039b = 2131166107;

	public static int res7f0803d2 = 2131166162;

	public static int res7f08006c = 2131165292;

	public static int res7f0800af = 2131165359;

	public static int res7f080103 = 2131165443;

	public static int res7f080137 = 2131165495;

	public static int res7f08016b = 2131165547;

	public static int res7f08019f = 2131165599;

	public static int res7f08020e = 2131165710;

	public static int res7f080248 = 2131165768;

	public static int res7f08028d = 2131165837;

	public static int res7f0802c3 = 2131165891;

	public static int res7f0802f8 = 2131165944;

	public static int res7f08032f = 2131165999;

	public static int res7f080363 = 2131166051;

	public static int res7f08039c = 2131166108;

	public static int res7f0803d3 = 2131166163;

	/**
	 * The first run steps by two, from res7f08006c (2131165292) to 2131165294.
	 */
	public static int res7f08006e = 2131165294;

	public static int res7f0800b0 = 2131165360;

	public static int res7f080104 = 2131165444;

	public static int res7f080138 = 2131165496;

	public static int res7f08016c = 2131165548;

	/**
	 * The sixth run steps by three, from res7f08019f (2131165599) to 2131165602.
	 */
	public static int res7f0801a2 = 2131165602;

	public static int res7f08020f = 2131165711;

	public static int res7f080249 = 2131165769;

	public static int res7f08028e = 2131165838;

	public static int res7f0802c4 = 2131165892;

	public static int res7f0802f9 = 2131165945;

	public static int res7f080330 = 2131166000;

	public static int res7f080364 = 2131166052;

	public static int res7f08039d = 2131166109;

	public static int res7f0803d4 = 2131166164;

	public static int res7f08006f = 2131165295;

	public static int res7f0800b1 = 2131165361;

	public static int res7f080105 = 2131165445;

	public static int res7f080139 = 2131165497;

	public static int res7f08016d = 2131165549;

	public static int res7f0801a3 = 2131165603;

	public static int res7f080210 = 2131165712;

	public static int res7f08024a = 2131165770;

	public static int res7f08028f = 2131165839;

	public static int res7f0802c5 = 2131165893;

	public static int res7f0802fa = 2131165946;

	public static int res7f080331 = 2131166001;

	public static int res7f080365 = 2131166053;

	public static int res7f08039e = 2131166110;

	public static int res7f0803d5 = 2131166165;

	public static int res7f080070 = 2131165296;

	public static int res7f0800b2 = 2131165362;

	public static int res7f080106 = 2131165446;

	public static int res7f08013a = 2131165498;

	public static int res7f08016e = 2131165550;

	public static int res7f0801a4 = 2131165604;

	public static int res7f080211 = 2131165713;

	public static int res7f08024b = 2131165771;

	public static int res7f080290 = 2131165840;

	public static int res7f0802c6 = 2131165894;

	public static int res7f0802fb = 2131165947;

	public static int res7f080332 = 2131166002;

	public static int res7f080366 = 2131166054;

	public static int res7f08039f = 2131166111;

	public static int res7f0803d6 = 2131166166;

	public static int res7f080071 = 2131165297;

	public static int res7f0800b3 = 2131165363;

	public static int res7f080107 = 2131165447;

	public static int res7f08013b = 2131165499;

	public static int res7f08016f = 2131165551;

	public static int res7f0801a5 = 2131165605;

	public static int res7f080212 = 2131165714;

	public static int res7f08024c = 2131165772;

	public static int res7f080291 = 2131165841;

	public static int res7f0802c7 = 2131165895;

	public static int res7f0802fc = 2131165948;

	public static int res7f080333 = 2131166003;

	public static int res7f080367 = 2131166055;

	public static int res7f0803a0 = 2131166112;

	public static int res7f0803d7 = 2131166167;

	public static int res7f080072 = 2131165298;

	public static int res7f0800b5 = 2131165365;

	public static int res7f080108 = 2131165448;

	public static int res7f08013c = 2131165500;

	public static int res7f080170 = 2131165552;

	public static int res7f0801a6 = 2131165606;

	/**
	 * The seventh run steps by two, from res7f080212 (2131165714) to 2131165716.
	 */
	public static int res7f080214 = 2131165716;

	public static int res7f08024d = 2131165773;

	public static int res7f080292 = 2131165842;

	public static int res7f0802c8 = 2131165896;

	public static int res7f0802fd = 2131165949;

	public static int res7f080334 = 2131166004;

	public static int res7f080368 = 2131166056;

	public static int res7f0803a1 = 2131166113;

	public static int res7f0803d8 = 2131166168;

	public static int res7f080073 = 2131165299;

	public static int res7f0800b6 = 2131165366;

	public static int res7f080109 = 2131165449;

	public static int res7f08013d = 2131165501;

	public static int res7f080171 = 2131165553;

	public static int res7f0801a7 = 2131165607;

	public static int res7f080215 = 2131165717;

	public static int res7f08024e = 2131165774;

	public static int res7f080293 = 2131165843;

	public static int res7f0802c9 = 2131165897;

	public static int res7f0802fe = 2131165950;

	public static int res7f080335 = 2131166005;

	public static int res7f080369 = 2131166057;

	public static int res7f0803a2 = 2131166114;

	public static int res7f0803d9 = 2131166169;

	public static int res7f080074 = 2131165300;

	public static int res7f0800b7 = 2131165367;

	public static int res7f08010a = 2131165450;

	public static int res7f08013e = 2131165502;

	public static int res7f080172 = 2131165554;

	public static int res7f0801a8 = 2131165608;

	public static int res7f080216 = 2131165718;

	public static int res7f08024f = 2131165775;

	public static int res7f080294 = 2131165844;

	public static int res7f0802ca = 2131165898;

	public static int res7f0802ff = 2131165951;

	public static int res7f080336 = 2131166006;

	public static int res7f08036a = 2131166058;

	public static int res7f0803a3 = 2131166115;

	public static int res7f0803da = 2131166170;

	public static int res7f080075 = 2131165301;

	public static int res7f0800b8 = 2131165368;

	public static int res7f08010b = 2131165451;

	public static int res7f08013f = 2131165503;

	public static int res7f080173 = 2131165555;

	public static int res7f0801a9 = 2131165609;

	public static int res7f080217 = 2131165719;

	public static int res7f080250 = 2131165776;

	public static int res7f080295 = 2131165845;

	public static int res7f0802cb = 2131165899;

	public static int res7f080300 = 2131165952;

	public static int res7f080337 = 2131166007;

	/**
	 * The thirteenth run steps by three, from res7f08036a (2131166058) to 2131166061. The next row
	 * steps it by two more, to 2131166063.
	 */
	public static int res7f08036d = 2131166061;

	public static int res7f0803a4 = 2131166116;

	public static int res7f0803db = 2131166171;

	public static int res7f080076 = 2131165302;

	public static int res7f0800b9 = 2131165369;

	public static int res7f08010c = 2131165452;

	public static int res7f080140 = 2131165504;

	public static int res7f080174 = 2131165556;

	public static int res7f0801aa = 2131165610;

	public static int res7f080218 = 2131165720;

	public static int res7f080251 = 2131165777;

	public static int res7f080296 = 2131165846;

	public static int res7f0802cc = 2131165900;

	public static int res7f080301 = 2131165953;

	public static int res7f080338 = 2131166008;

	public static int res7f08036f = 2131166063;

	public static int res7f0803a5 = 2131166117;

	public static int res7f0803dc = 2131166172;

	public static int res7f080077 = 2131165303;

	public static int res7f0800ba = 2131165370;

	public static int res7f08010d = 2131165453;

	public static int res7f080141 = 2131165505;

	public static int res7f080175 = 2131165557;

	public static int res7f0801ab = 2131165611;

	public static int res7f080219 = 2131165721;

	public static int res7f080252 = 2131165778;

	public static int res7f080297 = 2131165847;

	public static int res7f0802cd = 2131165901;

	public static int res7f080302 = 2131165954;

	public static int res7f080339 = 2131166009;

	public static int res7f080370 = 2131166064;

	public static int res7f0803a6 = 2131166118;

	public static int res7f0803dd = 2131166173;

	public static int res7f080078 = 2131165304;

	public static int res7f0800bb = 2131165371;

	public static int res7f08010e = 2131165454;

	public static int res7f080142 = 2131165506;

	public static int res7f080176 = 2131165558;

	public static int res7f0801ac = 2131165612;

	public static int res7f08021a = 2131165722;

	public static int res7f080253 = 2131165779;

	public static int res7f080298 = 2131165848;

	public static int res7f0802ce = 2131165902;

	public static int res7f080303 = 2131165955;

	public static int res7f08033a = 2131166010;

	public static int res7f080371 = 2131166065;

	public static int res7f0803a7 = 2131166119;

	public static int res7f0803de = 2131166174;

	public static int res7f080079 = 2131165305;

	public static int res7f0800bc = 2131165372;

	public static int res7f08010f = 2131165455;

	public static int res7f080143 = 2131165507;

	public static int res7f080177 = 2131165559;

	public static int res7f0801ad = 2131165613;

	public static int res7f08021b = 2131165723;

	public static int res7f080254 = 2131165780;

	public static int res7f080299 = 2131165849;

	public static int res7f0802cf = 2131165903;

	public static int res7f080304 = 2131165956;

	public static int res7f08033b = 2131166011;

	public static int res7f080372 = 2131166066;

	public static int res7f0803a8 = 2131166120;

	public static int res7f0803df = 2131166175;

	public static int res7f08007a = 2131165306;

	public static int res7f0800bd = 2131165373;

	public static int res7f080110 = 2131165456;

	public static int res7f080144 = 2131165508;

	public static int res7f080178 = 2131165560;

	public static int res7f0801ae = 2131165614;

	public static int res7f08021c = 2131165724;

	public static int res7f080255 = 2131165781;

	public static int res7f08029a = 2131165850;

	public static int res7f0802d0 = 2131165904;

	public static int res7f080305 = 2131165957;

	public static int res7f08033c = 2131166012;

	public static int res7f080373 = 2131166067;

	public static int res7f0803a9 = 2131166121;

	public static int res7f0803e0 = 2131166176;

	/**
	 * 0x7b = 123 over the base gives 2131165307. By now the first run, which started at
	 * 2131165278, has nearly reached the value that opened the block, 2131165311.
	 */
	public static int res7f08007b = 2131165307;

	public static int res7f0800be = 2131165374;

	public static int res7f080111 = 2131165457;

	public static int res7f080145 = 2131165509;

	public static int res7f080179 = 2131165561;

	public static int res7f0801af = 2131165615;

	public static int res7f08021d = 2131165725;

	public static int res7f080256 = 2131165782;

	public static int res7f08029b = 2131165851;

	public static int res7f0802d1 = 2131165905;

	public static int res7f080306 = 2131165958;

	public static int res7f08033d = 2131166013;

	public static int res7f080374 = 2131166068;

	public static int res7f0803aa = 2131166122;

	public static int res7f0803e1 = 2131166177;

	public static int res7f08007c = 2131165308;

	public static int res7f0800bf = 2131165375;

	public static int res7f080112 = 2131165458;

	public static int res7f080146 = 2131165510;

	public static int res7f08017a = 2131165562;

	public static int res7f0801b0 = 2131165616;

	public static int res7f08021e = 2131165726;

	public static int res7f080257 = 2131165783;

	public static int res7f08029c = 2131165852;

	public static int res7f0802d2 = 2131165906;

	public static int res7f080307 = 2131165959;

	public static int res7f08033e = 2131166014;

	public static int res7f080375 = 2131166069;

	public static int res7f0803ab = 2131166123;

	public static int res7f0803e2 = 2131166178;

	public static int res7f08007d = 2131165309;

	public static int res7f0800c0 = 2131165376;

	public static int res7f080113 = 2131165459;

	public static int res7f080147 = 2131165511;

	public static int res7f08017b = 2131165563;

	public static int res7f0801b1 = 2131165617;

	public static int res7f08021f = 2131165727;

	public static int res7f080258 = 2131165784;

	public static int res7f08029d = 2131165853;

	public static int res7f0802d3 = 2131165907;

	public static int res7f080308 = 2131165960;

	public static int res7f08033f = 2131166015;

	public static int res7f080376 = 2131166070;

	public static int res7f0803ac = 2131166124;

	public static int res7f0803e3 = 2131166179;

	/**
	 * Last row. Each field is one below the field in the same position of the first row:
	 * 2131165310 here against 2131165311, and so on up to 2131166180 against 2131166181. So the
	 * runs end just short of where the first row began.
	 */
	public static int res7f08007e = 2131165310;

	public static int res7f0800d4 = 2131165396;

	public static int res7f080114 = 2131165460;

	public static int res7f080148 = 2131165512;

	public static int res7f08017c = 2131165564;

	public static int res7f0801b2 = 2131165618;

	public static int res7f080220 = 2131165728;

	public static int res7f080259 = 2131165785;

	public static int res7f08029e = 2131165854;

	public static int res7f0802d4 = 2131165908;

	public static int res7f080309 = 2131165961;

	public static int res7f080340 = 2131166016;

	public static int res7f080377 = 2131166071;

	public static int res7f0803ad = 2131166125;

	/**
	 * Declared last in the hex-named block but not its largest. 2131166180 sits 15 below
	 * res7f0803f3 (2131166195) and one below res7f0803e5 (2131166181).
	 */
	public static int res7f0803e4 = 2131166180;

    /**
     * Start of the name-sorted block. 2131166196 is one above 2131166195, the largest hex-named
     * value. From here every field's value rises by exactly one, so no value in this block repeats
     * one above.
     */
    public static int adBackground = 2131166196;

    public static int animalSticker1 = 2131166197;

    /**
     * animalSticker10 (2131166198) comes straight after animalSticker1 (2131166197) because names
     * are ordered as strings, and "10" sorts before "2". The number in a name is therefore not its
     * offset in the run.
     */
    public static int animalSticker10 = 2131166198;

    public static int animalSticker2 = 2131166199;

    public static int animalSticker3 = 2131166200;

    public static int animalSticker4 = 2131166201;

    public static int animalSticker5 = 2131166202;

    public static int animalSticker6 = 2131166203;

    public static int animalSticker7 = 2131166204;

    public static int animalSticker8 = 2131166205;

    public static int animalSticker9 = 2131166206;

    /**
     * background1 is 2131166207: adBackground at 2131166196 is followed by ten animalSticker
     * fields, 2131166197 to 2131166206.
     */
    public static int background1 = 2131166207;

    public static int background10 = 2131166208;

    public static int background11 = 2131166209;

    public static int background12 = 2131166210;

    public static int background13 = 2131166211;

    public static int background14 = 2131166212;

    public static int background15 = 2131166213;

    public static int background16 = 2131166214;

    public static int background17 = 2131166215;

    public static int background18 = 2131166216;

    public static int background19 = 2131166217;

    /**
     * background2 is 11 above background1 (2131166218 - 2131166207), because background10 through
     * background19 sort between them.
     */
    public static int background2 = 2131166218;

    public static int background20 = 2131166219;

    public static int background21 = 2131166220;

    public static int background22 = 2131166221;

    public static int background23 = 2131166222;

    public static int background24 = 2131166223;

    public static int background25 = 2131166224;

    public static int background26 = 2131166225;

    public static int background27 = 2131166226;

    public static int background28 = 2131166227;

    public static int background29 = 2131166228;

    public static int background3 = 2131166229;

    public static int background30 = 2131166230;

    public static int background4 = 2131166231;

    public static int background5 = 2131166232;

    public static int background6 = 2131166233;

    public static int background7 = 2131166234;

    public static int background8 = 2131166235;

    public static int background9 = 2131166236;

    /**
     * backgroundThumb1 is 2131166237, exactly 30 above background1. Both runs have 30 members with
     * the same numeric suffixes in the same sort order, so backgroundThumbN is backgroundN + 30
     * for each N, e.g. 2131166266 - 2131166236 for N = 9.
     */
    public static int backgroundThumb1 = 2131166237;

    public static int backgroundThumb10 = 2131166238;

    public static int backgroundThumb11 = 2131166239;

    public static int backgroundThumb12 = 2131166240;

    public static int backgroundThumb13 = 2131166241;

    public static int backgroundThumb14 = 2131166242;

    public static int backgroundThumb15 = 2131166243;

    public static int backgroundThumb16 = 2131166244;

    public static int backgroundThumb17 = 2131166245;

    public static int backgroundThumb18 = 2131166246;

    public static int backgroundThumb19 = 2131166247;

    public static int backgroundThumb2 = 2131166248;

    public static int backgroundThumb20 = 2131166249;

    public static int backgroundThumb21 = 2131166250;

    public static int backgroundThumb22 = 2131166251;

    public static int backgroundThumb23 = 2131166252;

    public static int backgroundThumb24 = 2131166253;

    public static int backgroundThumb25 = 2131166254;

    public static int backgroundThumb26 = 2131166255;

    public static int backgroundThumb27 = 2131166256;

    public static int backgroundThumb28 = 2131166257;

    public static int backgroundThumb29 = 2131166258;

    public static int backgroundThumb3 = 2131166259;

    public static int backgroundThumb30 = 2131166260;

    public static int backgroundThumb4 = 2131166261;

    public static int backgroundThumb5 = 2131166262;

    public static int backgroundThumb6 = 2131166263;

    public static int backgroundThumb7 = 2131166264;

    public static int backgroundThumb8 = 2131166265;

    public static int backgroundThumb9 = 2131166266;

    /**
     * badge1 to badge8 have single-digit suffixes, so here the sort order matches the numeric
     * order: badgeN is 2131166266 + N.
     */
    public static int badge1 = 2131166267;

    public static int badge2 = 2131166268;

    public static int badge3 = 2131166269;

    public static int badge4 = 2131166270;

    public static int badge5 = 2131166271;

    public static int badge6 = 2131166272;

    public static int badge7 = 2131166273;

    public static int badge8 = 2131166274;

    /**
     * birdSticker1 to birdSticker8 also follow numeric order: birdStickerN is 2131166274 + N, e.g.
     * birdSticker8 = 2131166282.
     */
    public static int birdSticker1 = 2131166275;

    public static int birdSticker2 = 2131166276;

    public static int birdSticker3 = 2131166277;

    public static int birdSticker4 = 2131166278;

    public static int birdSticker5 = 2131166279;

    public static int birdSticker6 = 2131166280;

    public static int birdSticker7 = 2131166281;

    public static int birdSticker8 = 2131166282;

    /**
     * birthdaySticker10 (2131166284) sits between birthdaySticker1 (2131166283) and
     * birthdaySticker2 (2131166285), following the string order of the names.
     */
    public static int birthdaySticker1 = 2131166283;

    public static int birthdaySticker10 = 2131166284;

    public static int birthdaySticker2 = 2131166285;

    public static int birthdaySticker3 = 2131166286;

    public static int birthdaySticker4 = 2131166287;

    public static int birthdaySticker5 = 2131166288;

    public static int birthdaySticker6 = 2131166289;

    public static int birthdaySticker7 = 2131166290;

    public static int birthdaySticker8 = 2131166291;

    public static int birthdaySticker9 = 2131166292;

    /**
     * cardMakerImage sorts before characterSticker1 because "ca" precedes "ch", so it takes
     * 2131166293 between the two runs.
     */
    public static int cardMakerImage = 2131166293;

    /**
     * Twelve fields, 2131166294 to 2131166305, in the order 1, 10, 11, 12, 2 through 9.
     */
    public static int characterSticker1 = 2131166294;

    public static int characterSticker10 = 2131166295;

    public static int characterSticker11 = 2131166296;

    public static int characterSticker12 = 2131166297;

    public static int characterSticker2 = 2131166298;

    public static int characterSticker3 = 2131166299;

    public static int characterSticker4 = 2131166300;

    public static int characterSticker5 = 2131166301;

    public static int characterSticker6 = 2131166302;

    public static int characterSticker7 = 2131166303;

    public static int characterSticker8 = 2131166304;

    public static int characterSticker9 = 2131166305;

    /**
     * checkedIcon (2131166306) and iconChecked (2131166824) are separate fields with values 518
     * apart. Changing one does not change the other.
     */
    public static int checkedIcon = 2131166306;

    /**
     * classicEightFrame0 to classicEightFrame20 make 21 fields, 2131166307 to 2131166327. Each
     * classic group that follows also has 21 fields.
     */
    public static int classicEightFrame0 = 2131166307;

    public static int classicEightFrame1 = 2131166308;

    public static int classicEightFrame10 = 2131166309;

    public static int classicEightFrame11 = 2131166310;

    public static int classicEightFrame12 = 2131166311;

    public static int classicEightFrame13 = 2131166312;

    public static int classicEightFrame14 = 2131166313;

    public static int classicEightFrame15 = 2131166314;

    public static int classicEightFrame16 = 2131166315;

    public static int classicEightFrame17 = 2131166316;

    public static int classicEightFrame18 = 2131166317;

    public static int classicEightFrame19 = 2131166318;

    public static int classicEightFrame2 = 2131166319;

    public static int classicEightFrame20 = 2131166320;

    public static int classicEightFrame3 = 2131166321;

    public static int classicEightFrame4 = 2131166322;

    public static int classicEightFrame5 = 2131166323;

    public static int classicEightFrame6 = 2131166324;

    public static int classicEightFrame7 = 2131166325;

    public static int classicEightFrame8 = 2131166326;

    public static int classicEightFrame9 = 2131166327;

    /**
     * The classic groups follow the alphabetical order of their spelled-out counts (Eight, Five,
     * Four, One, Seven, Six, Three, Two). So the group in sort position k (counting from 0) starts
     * at 2131166307 + 21k, here k = 1 giving 2131166328.
     */
    public static int classicFiveFrame0 = 2131166328;

    public static int classicFiveFrame1 = 2131166329;

    public static int classicFiveFrame10 = 2131166330;

    public static int classicFiveFrame11 = 2131166331;

    public static int classicFiveFrame12 = 2131166332;

    public static int classicFiveFrame13 = 2131166333;

    public static int classicFiveFrame14 = 2131166334;

    public static int classicFiveFrame15 = 2131166335;

    public static int classicFiveFrame16 = 2131166336;

    public static int classicFiveFrame17 = 2131166337;

    public static int classicFiveFrame18 = 2131166338;

    public static int classicFiveFrame19 = 2131166339;

    public static int classicFiveFrame2 = 2131166340;

    public static int classicFiveFrame20 = 2131166341;

    public static int classicFiveFrame3 = 2131166342;

    public static int classicFiveFrame4 = 2131166343;

    public static int classicFiveFrame5 = 2131166344;

    public static int classicFiveFrame6 = 2131166345;

    public static int classicFiveFrame7 = 2131166346;

    public static int classicFiveFrame8 = 2131166347;

    public static int classicFiveFrame9 = 2131166348;

    /**
     * k = 2 in that order: 2131166307 + 42 = 2131166349.
     */
    public static int classicFourFrame0 = 2131166349;

    public static int classicFourFrame1 = 2131166350;

    public static int classicFourFrame10 = 2131166351;

    public static int classicFourFrame11 = 2131166352;

    public static int classicFourFrame12 = 2131166353;

    public static int classicFourFrame13 = 2131166354;

    public static int classicFourFrame14 = 2131166355;

    public static int classicFourFrame15 = 2131166356;

    public static int classicFourFrame16 = 2131166357;

    public static int classicFourFrame17 = 2131166358;

    public static int classicFourFrame18 = 2131166359;

    public static int classicFourFrame19 = 2131166360;

    public static int classicFourFrame2 = 2131166361;

    public static int classicFourFrame20 = 2131166362;

    public static int classicFourFrame3 = 2131166363;

    public static int classicFourFrame4 = 2131166364;

    public static int classicFourFrame5 = 2131166365;

    public static int classicFourFrame6 = 2131166366;

    public static int classicFourFrame7 = 2131166367;

    public static int classicFourFrame8 = 2131166368;

    public static int classicFourFrame9 = 2131166369;

    /**
     * k = 3: 2131166307 + 63 = 2131166370. Within a group, frame0 and frame1 take offsets 0 and 1,
     * frame10 to frame19 take 2 to 11, then frame2, frame20, and frame3 to frame9 take 12, 13, and
     * 14 to 20.
     */
    public static int classicOneFrame0 = 2131166370;

    public static int classicOneFrame1 = 2131166371;

    public static int classicOneFrame10 = 2131166372;

    public static int classicOneFrame11 = 2131166373;

    public static int classicOneFrame12 = 2131166374;

    public static int classicOneFrame13 = 2131166375;

    public static int classicOneFrame14 = 2131166376;

    public static int classicOneFrame15 = 2131166377;

    public static int classicOneFrame16 = 2131166378;

    public static int classicOneFrame17 = 2131166379;

    public static int classicOneFrame18 = 2131166380;

    public static int classicOneFrame19 = 2131166381;

    public static int classicOneFrame2 = 2131166382;

    /**
     * That offset table in use: classicOneFrame20 is 2131166370 + 13 = 2131166383.
     */
    public static int classicOneFrame20 = 2131166383;

    public static int classicOneFrame3 = 2131166384;

    public static int classicOneFrame4 = 2131166385;

    public static int classicOneFrame5 = 2131166386;

    public static int classicOneFrame6 = 2131166387;

    public static int classicOneFrame7 = 2131166388;

    public static int classicOneFrame8 = 2131166389;

    public static int classicOneFrame9 = 2131166390;

    /**
     * k = 4: 2131166307 + 84 = 2131166391.
     */
    public static int classicSevenFrame0 = 2131166391;

    public static int classicSevenFrame1 = 2131166392;

    public static int classicSevenFrame10 = 2131166393;

    public static int classicSevenFrame11 = 2131166394;

    public static int classicSevenFrame12 = 2131166395;

    public static int classicSevenFrame13 = 2131166396;

    public static int classicSevenFrame14 = 2131166397;

    public static int classicSevenFrame15 = 2131166398;

    public static int classicSevenFrame16 = 2131166399;

    public static int classicSevenFrame17 = 2131166400;

    public static int classicSevenFrame18 = 2131166401;

    public static int classicSevenFrame19 = 2131166402;

    public static int classicSevenFrame2 = 2131166403;

    public static int classicSevenFrame20 = 2131166404;

    public static int classicSevenFrame3 = 2131166405;

    public static int classicSevenFrame4 = 2131166406;

    public static int classicSevenFrame5 = 2131166407;

    public static int classicSevenFrame6 = 2131166408;

    public static int classicSevenFrame7 = 2131166409;

    public static int classicSevenFrame8 = 2131166410;

    public static int classicSevenFrame9 = 2131166411;

    /**
     * k = 5: 2131166307 + 105 = 2131166412.
     */
    public static int classicSixFrame0 = 2131166412;

    public static int classicSixFrame1 = 2131166413;

    public static int classicSixFrame10 = 2131166414;

    public static int classicSixFrame11 = 2131166415;

    public static int classicSixFrame12 = 2131166416;

    public static int classicSixFrame13 = 2131166417;

    public static int classicSixFrame14 = 2131166418;

    public static int classicSixFrame15 = 2131166419;

    public static int classicSixFrame16 = 2131166420;

    public static int classicSixFrame17 = 2131166421;

    public static int classicSixFrame18 = 2131166422;

    public static int classicSixFrame19 = 2131166423;

    public static int classicSixFrame2 = 2131166424;

    public static int classicSixFrame20 = 2131166425;

    public static int classicSixFrame3 = 2131166426;

    public static int classicSixFrame4 = 2131166427;

    public static int classicSixFrame5 = 2131166428;

    public static int classicSixFrame6 = 2131166429;

    public static int classicSixFrame7 = 2131166430;

    public static int classicSixFrame8 = 2131166431;

    public static int classicSixFrame9 = 2131166432;

    /**
     * k = 6: 2131166307 + 126 = 2131166433.
     */
    public static int classicThreeFrame0 = 2131166433;

    public static int classicThreeFrame1 = 2131166434;

    public static int classicThreeFrame10 = 2131166435;

    public static int classicThreeFrame11 = 2131166436;

    public static int classicThreeFrame12 = 2131166437;

    public static int classicThreeFrame13 = 2131166438;

    public static int classicThreeFrame14 = 2131166439;

    public static int classicThreeFrame15 = 2131166440;

    public static int classicThreeFrame16 = 2131166441;

    public static int classicThreeFrame17 = 2131166442;

    public static int classicThreeFrame18 = 2131166443;

    public static int classicThreeFrame19 = 2131166444;

    public static int classicThreeFrame2 = 2131166445;

    public static int classicThreeFrame20 = 2131166446;

    public static int classicThreeFrame3 = 2131166447;

    public static int classicThreeFrame4 = 2131166448;

    public static int classicThreeFrame5 = 2131166449;

    public static int classicThreeFrame6 = 2131166450;

    public static int classicThreeFrame7 = 2131166451;

    public static int classicThreeFrame8 = 2131166452;

    public static int classicThreeFrame9 = 2131166453;

    /**
     * k = 7, the last classic group: 2131166307 + 147 = 2131166454. It ends at classicTwoFrame9 =
     * 2131166474.
     */
    public static int classicTwoFrame0 = 2131166454;

    public static int classicTwoFrame1 = 2131166455;

    public static int classicTwoFrame10 = 2131166456;

    public static int classicTwoFrame11 = 2131166457;

    public static int classicTwoFrame12 = 2131166458;

    public static int classicTwoFrame13 = 2131166459;

    public static int classicTwoFrame14 = 2131166460;

    public static int classicTwoFrame15 = 2131166461;

    public static int classicTwoFrame16 = 2131166462;

    public static int classicTwoFrame17 = 2131166463;

    public static int classicTwoFrame18 = 2131166464;

    public static int classicTwoFrame19 = 2131166465;

    public static int classicTwoFrame2 = 2131166466;

    public static int classicTwoFrame20 = 2131166467;

    public static int classicTwoFrame3 = 2131166468;

    public static int classicTwoFrame4 = 2131166469;

    public static int classicTwoFrame5 = 2131166470;

    public static int classicTwoFrame6 = 2131166471;

    public static int classicTwoFrame7 = 2131166472;

    public static int classicTwoFrame8 = 2131166473;

    public static int classicTwoFrame9 = 2131166474;

    /**
     * crossFourStyle10 sorts before crossFourStyle1Frame because '0' (0x30) precedes 'F' (0x46).
     * Its four frames therefore take 2131166475 to 2131166478.
     */
    public static int crossFourStyle10Frame1 = 2131166475;

    public static int crossFourStyle10Frame2 = 2131166476;

    public static int crossFourStyle10Frame3 = 2131166477;

    public static int crossFourStyle10Frame4 = 2131166478;

    public static int crossFourStyle1Frame1 = 2131166479;

    public static int crossFourStyle1Frame2 = 2131166480;

    public static int crossFourStyle1Frame3 = 2131166481;

    public static int crossFourStyle1Frame4 = 2131166482;

    /**
     * For styles 2 to 9, crossFourStyleSFrame1 is 2131166475 + 4S: S = 2 gives 2131166483, and S =
     * 9 gives 2131166511.
     */
    public static int crossFourStyle2Frame1 = 2131166483;

    public static int crossFourStyle2Frame2 = 2131166484;

    public static int crossFourStyle2Frame3 = 2131166485;

    public static int crossFourStyle2Frame4 = 2131166486;

    public static int crossFourStyle3Frame1 = 2131166487;

    public static int crossFourStyle3Frame2 = 2131166488;

    public static int crossFourStyle3Frame3 = 2131166489;

    public static int crossFourStyle3Frame4 = 2131166490;

    public static int crossFourStyle4Frame1 = 2131166491;

    public static int crossFourStyle4Frame2 = 2131166492;

    public static int crossFourStyle4Frame3 = 2131166493;

    public static int crossFourStyle4Frame4 = 2131166494;

    public static int crossFourStyle5Frame1 = 2131166495;

    public static int crossFourStyle5Frame2 = 2131166496;

    public static int crossFourStyle5Frame3 = 2131166497;

    public static int crossFourStyle5Frame4 = 2131166498;

    public static int crossFourStyle6Frame1 = 2131166499;

    public static int crossFourStyle6Frame2 = 2131166500;

    public static int crossFourStyle6Frame3 = 2131166501;

    public static int crossFourStyle6Frame4 = 2131166502;

    public static int crossFourStyle7Frame1 = 2131166503;

    public static int crossFourStyle7Frame2 = 2131166504;

    public static int crossFourStyle7Frame3 = 2131166505;

    public static int crossFourStyle7Frame4 = 2131166506;

    public static int crossFourStyle8Frame1 = 2131166507;

    public static int crossFourStyle8Frame2 = 2131166508;

    public static int crossFourStyle8Frame3 = 2131166509;

    public static int crossFourStyle8Frame4 = 2131166510;

    public static int crossFourStyle9Frame1 = 2131166511;

    public static int crossFourStyle9Frame2 = 2131166512;

    public static int crossFourStyle9Frame3 = 2131166513;

    public static int crossFourStyle9Frame4 = 2131166514;

    /**
     * crossLeftFrame0 to crossLeftFrame11 are twelve fields, 2131166515 to 2131166526.
     */
    public static int crossLeftFrame0 = 2131166515;

    public static int crossLeftFrame1 = 2131166516;

    public static int crossLeftFrame10 = 2131166517;

    public static int crossLeftFrame11 = 2131166518;

    public static int crossLeftFrame2 = 2131166519;

    public static int crossLeftFrame3 = 2131166520;

    public static int crossLeftFrame4 = 2131166521;

    public static int crossLeftFrame5 = 2131166522;

    public static int crossLeftFrame6 = 2131166523;

    public static int crossLeftFrame7 = 2131166524;

    public static int crossLeftFrame8 = 2131166525;

    public static int crossLeftFrame9 = 2131166526;

    /**
     * crossRightFrameN is crossLeftFrameN + 12, since both runs have the same twelve suffixes in
     * the same order: 2131166527 - 2131166515 for N = 0.
     */
    public static int crossRightFrame0 = 2131166527;

    public static int crossRightFrame1 = 2131166528;

    public static int crossRightFrame10 = 2131166529;

    public static int crossRightFrame11 = 2131166530;

    public static int crossRightFrame2 = 2131166531;

    public static int crossRightFrame3 = 2131166532;

    public static int crossRightFrame4 = 2131166533;

    public static int crossRightFrame5 = 2131166534;

    public static int crossRightFrame6 = 2131166535;

    public static int crossRightFrame7 = 2131166536;

    public static int crossRightFrame8 = 2131166537;

    public static int crossRightFrame9 = 2131166538;

    /**
     * Ten three-frame styles, 2131166539 to 2131166568. Style 10 comes first for the same
     * '0'-before-'F' reason.
     */
    public static int crossThreeStyle10Frame1 = 2131166539;

    public static int crossThreeStyle10Frame2 = 2131166540;

    public static int crossThreeStyle10Frame3 = 2131166541;

    public static int crossThreeStyle1Frame1 = 2131166542;

    public static int crossThreeStyle1Frame2 = 2131166543;

    public static int crossThreeStyle1Frame3 = 2131166544;

    /**
     * For styles 2 to 9, crossThreeStyleSFrame1 is 2131166539 + 3S: S = 2 gives 2131166545, and S
     * = 9 gives 2131166566.
     */
    public static int crossThreeStyle2Frame1 = 2131166545;

    public static int crossThreeStyle2Frame2 = 2131166546;

    public static int crossThreeStyle2Frame3 = 2131166547;

    public static int crossThreeStyle3Frame1 = 2131166548;

    public static int crossThreeStyle3Frame2 = 2131166549;

    public static int crossThreeStyle3Frame3 = 2131166550;

    public static int crossThreeStyle4Frame1 = 2131166551;

    public static int crossThreeStyle4Frame2 = 2131166552;

    public static int crossThreeStyle4Frame3 = 2131166553;

    public static int crossThreeStyle5Frame1 = 2131166554;

    public static int crossThreeStyle5Frame2 = 2131166555;

    public static int crossThreeStyle5Frame3 = 2131166556;

    public static int crossThreeStyle6Frame1 = 2131166557;

    public static int crossThreeStyle6Frame2 = 2131166558;

    public static int crossThreeStyle6Frame3 = 2131166559;

    public static int crossThreeStyle7Frame1 = 2131166560;

    public static int crossThreeStyle7Frame2 = 2131166561;

    public static int crossThreeStyle7Frame3 = 2131166562;

    public static int crossThreeStyle8Frame1 = 2131166563;

    public static int crossThreeStyle8Frame2 = 2131166564;

    public static int crossThreeStyle8Frame3 = 2131166565;

    public static int crossThreeStyle9Frame1 = 2131166566;

    public static int crossThreeStyle9Frame2 = 2131166567;

    public static int crossThreeStyle9Frame3 = 2131166568;

    /**
     * crossTwoFrame0 to crossTwoFrame20 use the same 21-slot ordering as the classic groups, from
     * 2131166569 to 2131166589.
     */
    public static int crossTwoFrame0 = 2131166569;

    public static int crossTwoFrame1 = 2131166570;

    public static int crossTwoFrame10 = 2131166571;

    public static int crossTwoFrame11 = 2131166572;

    public static int crossTwoFrame12 = 2131166573;

    public static int crossTwoFrame13 = 2131166574;

    public static int crossTwoFrame14 = 2131166575;

    public static int crossTwoFrame15 = 2131166576;

    public static int crossTwoFrame16 = 2131166577;

    public static int crossTwoFrame17 = 2131166578;

    public static int crossTwoFrame18 = 2131166579;

    public static int crossTwoFrame19 = 2131166580;

    public static int crossTwoFrame2 = 2131166581;

    public static int crossTwoFrame20 = 2131166582;

    public static int crossTwoFrame3 = 2131166583;

    public static int crossTwoFrame4 = 2131166584;

    public static int crossTwoFrame5 = 2131166585;

    public static int crossTwoFrame6 = 2131166586;

    public static int crossTwoFrame7 = 2131166587;

    public static int crossTwoFrame8 = 2131166588;

    public static int crossTwoFrame9 = 2131166589;

    /**
     * Styles 10 and 11 sort ahead of style 1, so crossTwoStyle10Frame1 takes 2131166590 and
     * crossTwoStyle1Frame1 only 2131166594. For S from 2 to 9, the Frame1 field is 2131166590 +
     * 2(S + 1), e.g. 2131166596 for S = 2.
     */
    public static int crossTwoStyle10Frame1 = 2131166590;

    public static int crossTwoStyle10Frame2 = 2131166591;

    public static int crossTwoStyle11Frame1 = 2131166592;

    public static int crossTwoStyle11Frame2 = 2131166593;

    public static int crossTwoStyle1Frame1 = 2131166594;

    public static int crossTwoStyle1Frame2 = 2131166595;

    public static int crossTwoStyle2Frame1 = 2131166596;

    public static int crossTwoStyle2Frame2 = 2131166597;

    public static int crossTwoStyle3Frame1 = 2131166598;

    public static int crossTwoStyle3Frame2 = 2131166599;

    public static int crossTwoStyle4Frame1 = 2131166600;

    public static int crossTwoStyle4Frame2 = 2131166601;

    public static int crossTwoStyle5Frame1 = 2131166602;

    public static int crossTwoStyle5Frame2 = 2131166603;

    public static int crossTwoStyle6Frame1 = 2131166604;

    public static int crossTwoStyle6Frame2 = 2131166605;

    public static int crossTwoStyle7Frame1 = 2131166606;

    public static int crossTwoStyle7Frame2 = 2131166607;

    public static int crossTwoStyle8Frame1 = 2131166608;

    public static int crossTwoStyle8Frame2 = 2131166609;

    public static int crossTwoStyle9Frame1 = 2131166610;

    public static int crossTwoStyle9Frame2 = 2131166611;

    /**
     * extraSticker1 to extraSticker6 run from 2131166612 to 2131166617 in numeric order.
     */
    public static int extraSticker1 = 2131166612;

    public static int extraSticker2 = 2131166613;

    public static int extraSticker3 = 2131166614;

    public static int extraSticker4 = 2131166615;

    public static int extraSticker5 = 2131166616;

    public static int extraSticker6 = 2131166617;

    /**
     * filterThumb1 to filterThumb20 take 2131166618 to 2131166637 in string order.
     */
    public static int filterThumb1 = 2131166618;

    public static int filterThumb10 = 2131166619;

    public static int filterThumb11 = 2131166620;

    public static int filterThumb12 = 2131166621;

    public static int filterThumb13 = 2131166622;

    public static int filterThumb14 = 2131166623;

    public static int filterThumb15 = 2131166624;

    public static int filterThumb16 = 2131166625;

    public static int filterThumb17 = 2131166626;

    public static int filterThumb18 = 2131166627;

    public static int filterThumb19 = 2131166628;

    public static int filterThumb2 = 2131166629;

    public static int filterThumb20 = 2131166630;

    public static int filterThumb3 = 2131166631;

    public static int filterThumb4 = 2131166632;

    public static int filterThumb5 = 2131166633;

    public static int filterThumb6 = 2131166634;

    public static int filterThumb7 = 2131166635;

    public static int filterThumb8 = 2131166636;

    public static int filterThumb9 = 2131166637;

    /**
     * filterThumbNormal follows filterThumb9 because 'N' (0x4E) sorts after the digit '9' (0x39),
     * giving 2131166638.
     */
    public static int filterThumbNormal = 2131166638;

    /**
     * Four fields ordered Four, One, Three, Two by spelling, from 2131166639 to 2131166642.
     */
    public static int fourFrameFour = 2131166639;

    public static int fourFrameOne = 2131166640;

    public static int fourFrameThree = 2131166641;

    public static int fourFrameTwo = 2131166642;

    /**
     * frame1 to frame30 occupy 2131166643 to 2131166672.
     */
    public static int frame1 = 2131166643;

    public static int frame10 = 2131166644;

    public static int frame11 = 2131166645;

    public static int frame12 = 2131166646;

    public static int frame13 = 2131166647;

    public static int frame14 = 2131166648;

    public static int frame15 = 2131166649;

    public static int frame16 = 2131166650;

    public static int frame17 = 2131166651;

    public static int frame18 = 2131166652;

    public static int frame19 = 2131166653;

    public static int frame2 = 2131166654;

    public static int frame20 = 2131166655;

    public static int frame21 = 2131166656;

    public static int frame22 = 2131166657;

    public static int frame23 = 2131166658;

    public static int frame24 = 2131166659;

    public static int frame25 = 2131166660;

    public static int frame26 = 2131166661;

    public static int frame27 = 2131166662;

    public static int frame28 = 2131166663;

    public static int frame29 = 2131166664;

    public static int frame3 = 2131166665;

    public static int frame30 = 2131166666;

    public static int frame4 = 2131166667;

    public static int frame5 = 2131166668;

    public static int frame6 = 2131166669;

    public static int frame7 = 2131166670;

    public static int frame8 = 2131166671;

    public static int frame9 = 2131166672;

    /**
     * frameThumbN is frameN + 30 for each N: 2131166673 - 2131166643 for N = 1, and 2131166702 -
     * 2131166672 for N = 9.
     */
    public static int frameThumb1 = 2131166673;

    public static int frameThumb10 = 2131166674;

    public static int frameThumb11 = 2131166675;

    public static int frameThumb12 = 2131166676;

    public static int frameThumb13 = 2131166677;

    public static int frameThumb14 = 2131166678;

    public static int frameThumb15 = 2131166679;

    public static int frameThumb16 = 2131166680;

    public static int frameThumb17 = 2131166681;

    public static int frameThumb18 = 2131166682;

    public static int frameThumb19 = 2131166683;

    public static int frameThumb2 = 2131166684;

    public static int frameThumb20 = 2131166685;

    public static int frameThumb21 = 2131166686;

    public static int frameThumb22 = 2131166687;

    public static int frameThumb23 = 2131166688;

    public static int frameThumb24 = 2131166689;

    public static int frameThumb25 = 2131166690;

    public static int frameThumb26 = 2131166691;

    public static int frameThumb27 = 2131166692;

    public static int frameThumb28 = 2131166693;

    public static int frameThumb29 = 2131166694;

    public static int frameThumb3 = 2131166695;

    public static int frameThumb30 = 2131166696;

    public static int frameThumb4 = 2131166697;

    public static int frameThumb5 = 2131166698;

    public static int frameThumb6 = 2131166699;

    public static int frameThumb7 = 2131166700;

    public static int frameThumb8 = 2131166701;

    public static int frameThumb9 = 2131166702;

    /**
     * frameThumbBackground sorts after frameThumb9 because 'B' (0x42) follows '9' (0x39), so it
     * takes 2131166703.
     */
    public static int frameThumbBackground = 2131166703;

    /**
     * Each group here is four Alt fields followed by twenty Item fields, since "Alt" sorts before
     * "Item". That makes 24 values per group, starting at 2131166704.
     */
    public static int groupFiveAltItem0 = 2131166704;

    public static int groupFiveAltItem1 = 2131166705;

    public static int groupFiveAltItem2 = 2131166706;

    public static int groupFiveAltItem3 = 2131166707;

    public static int groupFiveItem0 = 2131166708;

    public static int groupFiveItem1 = 2131166709;

    public static int groupFiveItem10 = 2131166710;

    public static int groupFiveItem11 = 2131166711;

    public static int groupFiveItem12 = 2131166712;

    public static int groupFiveItem13 = 2131166713;

    public static int groupFiveItem14 = 2131166714;

    public static int groupFiveItem15 = 2131166715;

    public static int groupFiveItem16 = 2131166716;

    public static int groupFiveItem17 = 2131166717;

    public static int groupFiveItem18 = 2131166718;

    public static int groupFiveItem19 = 2131166719;

    public static int groupFiveItem2 = 2131166720;

    public static int groupFiveItem3 = 2131166721;

    public static int groupFiveItem4 = 2131166722;

    public static int groupFiveItem5 = 2131166723;

    public static int groupFiveItem6 = 2131166724;

    public static int groupFiveItem7 = 2131166725;

    public static int groupFiveItem8 = 2131166726;

    public static int groupFiveItem9 = 2131166727;

    /**
     * Groups go Five, Four, One, Three, Two, so the group at sort position k starts at 2131166704
     * + 24k: here k = 1 gives 2131166728.
     */
    public static int groupFourAltItem0 = 2131166728;

    public static int groupFourAltItem1 = 2131166729;

    public static int groupFourAltItem2 = 2131166730;

    public static int groupFourAltItem3 = 2131166731;

    public static int groupFourItem0 = 2131166732;

    public static int groupFourItem1 = 2131166733;

    public static int groupFourItem10 = 2131166734;

    public static int groupFourItem11 = 2131166735;

    public static int groupFourItem12 = 2131166736;

    public static int groupFourItem13 = 2131166737;

    public static int groupFourItem14 = 2131166738;

    public static int groupFourItem15 = 2131166739;

    public static int groupFourItem16 = 2131166740;

    public static int groupFourItem17 = 2131166741;

    public static int groupFourItem18 = 2131166742;

    public static int groupFourItem19 = 2131166743;

    public static int groupFourItem2 = 2131166744;

    public static int groupFourItem3 = 2131166745;

    public static int groupFourItem4 = 2131166746;

    public static int groupFourItem5 = 2131166747;

    public static int groupFourItem6 = 2131166748;

    public static int groupFourItem7 = 2131166749;

    public static int groupFourItem8 = 2131166750;

    public static int groupFourItem9 = 2131166751;

    /**
     * k = 2: 2131166704 + 48 = 2131166752.
     */
    public static int groupOneAltItem0 = 2131166752;

    public static int groupOneAltItem1 = 2131166753;

    public static int groupOneAltItem2 = 2131166754;

    public static int groupOneAltItem3 = 2131166755;

    public static int groupOneItem0 = 2131166756;

    public static int groupOneItem1 = 2131166757;

    public static int groupOneItem10 = 2131166758;

    public static int groupOneItem11 = 2131166759;

    public static int groupOneItem12 = 2131166760;

    public static int groupOneItem13 = 2131166761;

    public static int groupOneItem14 = 2131166762;

    public static int groupOneItem15 = 2131166763;

    public static int groupOneItem16 = 2131166764;

    public static int groupOneItem17 = 2131166765;

    public static int groupOneItem18 = 2131166766;

    public static int groupOneItem19 = 2131166767;

    public static int groupOneItem2 = 2131166768;

    public static int groupOneItem3 = 2131166769;

    public static int groupOneItem4 = 2131166770;

    public static int groupOneItem5 = 2131166771;

    public static int groupOneItem6 = 2131166772;

    public static int groupOneItem7 = 2131166773;

    public static int groupOneItem8 = 2131166774;

    public static int groupOneItem9 = 2131166775;

    /**
     * k = 3: 2131166704 + 72 = 2131166776.
     */
    public static int groupThreeAltItem0 = 2131166776;

    public static int groupThreeAltItem1 = 2131166777;

    public static int groupThreeAltItem2 = 2131166778;

    public static int groupThreeAltItem3 = 2131166779;

    public static int groupThreeItem0 = 2131166780;

    public static int groupThreeItem1 = 2131166781;

    public static int groupThreeItem10 = 2131166782;

    public static int groupThreeItem11 = 2131166783;

    public static int groupThreeItem12 = 2131166784;

    public static int groupThreeItem13 = 2131166785;

    public static int groupThreeItem14 = 2131166786;

    public static int groupThreeItem15 = 2131166787;

    public static int groupThreeItem16 = 2131166788;

    public static int groupThreeItem17 = 2131166789;

    public static int groupThreeItem18 = 2131166790;

    public static int groupThreeItem19 = 2131166791;

    public static int groupThreeItem2 = 2131166792;

    public static int groupThreeItem3 = 2131166793;

    public static int groupThreeItem4 = 2131166794;

    public static int groupThreeItem5 = 2131166795;

    public static int groupThreeItem6 = 2131166796;

    public static int groupThreeItem7 = 2131166797;

    public static int groupThreeItem8 = 2131166798;

    public static int groupThreeItem9 = 2131166799;

    /**
     * k = 4: 2131166704 + 96 = 2131166800. This group ends at groupTwoItem9 = 2131166823.
     */
    public static int groupTwoAltItem0 = 2131166800;

    public static int groupTwoAltItem1 = 2131166801;

    public static int groupTwoAltItem2 = 2131166802;

    public static int groupTwoAltItem3 = 2131166803;

    public static int groupTwoItem0 = 2131166804;

    public static int groupTwoItem1 = 2131166805;

    public static int groupTwoItem10 = 2131166806;

    public static int groupTwoItem11 = 2131166807;

    public static int groupTwoItem12 = 2131166808;

    public static int groupTwoItem13 = 2131166809;

    public static int groupTwoItem14 = 2131166810;

    public static int groupTwoItem15 = 2131166811;

    public static int groupTwoItem16 = 2131166812;

    public static int groupTwoItem17 = 2131166813;

    public static int groupTwoItem18 = 2131166814;

    public static int groupTwoItem19 = 2131166815;

    public static int groupTwoItem2 = 2131166816;

    public static int groupTwoItem3 = 2131166817;

    public static int groupTwoItem4 = 2131166818;

    public static int groupTwoItem5 = 2131166819;

    public static int groupTwoItem6 = 2131166820;

    public static int groupTwoItem7 = 2131166821;

    public static int groupTwoItem8 = 2131166822;

    public static int groupTwoItem9 = 2131166823;

    public static int iconChecked = 2131166824;

    /**
     * iconUnchecked (2131166825) and uncheckedIcon (2131167032) are distinct fields, 207 apart.
     */
    public static int iconUnchecked = 2131166825;

    /**
     * loveSticker1 to loveSticker12 take 2131166826 to 2131166837, with 10 to 12 placed after 1.
     */
    public static int loveSticker1 = 2131166826;

    public static int loveSticker10 = 2131166827;

    public static int loveSticker11 = 2131166828;

    public static int loveSticker12 = 2131166829;

    public static int loveSticker2 = 2131166830;

    public static int loveSticker3 = 2131166831;

    public static int loveSticker4 = 2131166832;

    public static int loveSticker5 = 2131166833;

    public static int loveSticker6 = 2131166834;

    public static int loveSticker7 = 2131166835;

    public static int loveSticker8 = 2131166836;

    public static int loveSticker9 = 2131166837;

    /**
     * mask1 to mask8 follow numeric order: maskN is 2131166837 + N.
     */
    public static int mask1 = 2131166838;

    public static int mask2 = 2131166839;

    public static int mask3 = 2131166840;

    public static int mask4 = 2131166841;

    public static int mask5 = 2131166842;

    public static int mask6 = 2131166843;

    public static int mask7 = 2131166844;

    public static int mask8 = 2131166845;

    public static int noneThumb = 2131166846;

    public static int pipCameraImage = 2131166847;

    /**
     * Seventy-three resId fields, from 2131166848 to 2131166920, are ordered by the characters
     * after the prefix.
     */
    public static int resIdA5 = 2131166848;

    public static int resIdB0 = 2131166849;

    public static int resIdB5 = 2131166850;

    public static int resIdBd = 2131166851;

    public static int resIdD0 = 2131166852;

    public static int resIdD4 = 2131166853;

    public static int resIdE0 = 2131166854;

    public static int resIdE7 = 2131166855;

    public static int resIdF0 = 2131166856;

    public static int resIdG0 = 2131166857;

    public static int resIdG4 = 2131166858;

    public static int resIdI8 = 2131166859;

    public static int resIdJ4 = 2131166860;

    public static int resIdJ8 = 2131166861;

    public static int resIdK0 = 2131166862;

    public static int resIdK4 = 2131166863;

    public static int resIdL5 = 2131166864;

    public static int resIdM5 = 2131166865;

    public static int resIdN6 = 2131166866;

    public static int resIdN7 = 2131166867;

    /**
     * resIdP (2131166868) comes before resIdP4 (2131166869) because a string that is a prefix of
     * another sorts first.
     */
    public static int resIdP = 2131166868;

    public static int resIdP4 = 2131166869;

    public static int resIdP7 = 2131166870;

    public static int resIdQ7 = 2131166871;

    public static int resIdR0 = 2131166872;

    public static int resIdR7 = 2131166873;

    public static int resIdR9 = 2131166874;

    public static int resIdS = 2131166875;

    public static int resIdS9 = 2131166876;

    public static int resIdT = 2131166877;

    public static int resIdT5 = 2131166878;

    public static int resIdU = 2131166879;

    public static int resIdU0 = 2131166880;

    public static int resIdU4 = 2131166881;

    public static int resIdU7 = 2131166882;

    public static int resIdV0 = 2131166883;

    public static int resIdW0 = 2131166884;

    /**
     * resIda0 (2131166885) follows resIdW0 (2131166884) because every uppercase letter sorts
     * before every lowercase one ('W' is 0x57 and 'a' is 0x61).
     */
    public static int resIda0 = 2131166885;

    public static int resIda5 = 2131166886;

    public static int resIdb0 = 2131166887;

    public static int resIdc0 = 2131166888;

    public static int resIdd0 = 2131166889;

    public static int resIdf4 = 2131166890;

    public static int resIdg7 = 2131166891;

    public static int resIdh = 2131166892;

    public static int resIdj4 = 2131166893;

    public static int resIdj5 = 2131166894;

    public static int resIdj8 = 2131166895;

    public static int resIdk4 = 2131166896;

    public static int resIdk5 = 2131166897;

    public static int resIdl = 2131166898;

    public static int resIdm = 2131166899;

    public static int resIdm5 = 2131166900;

    public static int resIdm8 = 2131166901;

    public static int resIdn = 2131166902;

    public static int resIdn5 = 2131166903;

    /**
     * resIdnd follows resIdn5 because the letter 'd' sorts after the digit '5', so their values
     * are 2131166904 and 2131166903.
     */
    public static int resIdnd = 2131166904;

    public static int resIdo5 = 2131166905;

    public static int resIdq5 = 2131166906;

    public static int resIdqb = 2131166907;

    public static int resIdr4 = 2131166908;

    public static int resIds4 = 2131166909;

    public static int resIdt4 = 2131166910;

    public static int resIdu1 = 2131166911;

    public static int resIdu4 = 2131166912;

    public static int resIdu7 = 2131166913;

    public static int resIdvb = 2131166914;

    public static int resIdvd = 2131166915;

    public static int resIdx1 = 2131166916;

    public static int resIdy = 2131166917;

    public static int resIdy1 = 2131166918;

    public static int resIdz = 2131166919;

    public static int resIdz5 = 2131166920;

    /**
     * shapeOneFrame0 to shapeOneFrame17 are eighteen fields, 2131166921 to 2131166938. Frame10 to
     * frame17 sit between frame1 and frame2.
     */
    public static int shapeOneFrame0 = 2131166921;

    public static int shapeOneFrame1 = 2131166922;

    public static int shapeOneFrame10 = 2131166923;

    public static int shapeOneFrame11 = 2131166924;

    public static int shapeOneFrame12 = 2131166925;

    public static int shapeOneFrame13 = 2131166926;

    public static int shapeOneFrame14 = 2131166927;

    public static int shapeOneFrame15 = 2131166928;

    public static int shapeOneFrame16 = 2131166929;

    public static int shapeOneFrame17 = 2131166930;

    public static int shapeOneFrame2 = 2131166931;

    public static int shapeOneFrame3 = 2131166932;

    public static int shapeOneFrame4 = 2131166933;

    public static int shapeOneFrame5 = 2131166934;

    public static int shapeOneFrame6 = 2131166935;

    public static int shapeOneFrame7 = 2131166936;

    public static int shapeOneFrame8 = 2131166937;

    public static int shapeOneFrame9 = 2131166938;

    /**
     * The shape groups go One, Three, Two, eighteen each, so shapeThreeFrame0 is 2131166921 + 18 =
     * 2131166939.
     */
    public static int shapeThreeFrame0 = 2131166939;

    public static int shapeThreeFrame1 = 2131166940;

    public static int shapeThreeFrame10 = 2131166941;

    public static int shapeThreeFrame11 = 2131166942;

    public static int shapeThreeFrame12 = 2131166943;

    public static int shapeThreeFrame13 = 2131166944;

    public static int shapeThreeFrame14 = 2131166945;

    public static int shapeThreeFrame15 = 2131166946;

    public static int shapeThreeFrame16 = 2131166947;

    public static int shapeThreeFrame17 = 2131166948;

    public static int shapeThreeFrame2 = 2131166949;

    public static int shapeThreeFrame3 = 2131166950;

    public static int shapeThreeFrame4 = 2131166951;

    public static int shapeThreeFrame5 = 2131166952;

    public static int shapeThreeFrame6 = 2131166953;

    public static int shapeThreeFrame7 = 2131166954;

    public static int shapeThreeFrame8 = 2131166955;

    public static int shapeThreeFrame9 = 2131166956;

    /**
     * Third shape group: 2131166921 + 36 = 2131166957.
     */
    public static int shapeTwoFrame0 = 2131166957;

    public static int shapeTwoFrame1 = 2131166958;

    public static int shapeTwoFrame10 = 2131166959;

    public static int shapeTwoFrame11 = 2131166960;

    public static int shapeTwoFrame12 = 2131166961;

    public static int shapeTwoFrame13 = 2131166962;

    public static int shapeTwoFrame14 = 2131166963;

    public static int shapeTwoFrame15 = 2131166964;

    public static int shapeTwoFrame16 = 2131166965;

    public static int shapeTwoFrame17 = 2131166966;

    public static int shapeTwoFrame2 = 2131166967;

    public static int shapeTwoFrame3 = 2131166968;

    public static int shapeTwoFrame4 = 2131166969;

    public static int shapeTwoFrame5 = 2131166970;

    public static int shapeTwoFrame6 = 2131166971;

    public static int shapeTwoFrame7 = 2131166972;

    public static int shapeTwoFrame8 = 2131166973;

    public static int shapeTwoFrame9 = 2131166974;

    /**
     * smileySticker1 to smileySticker12 run from 2131166975 to 2131166986.
     */
    public static int smileySticker1 = 2131166975;

    public static int smileySticker10 = 2131166976;

    public static int smileySticker11 = 2131166977;

    public static int smileySticker12 = 2131166978;

    public static int smileySticker2 = 2131166979;

    public static int smileySticker3 = 2131166980;

    public static int smileySticker4 = 2131166981;

    public static int smileySticker5 = 2131166982;

    public static int smileySticker6 = 2131166983;

    public static int smileySticker7 = 2131166984;

    public static int smileySticker8 = 2131166985;

    public static int smileySticker9 = 2131166986;

    /**
     * spectsSticker1 to spectsSticker12 run from 2131166987 to 2131166998, in the same 1, 10, 11,
     * 12, 2 to 9 order.
     */
    public static int spectsSticker1 = 2131166987;

    public static int spectsSticker10 = 2131166988;

    public static int spectsSticker11 = 2131166989;

    public static int spectsSticker12 = 2131166990;

    public static int spectsSticker2 = 2131166991;

    public static int spectsSticker3 = 2131166992;

    public static int spectsSticker4 = 2131166993;

    public static int spectsSticker5 = 2131166994;

    public static int spectsSticker6 = 2131166995;

    public static int spectsSticker7 = 2131166996;

    public static int spectsSticker8 = 2131166997;

    public static int spectsSticker9 = 2131166998;

    /**
     * tattooSticker1 to tattooSticker8 follow numeric order: tattooStickerN is 2131166998 + N.
     */
    public static int tattooSticker1 = 2131166999;

    public static int tattooSticker2 = 2131167000;

    public static int tattooSticker3 = 2131167001;

    public static int tattooSticker4 = 2131167002;

    public static int tattooSticker5 = 2131167003;

    public static int tattooSticker6 = 2131167004;

    public static int tattooSticker7 = 2131167005;

    public static int tattooSticker8 = 2131167006;

    /**
     * Ordered One, Three, Two by spelling: 2131167007, 2131167008 and 2131167009.
     */
    public static int threeFrameOne = 2131167007;

    public static int threeFrameThree = 2131167008;

    public static int threeFrameTwo = 2131167009;

    /**
     * thumbFilterN is filterThumbN + 392 for each N, since both runs hold the same twenty suffixes
     * in the same order: 2131167010 - 2131166618 for N = 1.
     */
    public static int thumbFilter1 = 2131167010;

    public static int thumbFilter10 = 2131167011;

    public static int thumbFilter11 = 2131167012;

    public static int thumbFilter12 = 2131167013;

    public static int thumbFilter13 = 2131167014;

    public static int thumbFilter14 = 2131167015;

    public static int thumbFilter15 = 2131167016;

    public static int thumbFilter16 = 2131167017;

    public static int thumbFilter17 = 2131167018;

    public static int thumbFilter18 = 2131167019;

    public static int thumbFilter19 = 2131167020;

    public static int thumbFilter2 = 2131167021;

    public static int thumbFilter20 = 2131167022;

    public static int thumbFilter3 = 2131167023;

    public static int thumbFilter4 = 2131167024;

    public static int thumbFilter5 = 2131167025;

    public static int thumbFilter6 = 2131167026;

    public static int thumbFilter7 = 2131167027;

    public static int thumbFilter8 = 2131167028;

    public static int thumbFilter9 = 2131167029;

    /**
     * thumbNormal is also exactly 392 above filterThumbNormal (2131167030 - 2131166638).
     */
    public static int thumbNormal = 2131167030;

    public static int trailingFrame = 2131167031;

    /**
     * uncheckedIcon (2131167032) holds a different value from iconUnchecked (2131166825).
     */
    public static int uncheckedIcon = 2131167032;

    public static int voiceChangerImage = 2131167033;

    /**
     * Last and largest value in the class. 2131167034 - 2131166196 + 1 = 839, the number of
     * word-named fields. Inserting a new name in sort order while keeping the run consecutive
     * would shift the value of every field after it.
     */
    public static int weddingCardImage = 2131167034;

}
