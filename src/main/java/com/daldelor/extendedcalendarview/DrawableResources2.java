/*
 * Holds several hundred named int constants in an uninstantiable holder, each declared public
 * static final with a literal, so other code reads a fixed number through a name, with no methods,
 * no instance state and no call order to observe.
 */
package com.daldelor.extendedcalendarview;

/**
 * Declared final so no subclass can exist. With the private constructor at the bottom, the class
 * can only be used through its static fields, which need no instance and no setup beforehand.
 */
public final class DrawableResources2 {
	/**
	 * Each field is a constant variable, meaning a static final primitive set from a literal.
	 * Javac therefore copies 2131689477 straight into every class that reads it. Code compiled
	 * against an old value keeps that old value until it is recompiled after a change here.
	 * Reading the field also does not trigger initialization of this class.
	 */
	public static final int drawable477 = 2131689477;

	/**
	 * Name and value share trailing digits: 2131689478 minus 2131689000 gives 478, matching
	 * drawable478. Every field in this class follows that rule, so the value can be found from the
	 * name alone. Keep the two in step when editing.
	 */
	public static final int drawable478 = 2131689478;

	public static final int drawable479 = 2131689479;

	public static final int drawable480 = 2131689480;

	/**
	 * After drawable481 the numbering jumps to 493. No field here uses the eleven values
	 * 2131689482 through 2131689492. A constant added with one of those values would not collide
	 * with any declared in this class.
	 */
	public static final int drawable481 = 2131689481;

	public static final int drawable493 = 2131689493;

	public static final int drawable494 = 2131689494;

	public static final int drawable495 = 2131689495;

	public static final int drawable496 = 2131689496;

	public static final int drawable497 = 2131689497;

	public static final int drawable498 = 2131689498;

	public static final int drawable499 = 2131689499;

	/**
	 * drawable501 sits above drawable500. Source order has no effect here, because each
	 * initializer is a literal with no forward reference. Reordering these lines leaves every
	 * value unchanged.
	 */
	public static final int drawable501 = 2131689501;

	public static final int drawable500 = 2131689500;

	public static final int drawable502 = 2131689502;

	public static final int drawable503 = 2131689503;

	public static final int drawable504 = 2131689504;

	public static final int drawable505 = 2131689505;

	public static final int drawable506 = 2131689506;

	public static final int drawable507 = 2131689507;

	public static final int drawable508 = 2131689508;

	/**
	 * Because these are compile-time constants, they can serve as case labels in a switch or as
	 * annotation element values. Two fields with the same value used as labels in one switch would
	 * fail to compile as duplicate labels.
	 */
	public static final int drawable509 = 2131689509;

	public static final int drawable510 = 2131689510;

	public static final int drawable511 = 2131689511;

	public static final int drawable512 = 2131689512;

	public static final int drawable513 = 2131689513;

	public static final int drawable514 = 2131689514;

	public static final int drawable515 = 2131689515;

	public static final int drawable516 = 2131689516;

	public static final int drawable517 = 2131689517;

	public static final int drawable518 = 2131689518;

	public static final int drawable519 = 2131689519;

	public static final int drawable520 = 2131689520;

	public static final int drawable521 = 2131689521;

	public static final int drawable522 = 2131689522;

	public static final int drawable523 = 2131689523;

	public static final int drawable524 = 2131689524;

	public static final int drawable525 = 2131689525;

	public static final int drawable526 = 2131689526;

	public static final int drawable527 = 2131689527;

	public static final int drawable528 = 2131689528;

	public static final int drawable529 = 2131689529;

	public static final int drawable530 = 2131689530;

	public static final int drawable531 = 2131689531;

	public static final int drawable532 = 2131689532;

	public static final int drawable533 = 2131689533;

	public static final int drawable534 = 2131689534;

	public static final int drawable535 = 2131689535;

	public static final int drawable536 = 2131689536;

	public static final int drawable537 = 2131689537;

	public static final int drawable538 = 2131689538;

	public static final int drawable539 = 2131689539;

