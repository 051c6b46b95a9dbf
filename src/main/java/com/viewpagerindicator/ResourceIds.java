/*
 * Holds a flat set of int constants, each named after its own value, in a final class that cannot
 * be instantiated or extended, so other code reads them only as static fields. Every field is a
 * compile-time constant, so javac copies the literal into each class that references it. A changed
 * value therefore reaches already compiled callers only after they are rebuilt. The declaration
 * order is not numeric: runs of mostly ascending values are broken by lone lower values and by
 * entries placed out of sequence, so find a constant by its name or value, not by its position.
 */
package com.viewpagerindicator;

/** Android resource id constants used by the view pager indicator. */
public final class ResourceIds {
  /**
   * The private constructor, with the final class, leaves static access as the only way to use
   * these fields; nothing in the class calls it.
   */
  private ResourceIds() {}

  /**
   * Each name is the prefix resId followed by the exact decimal value, so a changed value needs a
   * matching rename, and every reference must follow, or the name will misstate what it holds.
   * This run rises by one per line from 2131689516 to 2131689541, picking up directly after
   * 2131689515, the last field declared at the bottom of the class.
   */
  public static final int resId2131689516 = 2131689516;

  public static final int resId2131689517 = 2131689517;

  public static final int resId2131689518 = 2131689518;

  public static final int resId2131689519 = 2131689519;

  public static final int resId2131689520 = 2131689520;

  public static final int resId2131689521 = 2131689521;

  public static final int resId2131689522 = 2131689522;

  public static final int resId2131689523 = 2131689523;

  public static final int resId2131689524 = 2131689524;

  public static final int resId2131689525 = 2131689525;

  public static final int resId2131689526 = 2131689526;

  public static final int resId2131689527 = 2131689527;

  public static final int resId2131689528 = 2131689528;

  public static final int resId2131689529 = 2131689529;

  public static final int resId2131689530 = 2131689530;

  public static final int resId2131689531 = 2131689531;

  public static final int resId2131689532 = 2131689532;

  public static final int resId2131689533 = 2131689533;

  public static final int resId2131689534 = 2131689534;

  public static final int resId2131689535 = 2131689535;

  public static final int resId2131689536 = 2131689536;

  public static final int resId2131689537 = 2131689537;

  public static final int resId2131689538 = 2131689538;

  public static final int resId2131689539 = 2131689539;

  public static final int resId2131689540 = 2131689540;

  public static final int resId2131689541 = 2131689541;

  /**
   * This value is far below its neighbours and starts no run of its own. It is the first of
   * several lone lower values that separate the larger runs, which is one reason the surrounding
   * order cannot be treated as sorted.
   */
  public static final int resId2131689477 = 2131689477;

  /**
   * The values go 2131689560 to 2131689562, then jump to 2131689575 before falling back to
   * 2131689571, so a scan for a value in this block must not stop at the first step backwards.
   */
  public static final int resId2131689560 = 2131689560;

  public static final int resId2131689561 = 2131689561;

  public static final int resId2131689562 = 2131689562;

  public static final int resId2131689575 = 2131689575;

  public static final int resId2131689571 = 2131689571;

  public static final int resId2131689572 = 2131689572;

  public static final int resId2131689573 = 2131689573;

  public static final int resId2131689574 = 2131689574;

  public static final int resId2131689576 = 2131689576;

  public static final int resId2131689577 = 2131689577;

  public static final int resId2131689578 = 2131689578;

  public static final int resId2131689579 = 2131689579;

  public static final int resId2131689580 = 2131689580;

  public static final int resId2131689581 = 2131689581;

  public static final int resId2131689582 = 2131689582;

  /**
   * 2131689587 sits between 2131689582 and 2131689583, ahead of 2131689583 to 2131689586, which
   * come after it numerically.
   */
  public static final int resId2131689587 = 2131689587;

  public static final int resId2131689583 = 2131689583;

  public static final int resId2131689584 = 2131689584;

  public static final int resId2131689585 = 2131689585;

  public static final int resId2131689586 = 2131689586;

  public static final int resId2131689588 = 2131689588;

  public static final int resId2131689589 = 2131689589;

  public static final int resId2131689590 = 2131689590;

  public static final int resId2131689591 = 2131689591;

  public static final int resId2131689592 = 2131689592;

  public static final int resId2131689593 = 2131689593;

  /**
   * The values drop here from 2131689593 back to 2131689542, so this run continues upward from
   * where the first run ended rather than from the previous line.
   */
  public static final int resId2131689542 = 2131689542;

