/*
 * Holds uninstantiable, ascending-ordered named int constants, each public static final with a
 * literal value, read by other code through its name.
 */
package com.daldelor.extendedcalendarview;

/**
 * Final with a private constructor, so the class exists only as a namespace for its static
 * constant fields.
 */
public final class IdResources {
	/**
	 * Each value equals 2131290000 plus the four-digit name suffix. For example, 2131290000 + 6281
	 * = 2131296281. As compile-time constants, these values are inlined into callers and need
	 * recompiling there after any change.
	 */
	public static final int id6281 = 2131296281;

	public static final int id6282 = 2131296282;

	public static final int id6283 = 2131296283;

	public static final int id6284 = 2131296284;

	public static final int id6285 = 2131296285;

	public static final int id6286 = 2131296286;

	public static final int id6287 = 2131296287;

	public static final int id6288 = 2131296288;

	public static final int id6289 = 2131296289;

	public static final int id6290 = 2131296290;

	public static final int id6291 = 2131296291;

	public static final int id6292 = 2131296292;

	public static final int id6293 = 2131296293;

	public static final int id6294 = 2131296294;

	public static final int id6295 = 2131296295;

	public static final int id6296 = 2131296296;

	public static final int id6297 = 2131296297;

	/**
	 * From id6297 the numbering moves to id6300. Values here rise strictly from top to bottom with
	 * gaps, so a new constant can be slotted in by value order.
	 */
	public static final int id6300 = 2131296300;

	public static final int id6303 = 2131296303;

	public static final int id6304 = 2131296304;

	public static final int id6305 = 2131296305;

	public static final int id6306 = 2131296306;

	public static final int id6315 = 2131296315;

	public static final int id6319 = 2131296319;

	public static final int id6321 = 2131296321;

	public static final int id6351 = 2131296351;

	public static final int id6376 = 2131296376;

	public static final int id6394 = 2131296394;

	public static final int id6396 = 2131296396;

	public static final int id6419 = 2131296419;

	public static final int id6427 = 2131296427;

	public static final int id6428 = 2131296428;

	public static final int id6430 = 2131296430;

	public static final int id6431 = 2131296431;

	public static final int id6548 = 2131296548;

	public static final int id6549 = 2131296549;

	public static final int id6550 = 2131296550;

	public static final int id6558 = 2131296558;

	public static final int id6559 = 2131296559;

	public static final int id6574 = 2131296574;

	public static final int id6576 = 2131296576;

	public static final int id6582 = 2131296582;

	public static final int id6586 = 2131296586;

	public static final int id6592 = 2131296592;

	public static final int id6593 = 2131296593;

	public static final int id6594 = 2131296594;

	public static final int id6595 = 2131296595;

	public static final int id6596 = 2131296596;

	public static final int id6597 = 2131296597;

	public static final int id6598 = 2131296598;

	/**
	 * The values jump from 2131296598 to 2131296925, and no field in this class holds anything
	 * between them. Callers depend only on each exact literal.
	 */
	public static final int id6925 = 2131296925;

	public static final int id6926 = 2131296926;

	public static final int id6997 = 2131296997;

	public static final int id6999 = 2131296999;

	public static final int id7000 = 2131297000;

	public static final int id7005 = 2131297005;

	public static final int id7010 = 2131297010;

	public static final int id7377 = 2131297377;

	public static final int id7378 = 2131297378;

	public static final int id7381 = 2131297381;

	public static final int id7394 = 2131297394;

	public static final int id7395 = 2131297395;

	public static final int id7396 = 2131297396;

	public static final int id7397 = 2131297397;

	public static final int id7398 = 2131297398;

	public static final int id7407 = 2131297407;

	public static final int id7446 = 2131297446;

	public static final int id7447 = 2131297447;

	public static final int id7467 = 2131297467;

	public static final int id7472 = 2131297472;

	public static final int id7473 = 2131297473;

	public static final int id7474 = 2131297474;

	public static final int id7475 = 2131297475;

	public static final int id7527 = 2131297527;

	public static final int id7531 = 2131297531;

	public static final int id7532 = 2131297532;

	public static final int id7533 = 2131297533;

	public static final int id7541 = 2131297541;

	public static final int id7542 = 2131297542;

	public static final int id7543 = 2131297543;

	public static final int id7544 = 2131297544;

	public static final int id7545 = 2131297545;

	public static final int id7546 = 2131297546;

	public static final int id7547 = 2131297547;

	public static final int id7548 = 2131297548;

	public static final int id7549 = 2131297549;

	public static final int id7550 = 2131297550;

	public static final int id7551 = 2131297551;

	public static final int id7558 = 2131297558;

	public static final int id7566 = 2131297566;

	public static final int id7570 = 2131297570;

	public static final int id7571 = 2131297571;

	public static final int id7572 = 2131297572;

	public static final int id7573 = 2131297573;

	public static final int id7574 = 2131297574;

	public static final int id7575 = 2131297575;

	public static final int id7578 = 2131297578;

	public static final int id7579 = 2131297579;

	public static final int id7584 = 2131297584;

	public static final int id7585 = 2131297585;

	public static final int id7603 = 2131297603;

	public static final int id7605 = 2131297605;

	public static final int id7606 = 2131297606;

	public static final int id7607 = 2131297607;

	public static final int id7608 = 2131297608;

	public static final int id7622 = 2131297622;

	public static final int id7623 = 2131297623;

	public static final int id7624 = 2131297624;

	public static final int id7649 = 2131297649;

	public static final int id7653 = 2131297653;

	public static final int id7656 = 2131297656;

	public static final int id7661 = 2131297661;

	/**
	 * This is another wide step, from 7661 to 8319. Each field's value still matches its name
	 * suffix, so 2131290000 + 8319 = 2131298319.
	 */
	public static final int id8319 = 2131298319;

	public static final int id8320 = 2131298320;

	/**
	 * This is the largest value in the class, 16185279 under Integer.MAX_VALUE, so it fits a
	 * positive int.
	 */
	public static final int id8368 = 2131298368;

	/**
	 * Prevents instantiation from outside the class. Access goes through static fields only.
	 */
	private IdResources() {
	}
}