	public static final int drawable540 = 2131689540;

	public static final int drawable541 = 2131689541;

	public static final int drawable542 = 2131689542;

	public static final int drawable543 = 2131689543;

	public static final int drawable544 = 2131689544;

	public static final int drawable545 = 2131689545;

	public static final int drawable546 = 2131689546;

	public static final int drawable547 = 2131689547;

	public static final int drawable548 = 2131689548;

	public static final int drawable549 = 2131689549;

	/**
	 * The run from 564 to 570 is declared before 550 to 563 below it. A check for an existing
	 * value must scan the whole class, not rely on ascending order, since declarations here are
	 * not sorted.
	 */
	public static final int drawable564 = 2131689564;

	public static final int drawable565 = 2131689565;

	public static final int drawable566 = 2131689566;

	public static final int drawable567 = 2131689567;

	public static final int drawable568 = 2131689568;

	public static final int drawable569 = 2131689569;

	public static final int drawable570 = 2131689570;

	public static final int drawable550 = 2131689550;

	public static final int drawable551 = 2131689551;

	public static final int drawable552 = 2131689552;

	/**
	 * drawable556 comes ahead of 553 through 555. Its value, 2131689000 plus 556, is still unique,
	 * because no two names in this class share a suffix and each value is built from its suffix.
	 */
	public static final int drawable556 = 2131689556;

	public static final int drawable553 = 2131689553;

	public static final int drawable554 = 2131689554;

	public static final int drawable555 = 2131689555;

	public static final int drawable557 = 2131689557;

	public static final int drawable558 = 2131689558;

	public static final int drawable559 = 2131689559;

	public static final int drawable563 = 2131689563;

	public static final int drawable560 = 2131689560;

	public static final int drawable561 = 2131689561;

	public static final int drawable562 = 2131689562;

	/**
	 * drawable575 precedes 571 to 574. Like the other out-of-order entries, this affects only
	 * reading order. Callers see the literal 2131689575, not a position in the list.
	 */
	public static final int drawable575 = 2131689575;

	public static final int drawable571 = 2131689571;

	public static final int drawable572 = 2131689572;

	public static final int drawable573 = 2131689573;

	public static final int drawable574 = 2131689574;

	public static final int drawable576 = 2131689576;

	public static final int drawable577 = 2131689577;

	public static final int drawable578 = 2131689578;

	public static final int drawable579 = 2131689579;

	public static final int drawable580 = 2131689580;

	public static final int drawable581 = 2131689581;

	public static final int drawable582 = 2131689582;

	/**
	 * drawable587 is placed before 583 to 586. The number a caller gets still comes only from its
	 * own literal, so moving the line changes nothing that compiled code sees.
	 */
	public static final int drawable587 = 2131689587;

	public static final int drawable583 = 2131689583;

	public static final int drawable584 = 2131689584;

	public static final int drawable585 = 2131689585;

	public static final int drawable586 = 2131689586;

	public static final int drawable588 = 2131689588;

	public static final int drawable589 = 2131689589;

	public static final int drawable590 = 2131689590;

	public static final int drawable591 = 2131689591;

	public static final int drawable592 = 2131689592;

	public static final int drawable593 = 2131689593;

	public static final int drawable594 = 2131689594;

	public static final int drawable595 = 2131689595;

	public static final int drawable596 = 2131689596;

	public static final int drawable597 = 2131689597;

	public static final int drawable598 = 2131689598;

	public static final int drawable599 = 2131689599;

	public static final int drawable600 = 2131689600;

	public static final int drawable601 = 2131689601;

	public static final int drawable602 = 2131689602;

	/**
	 * drawable608 and drawable609 sit above 603 to 607. Duplicate detection therefore cannot stop
	 * at the first larger number while scanning down.
	 */
	public static final int drawable608 = 2131689608;

	public static final int drawable609 = 2131689609;

	public static final int drawable603 = 2131689603;

	public static final int drawable604 = 2131689604;

	public static final int drawable605 = 2131689605;