  public static final int resId2131689543 = 2131689543;

  public static final int resId2131689544 = 2131689544;

  public static final int resId2131689545 = 2131689545;

  public static final int resId2131689546 = 2131689546;

  public static final int resId2131689547 = 2131689547;

  public static final int resId2131689548 = 2131689548;

  public static final int resId2131689549 = 2131689549;

  /**
   * Another jump, to 2131689564 through 2131689570; the values from 2131689550 upward are declared
   * after this short run.
   */
  public static final int resId2131689564 = 2131689564;

  public static final int resId2131689565 = 2131689565;

  public static final int resId2131689566 = 2131689566;

  public static final int resId2131689567 = 2131689567;

  public static final int resId2131689568 = 2131689568;

  public static final int resId2131689569 = 2131689569;

  public static final int resId2131689570 = 2131689570;

  public static final int resId2131689550 = 2131689550;

  public static final int resId2131689551 = 2131689551;

  public static final int resId2131689552 = 2131689552;

  /**
   * 2131689556 is declared ahead of 2131689553 to 2131689555, so this short block is not ascending
   * either.
   */
  public static final int resId2131689556 = 2131689556;

  public static final int resId2131689553 = 2131689553;

  public static final int resId2131689554 = 2131689554;

  public static final int resId2131689555 = 2131689555;

  public static final int resId2131689557 = 2131689557;

  public static final int resId2131689558 = 2131689558;

  public static final int resId2131689559 = 2131689559;

  /**
   * 2131689563 closes this block on its own, after 2131689559, filling the step between that value
   * and 2131689564 declared above.
   */
  public static final int resId2131689563 = 2131689563;

  /**
   * A lone lower value again, one more than the lone value declared after the first run; the same
   * pattern repeats at each later break in the class.
   */
  public static final int resId2131689478 = 2131689478;

  /**
   * A new run from 2131689620 to 2131689645, declared before the lower values 2131689594 onward
   * that follow it.
   */
  public static final int resId2131689620 = 2131689620;

  public static final int resId2131689621 = 2131689621;

  public static final int resId2131689622 = 2131689622;

  public static final int resId2131689623 = 2131689623;

  public static final int resId2131689624 = 2131689624;

  public static final int resId2131689625 = 2131689625;

  public static final int resId2131689626 = 2131689626;

  public static final int resId2131689627 = 2131689627;

  public static final int resId2131689628 = 2131689628;

  public static final int resId2131689629 = 2131689629;

  public static final int resId2131689630 = 2131689630;

  public static final int resId2131689631 = 2131689631;

  public static final int resId2131689632 = 2131689632;

  public static final int resId2131689633 = 2131689633;

  public static final int resId2131689634 = 2131689634;

  public static final int resId2131689635 = 2131689635;

  public static final int resId2131689636 = 2131689636;

  public static final int resId2131689637 = 2131689637;

  public static final int resId2131689638 = 2131689638;

  public static final int resId2131689639 = 2131689639;

  public static final int resId2131689640 = 2131689640;

  public static final int resId2131689641 = 2131689641;

  public static final int resId2131689642 = 2131689642;

  public static final int resId2131689643 = 2131689643;

  public static final int resId2131689644 = 2131689644;

  public static final int resId2131689645 = 2131689645;

  /**
   * The values fall back to 2131689594 and rise by one up to 2131689602, below the run declared
   * just above.
   */
  public static final int resId2131689594 = 2131689594;

  public static final int resId2131689595 = 2131689595;

  public static final int resId2131689596 = 2131689596;

  public static final int resId2131689597 = 2131689597;

  public static final int resId2131689598 = 2131689598;

  public static final int resId2131689599 = 2131689599;

  public static final int resId2131689600 = 2131689600;

  public static final int resId2131689601 = 2131689601;

  public static final int resId2131689602 = 2131689602;

  /**
   * 2131689608 and 2131689609 are placed before 2131689603 to 2131689607, then the run resumes at
   * 2131689610 and ends at 2131689619.
   */
  public static final int resId2131689608 = 2131689608;

  public static final int resId2131689609 = 2131689609;

  public static final int resId2131689603 = 2131689603;

  public static final int resId2131689604 = 2131689604;

  public static final int resId2131689605 = 2131689605;

  public static final int resId2131689606 = 2131689606;

  public static final int resId2131689607 = 2131689607;

  public static final int resId2131689610 = 2131689610;

  public static final int resId2131689611 = 2131689611;

  public static final int resId2131689612 = 2131689612;

  public static final int resId2131689613 = 2131689613;

