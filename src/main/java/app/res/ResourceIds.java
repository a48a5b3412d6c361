package app.res;

// Resource identifiers, each named after its own value.
public abstract class ResourceIds {
	/**
	 * Each value is 0x7f07 shifted into the top two bytes plus a 16-bit low part. For example,
	 * 2131165311 = 2131165184 + 127, where 2131165184 is 0x7f070000 and 127 is 0x7f, giving
	 * 0x7f07007f. The low four hex digits of a value match the last four digits of its field name.
	 * The third byte of the value is 07, while the name carries 08. So look a field up by its
	 * value, not by reading its name as that value.
	 */
	public static int res7f08007f = 2131165311;

	/**
	 * The value here is 2131165184 + 213. Since 213 is 0xd5, the result is 0x7f0700d5. The same
	 * rule holds for every field: subtract 2131165184 and write the rest in hex to get the name's
	 * last four digits.
	 */
	public static int res7f0800d5 = 2131165397;

	public static int res7f080115 = 2131165461;

	public static int res7f080149 = 2131165513;

	public static int res7f08017d = 2131165565;

	public static int res7f0801b3 = 2131165619;

	public static int res7f080221 = 2131165729;

	public static int res7f08025a = 2131165786;

	public static int res7f08029f = 2131165855;

	public static int res7f0802d5 = 2131165909;

	public static int res7f08030a = 2131165962;

	public static int res7f080341 = 2131166017;

	public static int res7f080378 = 2131166072;

	public static int res7f0803ae = 2131166126;

	public static int res7f0803e5 = 2131166181;

	/**
	 * The declaration order is not sorted by value. This field (low part 0x80) comes right after
	 * res7f0803e5 (low part 0x3e5), and the list wraps back to small values here. Code that walks
	 * the fields in declaration order and expects rising values, or that binary-searches them as
	 * declared, would get the wrong answer. Sort by value first.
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

	public static int res7f080081 = 2131165313;

	public static int res7f0800d7 = 2131165399;

	public static int res7f080117 = 2131165463;

	public static int res7f08014b = 2131165515;

	public static int res7f08017f = 2131165567;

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

	public static int res7f080083 = 2131165315;

	public static int res7f0800d9 = 2131165401;

	public static int res7f080119 = 2131165465;

	public static int res7f08014d = 2131165517;

	public static int res7f080181 = 2131165569;

	public static int res7f0801b9 = 2131165625;

	public static int res7f080225 = 2131165733;

	public static int res7f08025e = 2131165790;

	public static int res7f0802a4 = 2131165860;

	public static int res7f0802d9 = 2131165913;

	public static int res7f08030e = 2131165966;

	public static int res7f080345 = 2131166021;

	public static int res7f08037c = 2131166076;

	public static int res7f0803b2 = 2131166130;

	public static int res7f0803e9 = 2131166185;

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
	 * The column holding this field jumps from low part 0x228 to 0x26d (2131165805 - 2131165184 =
	 * 621 = 0x26d). Adjacent positions therefore do not imply adjacent values. Compute each value
	 * from its own initializer.
	 */
	public static int res7f08026d = 2131165805;

	public static int res7f0802a7 = 2131165863;

	public static int res7f0802dc = 2131165916;

	public static int res7f080311 = 2131165969;

	public static int res7f080348 = 2131166024;

	public static int res7f08037f = 2131166079;

	public static int res7f0803b5 = 2131166133;

	public static int res7f0803ec = 2131166188;

	public static int res7f080087 = 2131165319;

	public static int res7f0800dd = 2131165405;

	public static int res7f08011d = 2131165469;

	public static int res7f080151 = 2131165521;

	public static int res7f080185 = 2131165573;

	public static int res7f0801bd = 2131165629;

	public static int res7f080229 = 2131165737;

	public static int res7f08026e = 2131165806;

	public static int res7f0802a8 = 2131165864;

	public static int res7f0802de = 2131165918;

	public static int res7f080312 = 2131165970;

	public static int res7f080349 = 2131166025;

	public static int res7f080380 = 2131166080;

	public static int res7f0803b7 = 2131166135;

	public static int res7f0803ed = 2131166189;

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
	 * The low part here is 2131165322 - 2131165184 = 138 = 0x8a. The first column skips from 0x88
	 * to 0x8a. Do not derive one field from its neighbour by adding one.
	 */
	public static int res7f08008a = 2131165322;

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

	public static int res7f0803bb = 2131166139;

	public static int res7f0803ef = 2131166191;

	public static int res7f08008b = 2131165323;

	public static int res7f0800ea = 2131165418;

	public static int res7f080120 = 2131165472;

	public static int res7f080154 = 2131165524;

	public static int res7f080188 = 2131165576;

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

	public static int res7f0801ee = 2131165678;

	public static int res7f08022e = 2131165742;

	public static int res7f080273 = 2131165811;

	public static int res7f0802ad = 2131165869;

	public static int res7f0802e3 = 2131165923;

	public static int res7f080318 = 2131165976;

	public static int res7f08034e = 2131166030;

	public static int res7f080385 = 2131166085;

	public static int res7f0803be = 2131166142;

	public static int res7f0803f2 = 2131166194;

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

	public static int res7f0803f3 = 2131166195;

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
	 * From this row on the first column moves to 0x99 (2131165337 - 2131165184 = 153). The row
	 * above ends with res7f0803c0 and has only fourteen fields, so the fifteen-per-row pattern
	 * shifts by one position here.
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

	public static int res7f08038b = 2131166091;

	public static int res7f0803c2 = 2131166146;

	public static int res7f08009b = 2131165339;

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

	public static int res7f080323 = 2131165987;

	public static int res7f080357 = 2131166039;

	public static int res7f080390 = 2131166096;

	public static int res7f0803c7 = 2131166151;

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
	 * The low part falls back to 0x5e here (2131165278 - 2131165184 = 94). This is the smallest
	 * value in the class, even though it is declared well past the middle. Any minimum or maximum
	 * must be taken over all fields, not the first or last declared.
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

	public static int res7f08006e = 2131165294;

	public static int res7f0800b0 = 2131165360;

	public static int res7f080104 = 2131165444;

	public static int res7f080138 = 2131165496;

	public static int res7f08016c = 2131165548;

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
	 * This is the last field declared, with value 2131166180 = 0x7f0703e4, which is not the
	 * largest. The largest value is res7f0803ee at 2131166190 = 0x7f0703ee. Across the whole class
	 * the low parts stay between 0x5e and 0x3ee, so every value lies between 2131165278 and
	 * 2131166190.
	 */
	public static int res7f0803e4 = 2131166180;

}