	public static final int drawable606 = 2131689606;

	public static final int drawable607 = 2131689607;

	public static final int drawable610 = 2131689610;

	public static final int drawable611 = 2131689611;

	public static final int drawable612 = 2131689612;

	public static final int drawable613 = 2131689613;

	public static final int drawable614 = 2131689614;

	public static final int drawable615 = 2131689615;

	public static final int drawable616 = 2131689616;

	public static final int drawable617 = 2131689617;

	public static final int drawable618 = 2131689618;

	public static final int drawable619 = 2131689619;

	public static final int drawable620 = 2131689620;

	public static final int drawable621 = 2131689621;

	public static final int drawable622 = 2131689622;

	public static final int drawable623 = 2131689623;

	public static final int drawable624 = 2131689624;

	public static final int drawable625 = 2131689625;

	public static final int drawable626 = 2131689626;

	public static final int drawable627 = 2131689627;

	public static final int drawable628 = 2131689628;

	public static final int drawable629 = 2131689629;

	public static final int drawable630 = 2131689630;

	public static final int drawable631 = 2131689631;

	public static final int drawable632 = 2131689632;

	public static final int drawable633 = 2131689633;

	public static final int drawable634 = 2131689634;

	public static final int drawable635 = 2131689635;

	public static final int drawable636 = 2131689636;

	public static final int drawable637 = 2131689637;

	public static final int drawable638 = 2131689638;

	public static final int drawable639 = 2131689639;

	public static final int drawable640 = 2131689640;

	public static final int drawable641 = 2131689641;

	public static final int drawable642 = 2131689642;

	public static final int drawable643 = 2131689643;

	public static final int drawable644 = 2131689644;

	public static final int drawable645 = 2131689645;

	public static final int drawable646 = 2131689646;

	public static final int drawable647 = 2131689647;

	/**
	 * The names jump from 647 to 667 here. No field in this class holds 2131689648 through
	 * 2131689666, which is nineteen consecutive values.
	 */
	public static final int drawable667 = 2131689667;

	public static final int drawable668 = 2131689668;

	public static final int drawable669 = 2131689669;

	public static final int drawable670 = 2131689670;

	public static final int drawable671 = 2131689671;

	public static final int drawable672 = 2131689672;

	public static final int drawable673 = 2131689673;

	public static final int drawable674 = 2131689674;

	public static final int drawable675 = 2131689675;

	public static final int drawable676 = 2131689676;

	public static final int drawable677 = 2131689677;

	public static final int drawable678 = 2131689678;

	public static final int drawable679 = 2131689679;

	public static final int drawable680 = 2131689680;

	public static final int drawable681 = 2131689681;

	public static final int drawable682 = 2131689682;

	/**
	 * drawable688 is declared before 683 to 687. Its literal 2131689688 still matches its name
	 * suffix, as every entry here does.
	 */
	public static final int drawable688 = 2131689688;

	public static final int drawable683 = 2131689683;

	public static final int drawable684 = 2131689684;

	public static final int drawable685 = 2131689685;

	public static final int drawable686 = 2131689686;

	public static final int drawable687 = 2131689687;

	public static final int drawable689 = 2131689689;

	public static final int drawable690 = 2131689690;

	/**
	 * After drawable690 the next is 694, so 2131689691 to 2131689693 are held by no field in this
	 * class.
	 */
	public static final int drawable694 = 2131689694;

	public static final int drawable695 = 2131689695;

	public static final int drawable696 = 2131689696;

	public static final int drawable697 = 2131689697;

	public static final int drawable698 = 2131689698;

	public static final int drawable699 = 2131689699;

	public static final int drawable700 = 2131689700;

	public static final int drawable701 = 2131689701;

	public static final int drawable702 = 2131689702;

	public static final int drawable703 = 2131689703;

	public static final int drawable704 = 2131689704;

	public static final int drawable705 = 2131689705;

	public static final int drawable706 = 2131689706;

	public static final int drawable707 = 2131689707;