  public static final int resId2131689614 = 2131689614;

  public static final int resId2131689615 = 2131689615;

  public static final int resId2131689616 = 2131689616;

  public static final int resId2131689617 = 2131689617;

  public static final int resId2131689618 = 2131689618;

  public static final int resId2131689619 = 2131689619;

  /**
   * The next lone lower value, one more than the previous lone value.
   */
  public static final int resId2131689479 = 2131689479;

  /**
   * This run covers 2131689694 to 2131689719 and is declared before the lower values 2131689646
   * onward that follow it.
   */
  public static final int resId2131689694 = 2131689694;

  public static final int resId2131689695 = 2131689695;

  public static final int resId2131689696 = 2131689696;

  public static final int resId2131689697 = 2131689697;

  public static final int resId2131689698 = 2131689698;

  public static final int resId2131689699 = 2131689699;

  public static final int resId2131689700 = 2131689700;

  public static final int resId2131689701 = 2131689701;

  public static final int resId2131689702 = 2131689702;

  public static final int resId2131689703 = 2131689703;

  public static final int resId2131689704 = 2131689704;

  public static final int resId2131689705 = 2131689705;

  public static final int resId2131689706 = 2131689706;

  public static final int resId2131689707 = 2131689707;

  public static final int resId2131689708 = 2131689708;

  public static final int resId2131689709 = 2131689709;

  public static final int resId2131689710 = 2131689710;

  public static final int resId2131689711 = 2131689711;

  public static final int resId2131689712 = 2131689712;

  public static final int resId2131689713 = 2131689713;

  public static final int resId2131689714 = 2131689714;

  public static final int resId2131689715 = 2131689715;

  public static final int resId2131689716 = 2131689716;

  public static final int resId2131689717 = 2131689717;

  public static final int resId2131689718 = 2131689718;

  public static final int resId2131689719 = 2131689719;

  public static final int resId2131689646 = 2131689646;

  public static final int resId2131689647 = 2131689647;

  /**
   * After 2131689646 and 2131689647 the values jump to 2131689667 and then rise by one to
   * 2131689682.
   */
  public static final int resId2131689667 = 2131689667;

  public static final int resId2131689668 = 2131689668;

  public static final int resId2131689669 = 2131689669;

  public static final int resId2131689670 = 2131689670;

  public static final int resId2131689671 = 2131689671;

  public static final int resId2131689672 = 2131689672;

  public static final int resId2131689673 = 2131689673;

  public static final int resId2131689674 = 2131689674;

  public static final int resId2131689675 = 2131689675;

  public static final int resId2131689676 = 2131689676;

  public static final int resId2131689677 = 2131689677;

  public static final int resId2131689678 = 2131689678;

  public static final int resId2131689679 = 2131689679;

  public static final int resId2131689680 = 2131689680;

  public static final int resId2131689681 = 2131689681;

  public static final int resId2131689682 = 2131689682;

  /**
   * 2131689688 is declared before 2131689683 to 2131689687, and 2131689689 and 2131689690 follow
   * after them.
   */
  public static final int resId2131689688 = 2131689688;

  public static final int resId2131689683 = 2131689683;

  public static final int resId2131689684 = 2131689684;

  public static final int resId2131689685 = 2131689685;

  public static final int resId2131689686 = 2131689686;

  public static final int resId2131689687 = 2131689687;

  public static final int resId2131689689 = 2131689689;

  public static final int resId2131689690 = 2131689690;

  /**
   * A lone lower value once more, one above the previous one.
   */
  public static final int resId2131689480 = 2131689480;

  /**
   * The run here rises from 2131689746 to 2131689752 and then steps by two to 2131689754, so
   * consecutive lines do not always differ by one.
   */
  public static final int resId2131689746 = 2131689746;

  public static final int resId2131689747 = 2131689747;

  public static final int resId2131689748 = 2131689748;

  public static final int resId2131689749 = 2131689749;

  public static final int resId2131689750 = 2131689750;

  public static final int resId2131689751 = 2131689751;

  public static final int resId2131689752 = 2131689752;

  public static final int resId2131689754 = 2131689754;

  public static final int resId2131689755 = 2131689755;

  public static final int resId2131689756 = 2131689756;

  /**
   * A jump up to 2131689782 through 2131689788, after which the values fall back to 2131689758.
   */
  public static final int resId2131689782 = 2131689782;

  public static final int resId2131689783 = 2131689783;

  public static final int resId2131689784 = 2131689784;

  public static final int resId2131689785 = 2131689785;

  public static final int resId2131689786 = 2131689786;

  public static final int resId2131689787 = 2131689787;

  public static final int resId2131689788 = 2131689788;

  public static final int resId2131689758 = 2131689758;

  public static final int resId2131689759 = 2131689759;

  public static final int resId2131689760 = 2131689760;

  public static final int resId2131689761 = 2131689761;

  public static final int resId2131689762 = 2131689762;

  /**
   * 2131689765 appears between 2131689762 and 2131689763, ahead of its numeric place.
   */
  public static final int resId2131689765 = 2131689765;

  public static final int resId2131689763 = 2131689763;

  public static final int resId2131689764 = 2131689764;

  public static final int resId2131689766 = 2131689766;

  /**
   * The values drop again to 2131689720 and rise by one to 2131689745, filling the range below the
   * run that began with 2131689746.
   */
  public static final int resId2131689720 = 2131689720;

  public static final int resId2131689721 = 2131689721;

  public static final int resId2131689722 = 2131689722;

  public static final int resId2131689723 = 2131689723;

  public static final int resId2131689724 = 2131689724;

  public static final int resId2131689725 = 2131689725;

  public static final int resId2131689726 = 2131689726;

  public static final int resId2131689727 = 2131689727;

  public static final int resId2131689728 = 2131689728;

  public static final int resId2131689729 = 2131689729;

  public static final int resId2131689730 = 2131689730;

  public static final int resId2131689731 = 2131689731;

  public static final int resId2131689732 = 2131689732;

  public static final int resId2131689733 = 2131689733;

  public static final int resId2131689734 = 2131689734;

  public static final int resId2131689735 = 2131689735;

  public static final int resId2131689736 = 2131689736;

  public static final int resId2131689737 = 2131689737;

  public static final int resId2131689738 = 2131689738;

  public static final int resId2131689739 = 2131689739;

  public static final int resId2131689740 = 2131689740;

  public static final int resId2131689741 = 2131689741;

  public static final int resId2131689742 = 2131689742;

  public static final int resId2131689743 = 2131689743;

  public static final int resId2131689744 = 2131689744;

  public static final int resId2131689745 = 2131689745;

  /**
   * The last lone value in the step-by-one series; the next lone value jumps ahead instead of
   * rising by one.
   */
  public static final int resId2131689481 = 2131689481;

  /**
   * 2131689812 and 2131689813 are declared before 2131689807 to 2131689811, and the run then
   * continues from 2131689814 to 2131689832.
   */
  public static final int resId2131689812 = 2131689812;

  public static final int resId2131689813 = 2131689813;

  public static final int resId2131689807 = 2131689807;

  public static final int resId2131689808 = 2131689808;

  public static final int resId2131689809 = 2131689809;

  public static final int resId2131689810 = 2131689810;

  public static final int resId2131689811 = 2131689811;

  public static final int resId2131689814 = 2131689814;

  public static final int resId2131689815 = 2131689815;

  public static final int resId2131689816 = 2131689816;

  public static final int resId2131689817 = 2131689817;

  public static final int resId2131689818 = 2131689818;

  public static final int resId2131689819 = 2131689819;

  public static final int resId2131689820 = 2131689820;

  public static final int resId2131689821 = 2131689821;

  public static final int resId2131689822 = 2131689822;

  public static final int resId2131689823 = 2131689823;

  public static final int resId2131689824 = 2131689824;

  public static final int resId2131689825 = 2131689825;

  public static final int resId2131689826 = 2131689826;

  public static final int resId2131689827 = 2131689827;

  public static final int resId2131689828 = 2131689828;

  public static final int resId2131689829 = 2131689829;

  public static final int resId2131689830 = 2131689830;

  public static final int resId2131689831 = 2131689831;

  public static final int resId2131689832 = 2131689832;

  /**
   * Within this block 2131689770 comes right after 2131689767 and 2131689776 right after
   * 2131689773, each ahead of the values that fall between.
   */
  public static final int resId2131689767 = 2131689767;

  public static final int resId2131689770 = 2131689770;

  public static final int resId2131689768 = 2131689768;

  public static final int resId2131689769 = 2131689769;

  public static final int resId2131689771 = 2131689771;

  public static final int resId2131689772 = 2131689772;

  public static final int resId2131689773 = 2131689773;

  public static final int resId2131689776 = 2131689776;

  public static final int resId2131689774 = 2131689774;

  public static final int resId2131689775 = 2131689775;

  public static final int resId2131689777 = 2131689777;

  public static final int resId2131689778 = 2131689778;

  public static final int resId2131689779 = 2131689779;