	public static final int drawable708 = 2131689708;

	public static final int drawable709 = 2131689709;

	public static final int drawable710 = 2131689710;

	public static final int drawable711 = 2131689711;

	public static final int drawable712 = 2131689712;

	public static final int drawable713 = 2131689713;

	public static final int drawable714 = 2131689714;

	public static final int drawable715 = 2131689715;

	public static final int drawable716 = 2131689716;

	public static final int drawable717 = 2131689717;

	public static final int drawable718 = 2131689718;

	public static final int drawable719 = 2131689719;

	public static final int drawable720 = 2131689720;

	public static final int drawable721 = 2131689721;

	public static final int drawable722 = 2131689722;

	public static final int drawable723 = 2131689723;

	public static final int drawable724 = 2131689724;

	public static final int drawable725 = 2131689725;

	public static final int drawable726 = 2131689726;

	public static final int drawable727 = 2131689727;

	public static final int drawable728 = 2131689728;

	public static final int drawable729 = 2131689729;

	public static final int drawable730 = 2131689730;

	public static final int drawable731 = 2131689731;

	public static final int drawable732 = 2131689732;

	public static final int drawable733 = 2131689733;

	public static final int drawable734 = 2131689734;

	public static final int drawable735 = 2131689735;

	public static final int drawable736 = 2131689736;

	public static final int drawable737 = 2131689737;

	public static final int drawable738 = 2131689738;

	public static final int drawable739 = 2131689739;

	public static final int drawable740 = 2131689740;

	public static final int drawable741 = 2131689741;

	public static final int drawable742 = 2131689742;

	public static final int drawable743 = 2131689743;

	public static final int drawable744 = 2131689744;

	public static final int drawable745 = 2131689745;

	public static final int drawable746 = 2131689746;

	public static final int drawable747 = 2131689747;

	public static final int drawable748 = 2131689748;

	public static final int drawable749 = 2131689749;

	public static final int drawable750 = 2131689750;

	public static final int drawable751 = 2131689751;

	/**
	 * Numbering skips from 751 to 754, leaving 2131689752 and 2131689753 unused by any field here.
	 */
	public static final int drawable754 = 2131689754;

	public static final int drawable755 = 2131689755;

	public static final int drawable756 = 2131689756;

	/**
	 * The block 782 to 788 is declared ahead of 758 to 778. Code reading drawable782 gets
	 * 2131689782 regardless of where the line sits.
	 */
	public static final int drawable782 = 2131689782;

	public static final int drawable783 = 2131689783;

	public static final int drawable784 = 2131689784;

	public static final int drawable785 = 2131689785;

	public static final int drawable786 = 2131689786;

	public static final int drawable787 = 2131689787;

	public static final int drawable788 = 2131689788;

	public static final int drawable758 = 2131689758;

	public static final int drawable759 = 2131689759;

	public static final int drawable760 = 2131689760;

	public static final int drawable761 = 2131689761;

	public static final int drawable762 = 2131689762;

	/**
	 * drawable765 precedes 763 and 764, and below, 770 and 776 also precede lower neighbours.
	 * Out-of-order pairs like these are scattered through the class.
	 */
	public static final int drawable765 = 2131689765;

	public static final int drawable763 = 2131689763;

	public static final int drawable764 = 2131689764;

	public static final int drawable766 = 2131689766;

	public static final int drawable767 = 2131689767;

	public static final int drawable770 = 2131689770;

	public static final int drawable768 = 2131689768;

	public static final int drawable769 = 2131689769;

	public static final int drawable771 = 2131689771;

	public static final int drawable772 = 2131689772;

	public static final int drawable773 = 2131689773;

	public static final int drawable776 = 2131689776;

	public static final int drawable774 = 2131689774;

	public static final int drawable775 = 2131689775;

	public static final int drawable777 = 2131689777;

	public static final int drawable778 = 2131689778;

	/**
	 * The next block starts at 795. No field here uses 2131689779 to 2131689781 or 2131689789 to
	 * 2131689794.
	 */
	public static final int drawable795 = 2131689795;

	public static final int drawable796 = 2131689796;

	public static final int drawable797 = 2131689797;

	public static final int drawable798 = 2131689798;

	public static final int drawable799 = 2131689799;

	public static final int drawable800 = 2131689800;

	public static final int drawable801 = 2131689801;

	public static final int drawable802 = 2131689802;

	public static final int drawable803 = 2131689803;

	public static final int drawable804 = 2131689804;

	public static final int drawable805 = 2131689805;

	public static final int drawable806 = 2131689806;

	/**
	 * drawable812 and drawable813 are declared before 807 to 811. The rule that value equals
	 * 2131689000 plus suffix holds for them too.
	 */
	public static final int drawable812 = 2131689812;

	public static final int drawable813 = 2131689813;

	public static final int drawable807 = 2131689807;

	public static final int drawable808 = 2131689808;

	public static final int drawable809 = 2131689809;

	public static final int drawable810 = 2131689810;

	public static final int drawable811 = 2131689811;

	public static final int drawable814 = 2131689814;

	public static final int drawable815 = 2131689815;

	public static final int drawable816 = 2131689816;

	public static final int drawable817 = 2131689817;

	public static final int drawable818 = 2131689818;

	public static final int drawable819 = 2131689819;

	public static final int drawable820 = 2131689820;

	public static final int drawable821 = 2131689821;

	public static final int drawable822 = 2131689822;

	public static final int drawable823 = 2131689823;

	public static final int drawable824 = 2131689824;

	public static final int drawable825 = 2131689825;

	public static final int drawable826 = 2131689826;

	public static final int drawable827 = 2131689827;

	public static final int drawable828 = 2131689828;

	public static final int drawable829 = 2131689829;

	public static final int drawable830 = 2131689830;

	public static final int drawable831 = 2131689831;

	public static final int drawable832 = 2131689832;

	public static final int drawable833 = 2131689833;

	public static final int drawable834 = 2131689834;

	public static final int drawable835 = 2131689835;

	public static final int drawable836 = 2131689836;

	public static final int drawable837 = 2131689837;

	public static final int drawable838 = 2131689838;

	public static final int drawable839 = 2131689839;

	public static final int drawable840 = 2131689840;

	public static final int drawable841 = 2131689841;

	public static final int drawable842 = 2131689842;

	public static final int drawable843 = 2131689843;

	public static final int drawable844 = 2131689844;

	public static final int drawable845 = 2131689845;

	public static final int drawable846 = 2131689846;

	public static final int drawable847 = 2131689847;

	public static final int drawable848 = 2131689848;

	public static final int drawable849 = 2131689849;

	public static final int drawable850 = 2131689850;

	public static final int drawable851 = 2131689851;

	public static final int drawable852 = 2131689852;

	public static final int drawable853 = 2131689853;

	public static final int drawable854 = 2131689854;

	public static final int drawable855 = 2131689855;

	public static final int drawable856 = 2131689856;

	public static final int drawable857 = 2131689857;

	public static final int drawable858 = 2131689858;

	public static final int drawable859 = 2131689859;

	public static final int drawable860 = 2131689860;

	public static final int drawable861 = 2131689861;

	public static final int drawable862 = 2131689862;

	public static final int drawable863 = 2131689863;

	public static final int drawable864 = 2131689864;

	public static final int drawable865 = 2131689865;

	public static final int drawable866 = 2131689866;

	public static final int drawable867 = 2131689867;

	public static final int drawable868 = 2131689868;

	/**
	 * This is the largest value in the class. It sits 15793777 below Integer.MAX_VALUE (2147483647
	 * minus 2131689870), so every literal here fits a positive int. The class skips 869, jumping
	 * straight from 868 to 870.
	 */
	public static final int drawable870 = 2131689870;

	/**
	 * Private, so no code outside this class can create an instance. The class has no instance
	 * members for one to use anyway.
	 */
	private DrawableResources2() {
	}
}