  /**
   * The values jump from 2131689779 to 2131689794 and rise by one to 2131689806.
   */
  public static final int resId2131689794 = 2131689794;

  public static final int resId2131689795 = 2131689795;

  public static final int resId2131689796 = 2131689796;

  public static final int resId2131689797 = 2131689797;

  public static final int resId2131689798 = 2131689798;

  public static final int resId2131689799 = 2131689799;

  public static final int resId2131689800 = 2131689800;

  public static final int resId2131689801 = 2131689801;

  public static final int resId2131689802 = 2131689802;

  public static final int resId2131689803 = 2131689803;

  public static final int resId2131689804 = 2131689804;

  public static final int resId2131689805 = 2131689805;

  public static final int resId2131689806 = 2131689806;

  /**
   * This lone lower value is 2131689495, not one more than the previous lone value, and the values
   * after it rise from 2131689496 onward only in the block near the end of the class.
   */
  public static final int resId2131689495 = 2131689495;

  public static final int resId2131689859 = 2131689859;

  public static final int resId2131689860 = 2131689860;

  public static final int resId2131689861 = 2131689861;

  public static final int resId2131689862 = 2131689862;

  public static final int resId2131689863 = 2131689863;

  public static final int resId2131689864 = 2131689864;

  public static final int resId2131689865 = 2131689865;

  public static final int resId2131689866 = 2131689866;

  public static final int resId2131689867 = 2131689867;

  public static final int resId2131689868 = 2131689868;

  public static final int resId2131689869 = 2131689869;

  public static final int resId2131689870 = 2131689870;

  /**
   * 2131689871 is the largest value declared, still below Integer.MAX_VALUE of 2147483647, so
   * every literal here fits an int with no long suffix.
   */
  public static final int resId2131689871 = 2131689871;

  /**
   * The values fall back to 2131689833 and rise by one to 2131689858, below the run declared just
   * above.
   */
  public static final int resId2131689833 = 2131689833;

  public static final int resId2131689834 = 2131689834;

  public static final int resId2131689835 = 2131689835;

  public static final int resId2131689836 = 2131689836;

  public static final int resId2131689837 = 2131689837;

  public static final int resId2131689838 = 2131689838;

  public static final int resId2131689839 = 2131689839;

  public static final int resId2131689840 = 2131689840;

  public static final int resId2131689841 = 2131689841;

  public static final int resId2131689842 = 2131689842;

  public static final int resId2131689843 = 2131689843;

  public static final int resId2131689844 = 2131689844;

  public static final int resId2131689845 = 2131689845;

  public static final int resId2131689846 = 2131689846;

  public static final int resId2131689847 = 2131689847;

  public static final int resId2131689848 = 2131689848;

  public static final int resId2131689849 = 2131689849;

  public static final int resId2131689850 = 2131689850;

  public static final int resId2131689851 = 2131689851;

  public static final int resId2131689852 = 2131689852;

  public static final int resId2131689853 = 2131689853;

  public static final int resId2131689854 = 2131689854;

  public static final int resId2131689855 = 2131689855;

  public static final int resId2131689856 = 2131689856;

  public static final int resId2131689857 = 2131689857;

  public static final int resId2131689858 = 2131689858;

  /**
   * This closing run rises from 2131689496, one above the last lone value, to 2131689515.
   */
  public static final int resId2131689496 = 2131689496;

  public static final int resId2131689497 = 2131689497;

  public static final int resId2131689498 = 2131689498;

  public static final int resId2131689499 = 2131689499;

  /**
   * 2131689501 is declared before 2131689500, the only swap of two adjacent values in this run.
   */
  public static final int resId2131689501 = 2131689501;

  public static final int resId2131689500 = 2131689500;

  public static final int resId2131689502 = 2131689502;

  public static final int resId2131689503 = 2131689503;

  public static final int resId2131689504 = 2131689504;

  public static final int resId2131689505 = 2131689505;

  public static final int resId2131689506 = 2131689506;

  public static final int resId2131689507 = 2131689507;

  public static final int resId2131689508 = 2131689508;

  public static final int resId2131689509 = 2131689509;

  public static final int resId2131689510 = 2131689510;

  public static final int resId2131689511 = 2131689511;

  public static final int resId2131689512 = 2131689512;

  public static final int resId2131689513 = 2131689513;

  public static final int resId2131689514 = 2131689514;

  /**
   * This value is one below 2131689516, the first field in the class, so this run and the opening
   * run together form a continuous range across the two ends of the file.
   */
  public static final int resId2131689515 = 2131689515;
}
