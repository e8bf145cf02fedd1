/*
 * Gathers integer ids behind public static field names that other code reads through the class.
 * Most fields copy an R.string entry of jp.ralralia.ralralia.R, two copy an R.color entry, and a
 * large block of resNNN fields holds int literals whose digits repeat the field name. Values are
 * set once, in declaration order, when the class is initialized, and nothing in the class reads
 * them afterwards. Because every field is non-final, any code can reassign one, and every later
 * reader sees the change; turning an id into text or a color is left to the caller's Resources.
 */
package app.resources3;

/**
 * Abstract, so it cannot be created with new; it has no instance members, and all access goes
 * through the class name, as in ResourceIds2.ID_OK.
 */
public abstract class ResourceIds2 {
    // A manual account's balances (MTAccountBalancesActivity, AccountBalanceAdapter).
    public static int ID_ACCOUNT_BALANCES_TITLE = jp.ralralia.ralralia.R.string.account_balances_title;
    /**
     * Field names here are not the resource keys: ID_BALANCE_LABEL reads account_balance_label, so
     * search by the right-hand side when tracing a string from the resource files to the code that
     * uses it.
     */
    public static int ID_BALANCE_LABEL = jp.ralralia.ralralia.R.string.account_balance_label;
    /**
     * Reads account_balance_saving, one of three save keys together with the two fields below it.
     */
    public static int ID_SAVING_BALANCE = jp.ralralia.ralralia.R.string.account_balance_saving;
    /**
     * ID_BALANCE_SAVED and ID_SAVE_FAILED point to two separate resources, account_balance_saved
     * and account_balance_save_failed, so the two outcomes of a save can be worded apart.
     */
    public static int ID_BALANCE_SAVED = jp.ralralia.ralralia.R.string.account_balance_saved;
    public static int ID_SAVE_FAILED = jp.ralralia.ralralia.R.string.account_balance_save_failed;
    // The sign-up confirmation and error dialogs' texts (RegistrationConfirmDialog, RegistrationErrorDialog).
    public static int registrationConfirmMessage = jp.ralralia.ralralia.R.string.registration_confirm_message;
    /**
     * The confirm dialog has a positive label of its own but takes its negative label from the
     * shared cancel key on the next field.
     */
    public static int registrationConfirmPositive = jp.ralralia.ralralia.R.string.registration_confirm_positive;
    /**
     * registrationConfirmNegative, registrationErrorCancel, ID_CANCEL and cancel all copy
     * R.string.cancel, so they hold the same int; editing that string in the resources changes all
     * four at once, while reassigning this field moves only this one.
     */
    public static int registrationConfirmNegative = jp.ralralia.ralralia.R.string.cancel;
    public static int registrationErrorTitle = jp.ralralia.ralralia.R.string.registration_error_title;
    public static int registrationErrorMessage = jp.ralralia.ralralia.R.string.registration_error_message;
    /**
     * The retry label comes from the shared retry key, not a registration-specific one, so any
     * other reader of R.string.retry shows the same text.
     */
    public static int registrationErrorRetry = jp.ralralia.ralralia.R.string.retry;
    public static int registrationErrorCancel = jp.ralralia.ralralia.R.string.cancel;
    /**
     * From here the resNNN fields take nothing from the R class: each is an int literal equal to
     * the digits of its own name, e.g. res2132017208 holds 2132017208. Change a name and its value
     * together, or the name stops telling the value.
     */
    public static int res2132017208 = 2132017208;
    public static int res2132017339 = 2132017339;
    public static int res2132017455 = 2132017455;
    public static int res2132017598 = 2132017598;
    public static int res2132017742 = 2132017742;
    public static int res2132017854 = 2132017854;
    public static int res2132018575 = 2132018575;
    public static int res2132018659 = 2132018659;
    public static int res2132018763 = 2132018763;
    public static int res2132018865 = 2132018865;
    /**
     * If the generated R class gets new numbers in a rebuild, these literals keep the numbers
     * written here; only an edit of this file changes them.
     */
    public static int res2132017207 = 2132017207;
    public static int res2132017338 = 2132017338;
    public static int res2132017452 = 2132017452;
    public static int res2132017597 = 2132017597;
    public static int res2132017740 = 2132017740;
    public static int res2132017853 = 2132017853;
    public static int res2132018570 = 2132018570;
    public static int res2132018658 = 2132018658;
    public static int res2132018760 = 2132018760;
    public static int res2132018864 = 2132018864;
    /**
     * The literals are not in numeric order, as res2132017206 here comes after res2132017207 in
     * the run above, so the order of these lines carries no meaning and lookups go by field name.
     */
    public static int res2132017206 = 2132017206;
    public static int res2132017337 = 2132017337;
    public static int res2132017451 = 2132017451;
    public static int res2132017596 = 2132017596;
    public static int res2132017739 = 2132017739;
    public static int res2132017852 = 2132017852;
    public static int res2132018569 = 2132018569;
    public static int res2132018657 = 2132018657;
    public static int res2132018759 = 2132018759;
    public static int res2132018863 = 2132018863;
    /**
     * No resNNN field depends on another, so moving, adding or removing one of these lines changes
     * no other field's value.
     */
    public static int res2132017205 = 2132017205;
    public static int res2132017336 = 2132017336;
    public static int res2132017447 = 2132017447;
    public static int res2132017594 = 2132017594;
    public static int res2132017738 = 2132017738;
    public static int res2132017851 = 2132017851;
    public static int res2132018568 = 2132018568;
    public static int res2132018656 = 2132018656;
    public static int res2132018743 = 2132018743;
    public static int res2132018862 = 2132018862;
    /**
     * Java forbids two fields with one name in a class, and each name here spells its value, so
     * under this pattern a literal can be declared only once; a second field with the same number
     * would not compile.
     */
    public static int res2132017204 = 2132017204;
    public static int res2132017335 = 2132017335;
    public static int res2132017446 = 2132017446;
    public static int res2132017593 = 2132017593;
    public static int res2132017735 = 2132017735;
    public static int res2132017850 = 2132017850;
    public static int res2132018567 = 2132018567;
    public static int res2132018652 = 2132018652;
    public static int res2132018741 = 2132018741;
    public static int res2132018861 = 2132018861;
    public static int res2132017203 = 2132017203;
    public static int res2132017334 = 2132017334;
    public static int res2132017445 = 2132017445;
    public static int res2132017590 = 2132017590;
    public static int res2132017734 = 2132017734;
    public static int res2132017849 = 2132017849;
    public static int res2132018574 = 2132018574;
    public static int res2132018648 = 2132018648;
    public static int res2132018740 = 2132018740;
    public static int res2132018860 = 2132018860;
    /**
     * Being non-final, these are not compile-time constants: callers fetch them at run time, and
     * they cannot serve as case labels in a switch statement, which needs constant expressions.
     */
    public static int res2132017202 = 2132017202;
    public static int res2132017333 = 2132017333;
    public static int res2132017444 = 2132017444;
    public static int res2132017583 = 2132017583;
    public static int res2132017733 = 2132017733;
    public static int res2132017848 = 2132017848;
    public static int res2132018573 = 2132018573;
    public static int res2132018647 = 2132018647;
    public static int res2132018739 = 2132018739;
    public static int res2132018859 = 2132018859;
    public static int res2132017201 = 2132017201;
    public static int res2132017332 = 2132017332;
    public static int res2132017443 = 2132017443;
    public static int res2132017580 = 2132017580;
    public static int res2132017732 = 2132017732;
    public static int res2132017845 = 2132017845;
    public static int res2132018572 = 2132018572;
    public static int res2132018646 = 2132018646;
    public static int res2132018738 = 2132018738;
    public static int res2132018858 = 2132018858;
    /**
     * The first read of any resNNN field triggers initialization of the whole class, which also
     * evaluates every R.string and R.color copy in it; after that each read is a plain static
     * field load.
     */
    public static int res2132017200 = 2132017200;
    public static int res2132017323 = 2132017323;
    public static int res2132017442 = 2132017442;
    public static int res2132017579 = 2132017579;
    public static int res2132017731 = 2132017731;
    public static int res2132017844 = 2132017844;
    public static int res2132018571 = 2132018571;
    public static int res2132018645 = 2132018645;
    public static int res2132018736 = 2132018736;
    public static int res2132018857 = 2132018857;
    public static int res2132017199 = 2132017199;
    public static int res2132017321 = 2132017321;
    public static int res2132017441 = 2132017441;
    public static int res2132017578 = 2132017578;
    public static int res2132017729 = 2132017729;
    public static int res2132017843 = 2132017843;
    public static int res2132018558 = 2132018558;
    public static int res2132018644 = 2132018644;
    public static int res2132018735 = 2132018735;
    public static int res2132018856 = 2132018856;
    public static int res2132017198 = 2132017198;
    public static int res2132017320 = 2132017320;
    public static int res2132017439 = 2132017439;
    public static int res2132017577 = 2132017577;
    public static int res2132017725 = 2132017725;
    public static int res2132017842 = 2132017842;
    public static int res2132018557 = 2132018557;
    public static int res2132018643 = 2132018643;
    public static int res2132018757 = 2132018757;
    public static int res2132018855 = 2132018855;
    public static int res2132017194 = 2132017194;
    public static int res2132017319 = 2132017319;
    public static int res2132017438 = 2132017438;
    public static int res2132017576 = 2132017576;
    public static int res2132017722 = 2132017722;
    public static int res2132017841 = 2132017841;
    public static int res2132018554 = 2132018554;
    public static int res2132018642 = 2132018642;
    public static int res2132018755 = 2132018755;
    public static int res2132018854 = 2132018854;
    /**
     * Every literal fits in an int: the largest, res2132018899, is 15464748 below
     * Integer.MAX_VALUE of 2147483647, so each compiles as a plain int literal with no long suffix
     * or cast.
     */
    public static int res2132017190 = 2132017190;
    public static int res2132017318 = 2132017318;
    public static int res2132017437 = 2132017437;
    public static int res2132017575 = 2132017575;
    public static int res2132017713 = 2132017713;
    public static int res2132017840 = 2132017840;
    public static int res2132018549 = 2132018549;
    public static int res2132018641 = 2132018641;
    public static int res2132018754 = 2132018754;
    public static int res2132018853 = 2132018853;
    public static int res2132017183 = 2132017183;
    public static int res2132017317 = 2132017317;
    public static int res2132017433 = 2132017433;
    public static int res2132017574 = 2132017574;
    public static int res2132017712 = 2132017712;
    public static int res2132017839 = 2132017839;
    public static int res2132018546 = 2132018546;
    public static int res2132018640 = 2132018640;
    public static int res2132018753 = 2132018753;
    public static int res2132018852 = 2132018852;
    public static int res2132017182 = 2132017182;
    public static int res2132017316 = 2132017316;
    public static int res2132017432 = 2132017432;
    public static int res2132017573 = 2132017573;
    public static int res2132017710 = 2132017710;
    public static int res2132017838 = 2132017838;
    public static int res2132018543 = 2132018543;
    public static int res2132018639 = 2132018639;
    public static int res2132018751 = 2132018751;
    public static int res2132018851 = 2132018851;
    public static int res2132017181 = 2132017181;
    public static int res2132017315 = 2132017315;
    public static int res2132017428 = 2132017428;
    public static int res2132017571 = 2132017571;
    public static int res2132017709 = 2132017709;
    public static int res2132017837 = 2132017837;
    public static int res2132018542 = 2132018542;
    public static int res2132018637 = 2132018637;
    public static int res2132018750 = 2132018750;
    public static int res2132018846 = 2132018846;
    public static int res2132017180 = 2132017180;
    public static int res2132017314 = 2132017314;
    public static int res2132017427 = 2132017427;
    public static int res2132017568 = 2132017568;
    public static int res2132017700 = 2132017700;
    public static int res2132017836 = 2132017836;
    public static int res2132018541 = 2132018541;
    public static int res2132018636 = 2132018636;
    public static int res2132018749 = 2132018749;
    public static int res2132018838 = 2132018838;
    public static int res2132017179 = 2132017179;
    public static int res2132017313 = 2132017313;
    public static int res2132017426 = 2132017426;
    public static int res2132017567 = 2132017567;
    public static int res2132017697 = 2132017697;
    public static int res2132017834 = 2132017834;
    public static int res2132018540 = 2132018540;
    public static int res2132018632 = 2132018632;
    public static int res2132018748 = 2132018748;
    public static int res2132018836 = 2132018836;
    public static int res2132017178 = 2132017178;
    public static int res2132017312 = 2132017312;
    public static int res2132017424 = 2132017424;
    public static int res2132017557 = 2132017557;
    public static int res2132017695 = 2132017695;
    public static int res2132017832 = 2132017832;
    public static int res2132018538 = 2132018538;
    public static int res2132018631 = 2132018631;
    public static int res2132018747 = 2132018747;
    public static int res2132018843 = 2132018843;
    public static int res2132017158 = 2132017158;
    public static int res2132017308 = 2132017308;
    public static int res2132017423 = 2132017423;
    public static int res2132017556 = 2132017556;
    public static int res2132017640 = 2132017640;
    public static int res2132017816 = 2132017816;
    public static int res2132018537 = 2132018537;
    public static int res2132018630 = 2132018630;
    public static int res2132018746 = 2132018746;
    public static int res2132018842 = 2132018842;
    public static int res2132017157 = 2132017157;
    public static int res2132017307 = 2132017307;
    public static int res2132017418 = 2132017418;
    public static int res2132017555 = 2132017555;
    public static int res2132017638 = 2132017638;
    public static int res2132017815 = 2132017815;
    public static int res2132018536 = 2132018536;
    public static int res2132018628 = 2132018628;
    public static int res2132018745 = 2132018745;
    public static int res2132018841 = 2132018841;
    public static int res2132017156 = 2132017156;
    public static int res2132017306 = 2132017306;
    public static int res2132017416 = 2132017416;
    public static int res2132017553 = 2132017553;
    public static int res2132017611 = 2132017611;
    public static int res2132017814 = 2132017814;
    public static int res2132018528 = 2132018528;
    public static int res2132018627 = 2132018627;
    public static int res2132018744 = 2132018744;
    public static int res2132018835 = 2132018835;
    public static int res2132017155 = 2132017155;
    public static int res2132017305 = 2132017305;
    public static int res2132017411 = 2132017411;
    public static int res2132017551 = 2132017551;
    public static int res2132017637 = 2132017637;
    public static int res2132017813 = 2132017813;
    public static int res2132018527 = 2132018527;
    public static int res2132018626 = 2132018626;
    public static int res2132018732 = 2132018732;
    public static int res2132018834 = 2132018834;
    public static int res2132017154 = 2132017154;
    public static int res2132017299 = 2132017299;
    public static int res2132017407 = 2132017407;
    public static int res2132017548 = 2132017548;
    public static int res2132017636 = 2132017636;
    public static int res2132017812 = 2132017812;
    public static int res2132018524 = 2132018524;
    public static int res2132018625 = 2132018625;
    public static int res2132018726 = 2132018726;
    public static int res2132018828 = 2132018828;
    public static int res2132017153 = 2132017153;
    public static int res2132017298 = 2132017298;
    public static int res2132017404 = 2132017404;
    public static int res2132017547 = 2132017547;
    public static int res2132017634 = 2132017634;
    public static int res2132017809 = 2132017809;
    public static int res2132018523 = 2132018523;
    public static int res2132018624 = 2132018624;
    public static int res2132018725 = 2132018725;
    public static int res2132018827 = 2132018827;
    /**
     * res2132017152 is the smallest literal in the class, so the values span 2132017152 to
     * 2132018899, a range of 1747.
     */
    public static int res2132017152 = 2132017152;
    public static int res2132017297 = 2132017297;
    public static int res2132017403 = 2132017403;
    public static int res2132017546 = 2132017546;
    public static int res2132017633 = 2132017633;
    public static int res2132017806 = 2132017806;
    public static int res2132018522 = 2132018522;
    public static int res2132018622 = 2132018622;
    public static int res2132018723 = 2132018723;
    public static int res2132018826 = 2132018826;
    public static int res2132017295 = 2132017295;
    public static int res2132017389 = 2132017389;
    public static int res2132017543 = 2132017543;
    public static int res2132017632 = 2132017632;
    public static int res2132017805 = 2132017805;
    public static int res2132018521 = 2132018521;
    public static int res2132018621 = 2132018621;
    public static int res2132018722 = 2132018722;
    public static int res2132018822 = 2132018822;
    public static int res2132017286 = 2132017286;
    public static int res2132017402 = 2132017402;
    public static int res2132017542 = 2132017542;
    public static int res2132017631 = 2132017631;
    public static int res2132017804 = 2132017804;
    public static int res2132018520 = 2132018520;
    public static int res2132018620 = 2132018620;
    public static int res2132018718 = 2132018718;
    public static int res2132018821 = 2132018821;
    public static int res2132017284 = 2132017284;
    public static int res2132017399 = 2132017399;
    public static int res2132017541 = 2132017541;
    public static int res2132017630 = 2132017630;
    public static int res2132017803 = 2132017803;
    public static int res2132018519 = 2132018519;
    public static int res2132018618 = 2132018618;
    public static int res2132018708 = 2132018708;
    public static int res2132018808 = 2132018808;
    public static int res2132017282 = 2132017282;
    public static int res2132017391 = 2132017391;
    public static int res2132017540 = 2132017540;
    public static int res2132017629 = 2132017629;
    public static int res2132017802 = 2132017802;
    public static int res2132018518 = 2132018518;
    public static int res2132018617 = 2132018617;
    public static int res2132018704 = 2132018704;
    public static int res2132018807 = 2132018807;
    public static int res2132017281 = 2132017281;
    public static int res2132017390 = 2132017390;
    public static int res2132017539 = 2132017539;
    public static int res2132017628 = 2132017628;
    public static int res2132017800 = 2132017800;
    public static int res2132018511 = 2132018511;
    public static int res2132018616 = 2132018616;
    public static int res2132018703 = 2132018703;
    public static int res2132018804 = 2132018804;
    public static int res2132017280 = 2132017280;
    public static int res2132017385 = 2132017385;
    public static int res2132017534 = 2132017534;
    public static int res2132017627 = 2132017627;
    public static int res2132017799 = 2132017799;
    public static int res2132018510 = 2132018510;
    public static int res2132018614 = 2132018614;
    public static int res2132018699 = 2132018699;
    public static int res2132018803 = 2132018803;
    public static int res2132017279 = 2132017279;
    public static int res2132017384 = 2132017384;
    public static int res2132017532 = 2132017532;
    public static int res2132017626 = 2132017626;
    public static int res2132017781 = 2132017781;
    public static int res2132018509 = 2132018509;
    public static int res2132018613 = 2132018613;
    public static int res2132018698 = 2132018698;
    public static int res2132018800 = 2132018800;
    public static int res2132017278 = 2132017278;
    public static int res2132017383 = 2132017383;
    public static int res2132017531 = 2132017531;
    public static int res2132017625 = 2132017625;
    public static int res2132017780 = 2132017780;
    public static int res2132018508 = 2132018508;
    public static int res2132018610 = 2132018610;
    public static int res2132018696 = 2132018696;
    public static int res2132018795 = 2132018795;
    public static int res2132017277 = 2132017277;
    public static int res2132017382 = 2132017382;
    public static int res2132017530 = 2132017530;
    public static int res2132017624 = 2132017624;
    public static int res2132017779 = 2132017779;
    public static int res2132018507 = 2132018507;
    public static int res2132018609 = 2132018609;
    public static int res2132018695 = 2132018695;
    public static int res2132018794 = 2132018794;
    public static int res2132018897 = 2132018897;
    public static int res2132017274 = 2132017274;
    public static int res2132017380 = 2132017380;
    public static int res2132017529 = 2132017529;
    public static int res2132017623 = 2132017623;
    public static int res2132017778 = 2132017778;
    public static int res2132018506 = 2132018506;
    public static int res2132018608 = 2132018608;
    public static int res2132018693 = 2132018693;
    public static int res2132018792 = 2132018792;
    public static int res2132018892 = 2132018892;
    public static int res2132017269 = 2132017269;
    public static int res2132017379 = 2132017379;
    public static int res2132017528 = 2132017528;
    public static int res2132017622 = 2132017622;
    public static int res2132017777 = 2132017777;
    public static int res2132018505 = 2132018505;
    public static int res2132018607 = 2132018607;
    public static int res2132018692 = 2132018692;
    public static int res2132018788 = 2132018788;
    public static int res2132018884 = 2132018884;
    public static int res2132017263 = 2132017263;
    public static int res2132017377 = 2132017377;
    public static int res2132017526 = 2132017526;
    public static int res2132017621 = 2132017621;
    public static int res2132017776 = 2132017776;
    public static int res2132018504 = 2132018504;
    public static int res2132018606 = 2132018606;
    public static int res2132018688 = 2132018688;
    public static int res2132018787 = 2132018787;
    public static int res2132018899 = 2132018899;
    public static int res2132017258 = 2132017258;
    public static int res2132017376 = 2132017376;
    public static int res2132017524 = 2132017524;
    public static int res2132017619 = 2132017619;
    public static int res2132017775 = 2132017775;
    public static int res2132018501 = 2132018501;
    public static int res2132018601 = 2132018601;
    public static int res2132018687 = 2132018687;
    public static int res2132018786 = 2132018786;
    public static int res2132018881 = 2132018881;
    public static int res2132017253 = 2132017253;
    public static int res2132017375 = 2132017375;
    public static int res2132017523 = 2132017523;
    public static int res2132017618 = 2132017618;
    public static int res2132017774 = 2132017774;
    public static int res2132018500 = 2132018500;
    public static int res2132018600 = 2132018600;
    public static int res2132018683 = 2132018683;
    public static int res2132018781 = 2132018781;
    public static int res2132018871 = 2132018871;
    public static int res2132017252 = 2132017252;
    public static int res2132017374 = 2132017374;
    public static int res2132017502 = 2132017502;
    public static int res2132017617 = 2132017617;
    public static int res2132017768 = 2132017768;
    public static int res2132018495 = 2132018495;
    public static int res2132018599 = 2132018599;
    public static int res2132018682 = 2132018682;
    public static int res2132018780 = 2132018780;
    public static int res2132018879 = 2132018879;
    public static int res2132017246 = 2132017246;
    public static int res2132017357 = 2132017357;
    public static int res2132017514 = 2132017514;
    public static int res2132017609 = 2132017609;
    public static int res2132017766 = 2132017766;
    public static int res2132018397 = 2132018397;
    public static int res2132018598 = 2132018598;
    public static int res2132018681 = 2132018681;
    public static int res2132018779 = 2132018779;
    public static int res2132018878 = 2132018878;
    public static int res2132017218 = 2132017218;
    public static int res2132017356 = 2132017356;
    public static int res2132017512 = 2132017512;
    public static int res2132017616 = 2132017616;
    public static int res2132017764 = 2132017764;
    public static int res2132018395 = 2132018395;
    public static int res2132018597 = 2132018597;
    public static int res2132018680 = 2132018680;
    public static int res2132018778 = 2132018778;
    public static int res2132018870 = 2132018870;
    public static int res2132017217 = 2132017217;
    public static int res2132017355 = 2132017355;
    public static int res2132017511 = 2132017511;
    public static int res2132017615 = 2132017615;
    public static int res2132017758 = 2132017758;
    public static int res2132018392 = 2132018392;
    public static int res2132018596 = 2132018596;
    public static int res2132018674 = 2132018674;
    public static int res2132018777 = 2132018777;
    public static int res2132018869 = 2132018869;
    public static int res2132017216 = 2132017216;
    public static int res2132017354 = 2132017354;
    public static int res2132017507 = 2132017507;
    public static int res2132017614 = 2132017614;
    public static int res2132017753 = 2132017753;
    public static int res2132018391 = 2132018391;
    public static int res2132018595 = 2132018595;
    public static int res2132018673 = 2132018673;
    public static int res2132018776 = 2132018776;
    public static int res2132018877 = 2132018877;
    public static int res2132017215 = 2132017215;
    public static int res2132017353 = 2132017353;
    public static int res2132017505 = 2132017505;
    public static int res2132017613 = 2132017613;
    public static int res2132017752 = 2132017752;
    public static int res2132018390 = 2132018390;
    public static int res2132018594 = 2132018594;
    public static int res2132018672 = 2132018672;
    public static int res2132018775 = 2132018775;
    public static int res2132018875 = 2132018875;
    public static int res2132017214 = 2132017214;
    public static int res2132017352 = 2132017352;
    public static int res2132017498 = 2132017498;
    public static int res2132017606 = 2132017606;
    public static int res2132017751 = 2132017751;
    public static int res2132018389 = 2132018389;
    public static int res2132018592 = 2132018592;
    public static int res2132018671 = 2132018671;
    public static int res2132018774 = 2132018774;
    public static int res2132018874 = 2132018874;
    public static int res2132017213 = 2132017213;
    public static int res2132017351 = 2132017351;
    public static int res2132017485 = 2132017485;
    public static int res2132017605 = 2132017605;
    public static int res2132017750 = 2132017750;
    public static int res2132018388 = 2132018388;
    public static int res2132018591 = 2132018591;
    public static int res2132018668 = 2132018668;
    public static int res2132018773 = 2132018773;
    public static int res2132018873 = 2132018873;
    public static int res2132017212 = 2132017212;
    public static int res2132017350 = 2132017350;
    public static int res2132017486 = 2132017486;
    public static int res2132017604 = 2132017604;
    public static int res2132017748 = 2132017748;
    public static int res2132018384 = 2132018384;
    public static int res2132018590 = 2132018590;
    public static int res2132018667 = 2132018667;
    public static int res2132018772 = 2132018772;
    public static int res2132018872 = 2132018872;
    public static int res2132017211 = 2132017211;
    public static int res2132017349 = 2132017349;
    public static int res2132017475 = 2132017475;
    public static int res2132017603 = 2132017603;
    public static int res2132017747 = 2132017747;
    public static int res2132018309 = 2132018309;
    public static int res2132018586 = 2132018586;
    public static int res2132018666 = 2132018666;
    public static int res2132018770 = 2132018770;
    public static int res2132018868 = 2132018868;
    public static int res2132017210 = 2132017210;
    public static int res2132017348 = 2132017348;
    public static int res2132017473 = 2132017473;
    public static int res2132017602 = 2132017602;
    public static int res2132017746 = 2132017746;
    public static int res2132018308 = 2132018308;
    public static int res2132018578 = 2132018578;
    public static int res2132018665 = 2132018665;
    public static int res2132018769 = 2132018769;
    public static int res2132018867 = 2132018867;
    /**
     * The last ten resNNN fields start here; after res2132018866 the fields go back to copying ids
     * from the R class.
     */
    public static int res2132017209 = 2132017209;
    public static int res2132017340 = 2132017340;
    public static int res2132017457 = 2132017457;
    public static int res2132017601 = 2132017601;
    public static int res2132017745 = 2132017745;
    public static int res2132018307 = 2132018307;
    public static int res2132018577 = 2132018577;
    public static int res2132018660 = 2132018660;
    public static int res2132018766 = 2132018766;
    public static int res2132018866 = 2132018866;

    /** The device kind shown in the API client's User-Agent. */
    public static int USER_AGENT_TAG = jp.ralralia.ralralia.R.string.user_agent_tag;

    // The labels of the balance summary rows (summary2.SummaryRow), by name.
    public static int ID_TOTAL = jp.ralralia.ralralia.R.string.summary_total;
    /**
     * ID_TOTAL reads summary_total, while the five group fields from ID_BANK to ID_OTHER read
     * summary_group_ keys, one resource for each field.
     */
    public static int ID_BANK = jp.ralralia.ralralia.R.string.summary_group_bank;
    public static int ID_CREDIT_CARD = jp.ralralia.ralralia.R.string.summary_group_credit_card;
    public static int ID_STORED_VALUE = jp.ralralia.ralralia.R.string.summary_group_stored_value;
    public static int ID_INVESTMENT = jp.ralralia.ralralia.R.string.summary_group_investment;
    public static int ID_OTHER = jp.ralralia.ralralia.R.string.summary_group_other;

    // The strings of the shared alert dialogs (jp.ralralia.core.dialog), by name.
    public static int ID_OK = jp.ralralia.ralralia.R.string.ok;
    /**
     * These two fields take the resource key as their name unchanged, unlike the ID_ fields around
     * them, so a search for the key finds the field directly.
     */
    public static int calendar_events_header = jp.ralralia.ralralia.R.string.calendar_events_header;
    public static int notification_channel_general_name = jp.ralralia.ralralia.R.string.notification_channel_general_name;
    /**
     * ID_CANCEL copies the same shared cancel key as the registration fields and the spending
     * period cancel field.
     */
    public static int ID_CANCEL = jp.ralralia.ralralia.R.string.cancel;
    public static int ID_DELETE = jp.ralralia.ralralia.R.string.delete;
    /**
     * ID_GENERAL_TITLE and ID_GENERAL_MESSAGE read the general_ pair, separate from the
     * per-purpose title and message pairs that follow.
     */
    public static int ID_GENERAL_TITLE = jp.ralralia.ralralia.R.string.general_title;
    public static int ID_GENERAL_MESSAGE = jp.ralralia.ralralia.R.string.general_message;
    /**
     * The delete confirmations come as title and message pairs for a claim, a cash transaction and
     * an upload; a dialog that shows both must read both fields of its pair.
     */
    public static int ID_CONFIRM_DELETE_CLAIM_TITLE = jp.ralralia.ralralia.R.string.confirm_delete_claim_title;
    public static int ID_CONFIRM_DELETE_CLAIM_MESSAGE = jp.ralralia.ralralia.R.string.confirm_delete_claim_message;
    public static int ID_CONFIRM_DELETE_CASH_TX_TITLE = jp.ralralia.ralralia.R.string.confirm_delete_cash_tx_title;
    public static int ID_CONFIRM_DELETE_CASH_TX_MESSAGE = jp.ralralia.ralralia.R.string.confirm_delete_cash_tx_message;
    /**
     * The dirty-state confirmation has a title and positive and negative labels but no message
     * field, unlike the delete pairs.
     */
    public static int ID_CONFIRM_DIRTY_TITLE = jp.ralralia.ralralia.R.string.confirm_dirty_title;
    public static int ID_CONFIRM_DIRTY_POSITIVE = jp.ralralia.ralralia.R.string.confirm_dirty_positive;
    /**
     * ID_CONFIRM_DIRTY_POSITIVE and ID_CONFIRM_DIRTY_NEGATIVE read confirm_dirty_ keys of their
     * own, so their wording can differ from ID_OK and ID_CANCEL.
     */
    public static int ID_CONFIRM_DIRTY_NEGATIVE = jp.ralralia.ralralia.R.string.confirm_dirty_negative;
    public static int ID_CONFIRM_DELETE_UPLOAD_TITLE = jp.ralralia.ralralia.R.string.confirm_delete_upload_title;
    public static int ID_CONFIRM_DELETE_UPLOAD_MESSAGE = jp.ralralia.ralralia.R.string.confirm_delete_upload_message;
    /**
     * The beta notice is the only set here with all four of title, message, positive and negative.
     */
    public static int ID_BETA_FEATURE_NOTICE_TITLE = jp.ralralia.ralralia.R.string.beta_feature_notice_title;
    public static int ID_BETA_FEATURE_NOTICE_MESSAGE = jp.ralralia.ralralia.R.string.beta_feature_notice_message;
    public static int ID_BETA_FEATURE_NOTICE_POSITIVE = jp.ralralia.ralralia.R.string.beta_feature_notice_positive;
    public static int ID_BETA_FEATURE_NOTICE_NEGATIVE = jp.ralralia.ralralia.R.string.beta_feature_notice_negative;
    /**
     * The browser notice and the region notice below are plain title and message pairs with no
     * button fields of their own.
     */
    public static int ID_NO_CHROME_BROWSER_TITLE = jp.ralralia.ralralia.R.string.no_chrome_browser_title;
    public static int ID_NO_CHROME_BROWSER_MESSAGE = jp.ralralia.ralralia.R.string.no_chrome_browser_message;
    public static int ID_ON_SELECT_REGION_TITLE = jp.ralralia.ralralia.R.string.on_select_region_title;
    public static int ID_ON_SELECT_REGION_MESSAGE = jp.ralralia.ralralia.R.string.on_select_region_message;

    // The spending card of the home balances tab (app.spending.BudgetSpendingFragment), by name.
    public static int BudgetsPageTitle = jp.ralralia.ralralia.R.string.summary_spending_title;
    /**
     * These fields are capitalized like type names but are plain int ids; LastWeek through
     * YearToDate read five summary_spending_ period keys.
     */
    public static int LastWeek = jp.ralralia.ralralia.R.string.summary_spending_last_week;
    public static int LastMonth = jp.ralralia.ralralia.R.string.summary_spending_last_month;
    public static int LastQuarter = jp.ralralia.ralralia.R.string.summary_spending_last_quarter;
    public static int LastYear = jp.ralralia.ralralia.R.string.summary_spending_last_year;
    public static int YearToDate = jp.ralralia.ralralia.R.string.summary_spending_year_to_date;
    public static int ViewBudgets = jp.ralralia.ralralia.R.string.summary_spending_view_budgets;
    /**
     * AddBudget and ViewBudgets are the card's two action keys, kept under the same
     * summary_spending_ prefix as the period labels.
     */
    public static int AddBudget = jp.ralralia.ralralia.R.string.summary_spending_add_budget;
    // The placeholder name of an uncategorized row (app.spending.CategoryRowAdapter).
    public static int Uncategorized = jp.ralralia.ralralia.R.string.uncategorized;
    /**
     * Separate from the uncategorized field above: this one reads offer_interstitial_title.
     */
    public static int ID_OFFER_INTERSTITIAL_TITLE = jp.ralralia.ralralia.R.string.offer_interstitial_title;

    // The page titles of the work-expenses tab (expense.SummaryTabsFragment), by name.
    public static int expenses_tab_first_title = jp.ralralia.ralralia.R.string.expenses_tab_first_title;
    /**
     * Both tab titles keep their resource key as the field name.
     */
    public static int expenses_tab_second_title = jp.ralralia.ralralia.R.string.expenses_tab_second_title;



    // The credential status lines (app.auth3.CredentialStatusDescriber).
    public static int credential_status_running_data = jp.ralralia.ralralia.R.string.credential_status_running_data;
    /**
     * Every field in this credential block carries its resource key as its name, so field and key
     * can be matched by text alone.
     */
    public static int credential_status_running_intelligence = jp.ralralia.ralralia.R.string.credential_status_running_intelligence;
    /**
     * running_data, running_intelligence and running are three separate keys, so callers can show
     * a different line for each running case.
     */
    public static int credential_status_running = jp.ralralia.ralralia.R.string.credential_status_running;
    public static int credential_status_last_success = jp.ralralia.ralralia.R.string.credential_status_last_success;
    /**
     * The guest-active and plain preselected keys are separate resources, so the two cases can
     * read differently.
     */
    public static int credential_status_preselected_guest_active = jp.ralralia.ralralia.R.string.credential_status_preselected_guest_active;
    public static int credential_status_preselected = jp.ralralia.ralralia.R.string.credential_status_preselected;
    public static int credential_status_inactive = jp.ralralia.ralralia.R.string.credential_status_inactive;
    public static int credential_status_locked = jp.ralralia.ralralia.R.string.credential_status_locked;
    /**
     * The error keys from session_error to unsupported each have their own field; a new status
     * needs both a new resource and a field here to be reachable through this class.
     */
    public static int credential_status_session_error = jp.ralralia.ralralia.R.string.credential_status_session_error;
    public static int credential_status_transient_error = jp.ralralia.ralralia.R.string.credential_status_transient_error;
    public static int credential_status_service_unavailable = jp.ralralia.ralralia.R.string.credential_status_service_unavailable;
    /**
     * otp_required, missing_answer, invalid_answer and security_question give each answer-related
     * state its own line.
     */
    public static int credential_status_otp_required = jp.ralralia.ralralia.R.string.credential_status_otp_required;
    public static int credential_status_missing_answer = jp.ralralia.ralralia.R.string.credential_status_missing_answer;
    public static int credential_status_invalid_answer = jp.ralralia.ralralia.R.string.credential_status_invalid_answer;
    public static int credential_status_security_question = jp.ralralia.ralralia.R.string.credential_status_security_question;
    /**
     * oauth_invalid is kept apart from the general credential_status_invalid on the next field.
     */
    public static int credential_status_oauth_invalid = jp.ralralia.ralralia.R.string.credential_status_oauth_invalid;
    public static int credential_status_invalid = jp.ralralia.ralralia.R.string.credential_status_invalid;
    public static int credential_status_unsupported = jp.ralralia.ralralia.R.string.credential_status_unsupported;


    // The page titles of the work-expenses tab (expense.SummaryTabsFragment), by name.

    // The spending period dialogs (jp.ralralia.setting.zalsara) and their day labels (zalsara.DateSymbols).
    public static int startOfWeekTitle = jp.ralralia.ralralia.R.string.spending_period_start_of_week_title;
    /**
     * startOfWeekTitle and startOfYearTitle read spending_period_ keys, while the button fields
     * below reuse the shared ok and cancel keys.
     */
    public static int startOfYearTitle = jp.ralralia.ralralia.R.string.spending_period_start_of_year_title;
    /**
     * Same int as ID_OK and positiveButtonLabel: all three copy R.string.ok.
     */
    public static int ok = jp.ralralia.ralralia.R.string.ok;
    public static int cancel = jp.ralralia.ralralia.R.string.cancel;
    /**
     * The only day label in this class is day_zero_label.
     */
    public static int day_zero_label = jp.ralralia.ralralia.R.string.spending_period_day_zero_label;

    // The OAuth alert's button (jp.ralralia.vault.APIInstitutionAlertDialog).
    public static int positiveButtonLabel = jp.ralralia.ralralia.R.string.ok;

    // A notification preference row's state (app.binding.ItemSummaryDetailBinding).
    public static int enabledStateText = jp.ralralia.ralralia.R.string.notification_state_enabled;
    /**
     * enabledStateText and disabledStateText form one pair, so code choosing by an on/off flag
     * reads one field or the other.
     */
    public static int disabledStateText = jp.ralralia.ralralia.R.string.notification_state_disabled;

    // The notification screens' titles.
    public static int notificationSettingsTitle = jp.ralralia.ralralia.R.string.notification_settings_title;

    // The utilities insights screen (insights.utilities, app.insights.gauge).
    public static int betaEmptyRoomText = jp.ralralia.ralralia.R.string.beta_empty_room_text;
    /**
     * The beta banner's title and message are separate keys from the empty-room text above.
     */
    public static int betaBannerTitle = jp.ralralia.ralralia.R.string.beta_banner_title;
    public static int betaBannerMessage = jp.ralralia.ralralia.R.string.beta_banner_message;
    public static int feedbackQuestion = jp.ralralia.ralralia.R.string.utilities_insights_feedback_question;
    /**
     * The feedback question has separate positive and negative answer keys, both under
     * utilities_insights_.
     */
    public static int feedbackPositive = jp.ralralia.ralralia.R.string.utilities_insights_feedback_positive;
    public static int feedbackNegative = jp.ralralia.ralralia.R.string.utilities_insights_feedback_negative;
    /**
     * surveyInvitationText and utilitiesInsightsHeading read utilities_insights_ keys like the
     * feedback fields above.
     */
    public static int surveyInvitationText = jp.ralralia.ralralia.R.string.utilities_insights_survey_invitation;
    public static int utilitiesInsightsHeading = jp.ralralia.ralralia.R.string.utilities_insights_heading;
    /**
     * faqLink holds a string id like its neighbours; any address inside that string is only
     * reachable as text through a Resources lookup.
     */
    public static int faqLink = jp.ralralia.ralralia.R.string.utilities_insights_faq;
    public static int dateLabel = jp.ralralia.ralralia.R.string.utilities_insights_date_label;

    // The chart pages (jp.ralralia.chart).
    public static int chartNoData = jp.ralralia.ralralia.R.string.chart_no_data;
    /**
     * The three net-worth fields split assets, liabilities and total into separate keys.
     */
    public static int netWorthAssets = jp.ralralia.ralralia.R.string.chart_net_worth_assets;
    public static int netWorthLiabilities = jp.ralralia.ralralia.R.string.chart_net_worth_liabilities;
    public static int netWorthTotal = jp.ralralia.ralralia.R.string.chart_net_worth_total;
    /**
     * spending_title and spending_no_data read chart_spending_ keys, separate from chartNoData
     * above, so the spending chart's empty text can differ from the general one.
     */
    public static int spending_title = jp.ralralia.ralralia.R.string.chart_spending_title;
    public static int spending_no_data = jp.ralralia.ralralia.R.string.chart_spending_no_data;
    /**
     * This one holds an R.color id, not a string id: resolve it with a color lookup such as
     * Resources.getColor, since getString cannot read a color resource.
     */
    public static int loading_indicator = jp.ralralia.ralralia.R.color.subscriptions_loading_indicator;

    // The vault list's filter labels and cards.
    public static int filterAllLabel = jp.ralralia.ralralia.R.string.vault_filter_all;
    public static int filterErrorLabel = jp.ralralia.ralralia.R.string.vault_filter_error;
    public static int missingInstitutionTypeLabel = jp.ralralia.ralralia.R.string.institution_type_unknown;
    /**
     * missingInstitutionTypeLabel and fallbackInstitutionTypeLabel both read
     * institution_type_unknown, so the two cases show the same text until one field is reassigned
     * or pointed at another key.
     */
    public static int fallbackInstitutionTypeLabel = jp.ralralia.ralralia.R.string.institution_type_unknown;
    /**
     * institutionUnavailable reads vault_institution_unavailable, separate from the unknown-type
     * label shared by the two fields above.
     */
    public static int institutionUnavailable = jp.ralralia.ralralia.R.string.vault_institution_unavailable;

    // The credential error guidance.
    public static int ID_DEFAULT_TITLE = jp.ralralia.ralralia.R.string.ceg_default_title;
    /**
     * The ceg fields come as a label alone or with a detail and a note: SESSION and INTERVENTION
     * have all three, LOCKED has a label and a detail, and the rest have a label only.
     */
    public static int ID_CAPTCHA_INVALID_LABEL = jp.ralralia.ralralia.R.string.ceg_captcha_invalid;
    public static int ID_LOCKED_LABEL = jp.ralralia.ralralia.R.string.ceg_locked;
    public static int ID_LOCKED_DETAIL = jp.ralralia.ralralia.R.string.ceg_locked_detail;
    public static int ID_UNSUPPORTED_LABEL = jp.ralralia.ralralia.R.string.ceg_unsupported;
    public static int ID_SESSION_LABEL = jp.ralralia.ralralia.R.string.ceg_session;
    public static int ID_SESSION_DETAIL = jp.ralralia.ralralia.R.string.ceg_session_detail;
    public static int ID_SESSION_NOTE = jp.ralralia.ralralia.R.string.ceg_session_note;
    public static int ID_INTERVENTION_LABEL = jp.ralralia.ralralia.R.string.ceg_intervention;
    public static int ID_INTERVENTION_DETAIL = jp.ralralia.ralralia.R.string.ceg_intervention_detail;
    public static int ID_INTERVENTION_NOTE = jp.ralralia.ralralia.R.string.ceg_intervention_note;
    public static int ID_OTP_REQUIRED_LABEL = jp.ralralia.ralralia.R.string.ceg_otp_required;
    public static int ID_GENERIC_ERROR_LABEL = jp.ralralia.ralralia.R.string.ceg_generic_error;
    /**
     * ID_REFRESHING, ID_REFRESH_REQUESTED and ID_REFRESH_FAILED read three separate keys, one for
     * each stage of a refresh.
     */
    public static int ID_REFRESHING = jp.ralralia.ralralia.R.string.ceg_refreshing;
    public static int ID_REFRESH_REQUESTED = jp.ralralia.ralralia.R.string.ceg_refresh_requested;
    public static int ID_REFRESH_FAILED = jp.ralralia.ralralia.R.string.ceg_refresh_failed;
    /**
     * ID_ERROR_GUIDANCE_TITLE reads ceg_title, while ID_DEFAULT_TITLE and ID_ERROR_TITLE read
     * their own keys, so three distinct titles are available.
     */
    public static int ID_ERROR_GUIDANCE_TITLE = jp.ralralia.ralralia.R.string.ceg_title;
    public static int ID_ERROR_TITLE = jp.ralralia.ralralia.R.string.ceg_error_title;
    public static int ID_CREDENTIAL_LOAD_FAILED = jp.ralralia.ralralia.R.string.ceg_load_failed;

    // The manual account form.
    public static int deletingMessage = jp.ralralia.ralralia.R.string.manual_account_deleting;
    /**
     * Deleting, deleted and delete-failed each have their own key, and the failure also has a
     * title, deleteFailedTitle.
     */
    public static int deletedMessage = jp.ralralia.ralralia.R.string.manual_account_deleted;
    public static int deleteFailedTitle = jp.ralralia.ralralia.R.string.manual_account_delete_failed_title;
    public static int deleteFailedMessage = jp.ralralia.ralralia.R.string.manual_account_delete_failed;
    /**
     * The save fields mirror the delete fields with saving, saved and save-failed keys, but
     * without a failure title.
     */
    public static int savingMessage = jp.ralralia.ralralia.R.string.manual_account_saving;
    public static int savedMessage = jp.ralralia.ralralia.R.string.manual_account_saved;
    public static int saveFailedMessage = jp.ralralia.ralralia.R.string.manual_account_save_failed;
    public static int manualAccountTitle = jp.ralralia.ralralia.R.string.manual_account_title;
    /**
     * The delete confirmation has its own cancel key, manual_account_delete_cancel, instead of the
     * shared cancel one.
     */
    public static int deleteAccountTitle = jp.ralralia.ralralia.R.string.manual_account_delete_title;
    public static int deleteAccountMessage = jp.ralralia.ralralia.R.string.manual_account_delete_message;
    public static int deleteAccountConfirm = jp.ralralia.ralralia.R.string.manual_account_delete_confirm;
    public static int deleteAccountCancel = jp.ralralia.ralralia.R.string.manual_account_delete_cancel;
    // The notification screens' titles.
    public static int notificationListTitle = jp.ralralia.ralralia.R.string.notification_list_title;
    /**
     * matchedReceiptTitle reads matched_receipt_title, a key outside the notification_ prefix of
     * the field above.
     */
    public static int matchedReceiptTitle = jp.ralralia.ralralia.R.string.matched_receipt_title;
    // A claim date label without a description (app.claims.formatDateLabel).
    public static int no_description = jp.ralralia.ralralia.R.string.no_description;

    // The category updates (CategoryUpdatesFragment) and the notification list's section headers.
    public static int individualModeTitle = jp.ralralia.ralralia.R.string.category_updates_title;
    /**
     * individualModeTitle and selectionModeTitle read two keys, so the title can differ between
     * the two modes.
     */
    public static int selectionModeTitle = jp.ralralia.ralralia.R.string.category_updates_selection_title;
    public static int updatingMessage = jp.ralralia.ralralia.R.string.category_updates_updating;
    // Archive or delete a linked service (MTArchiveCredentialActivity, ArchiveTask, DeleteTask).
    public static int archiveCredentialTitle = jp.ralralia.ralralia.R.string.archive_credential_title;
    /**
     * credentialTitleFormat reads archive_credential_title_format; if its text holds format
     * specifiers, read it with getString(id, formatArgs), since plain getString(id) leaves them
     * unfilled.
     */
    public static int credentialTitleFormat = jp.ralralia.ralralia.R.string.archive_credential_title_format;
    /**
     * archiveConfirmTitle and archiveConfirmMessage are one confirm pair, and deleteConfirmTitle
     * and deleteConfirmMessage below are a second, separate pair.
     */
    public static int archiveConfirmTitle = jp.ralralia.ralralia.R.string.archive_confirm_title;
    public static int archiveConfirmMessage = jp.ralralia.ralralia.R.string.archive_confirm_message;
    /**
     * archiveFailedMessage and archivedMessage read the two outcomes of an archive as separate
     * keys.
     */
    public static int archiveFailedMessage = jp.ralralia.ralralia.R.string.archive_failed;
    public static int archivedMessage = jp.ralralia.ralralia.R.string.archived;
    public static int deleteConfirmTitle = jp.ralralia.ralralia.R.string.delete_confirm_title;
    public static int deleteConfirmMessage = jp.ralralia.ralralia.R.string.delete_confirm_message;
    // A linked service's refresh interval (UpdateIntervalController, UpdateIntervalFragment).
    public static int freeNoticeBannerTitle = jp.ralralia.ralralia.R.string.free_notice_banner_title;
    /**
     * refreshFrequencyFormat and dailyRefreshFormat follow the same rule as credentialTitleFormat
     * for any format specifiers their text holds.
     */
    public static int refreshFrequencyFormat = jp.ralralia.ralralia.R.string.refresh_frequency_format;
    /**
     * The keys MT220_03 and MT220_04 are not descriptive, so the field names are the only hint
     * here; look up the text under those keys as written.
     */
    public static int limitedRefreshDescription = jp.ralralia.ralralia.R.string.MT220_03;
    public static int dailyRefreshFormat = jp.ralralia.ralralia.R.string.MT220_04;
    /**
     * updateIntervalLinkUrl is a string id; a caller that needs a Uri must read the text and parse
     * it.
     */
    public static int updateIntervalLinkUrl = jp.ralralia.ralralia.R.string.url_pew_parta;
    /**
     * From here to toggleOffText the keys carry category_updates_, error_ and
     * notification_section_ prefixes rather than refresh-interval ones.
     */
    public static int errorMessage = jp.ralralia.ralralia.R.string.category_updates_error;
    /**
     * errorPositiveButton reads error_button, the only button key in this stretch.
     */
    public static int errorPositiveButton = jp.ralralia.ralralia.R.string.error_button;
    /**
     * selectedCountFormat reads category_updates_selected_count; any count in its text comes only
     * from arguments passed to getString.
     */
    public static int selectedCountFormat = jp.ralralia.ralralia.R.string.category_updates_selected_count;
    public static int toggleOnText = jp.ralralia.ralralia.R.string.notification_section_new;
    /**
     * toggleOnText and toggleOffText read notification_section_new and
     * notification_section_earlier, one key per section header.
     */
    public static int toggleOffText = jp.ralralia.ralralia.R.string.notification_section_earlier;
    // Moving a transaction to a claim (MoveTransactionFragment, ClaimViewHolder).
    public static int home2_activity_title = jp.ralralia.ralralia.R.string.move_to_claim_title;
    /**
     * search_query_hint reads search_claims_hint and zero_claims reads no_claim; the names differ
     * from the keys, so trace by the right-hand side.
     */
    public static int search_query_hint = jp.ralralia.ralralia.R.string.search_claims_hint;
    public static int zero_claims = jp.ralralia.ralralia.R.string.no_claim;
    public static int noSelectionText = jp.ralralia.ralralia.R.string.no_selection_text;

    // The change password screen (jp.ralralia.setting.MTChangePasswordActivity).
    public static int changePasswordTitle = jp.ralralia.ralralia.R.string.change_password_title;
    /**
     * The four password checks, invalid, mismatch, required and too short, each have a separate
     * message key; the order in which they are tested is set by the callers, not here.
     */
    public static int passwordInvalid = jp.ralralia.ralralia.R.string.password_invalid;
    public static int passwordMismatch = jp.ralralia.ralralia.R.string.password_mismatch;
    public static int passwordRequired = jp.ralralia.ralralia.R.string.password_required;
    public static int passwordTooShort = jp.ralralia.ralralia.R.string.password_too_short;
    public static int passwordUpdated = jp.ralralia.ralralia.R.string.password_updated;
    /**
     * updateErrorTitle and updateErrorMessage form the failure pair, and updatingPassword is a
     * separate key.
     */
    public static int updateErrorTitle = jp.ralralia.ralralia.R.string.password_update_error_title;
    public static int updateErrorMessage = jp.ralralia.ralralia.R.string.password_update_error_message;
    public static int updatingPassword = jp.ralralia.ralralia.R.string.password_updating;
    // The custom category form (jp.ralralia.category).
    public static int saveExistingLabel = jp.ralralia.ralralia.R.string.category_save;
    /**
     * saveExistingLabel reads category_save and saveNewLabel reads category_create, one for
     * editing and one for creating.
     */
    public static int saveNewLabel = jp.ralralia.ralralia.R.string.category_create;
    /**
     * errorTitle reads category_error_title and has no message field beside it.
     */
    public static int errorTitle = jp.ralralia.ralralia.R.string.category_error_title;
    // A receipt row without a description (ReceiptItemBinding).
    public static int noDescription = jp.ralralia.ralralia.R.string.no_description;
    // A receipt's state in the carousel (app.upload.ViewStateBinder).
    public static int labelUnmatched = jp.ralralia.ralralia.R.string.receipt_label_unmatched;
    /**
     * The carousel has label keys for unmatched and matched only, but status keys for three
     * states, the third being verified, so no label field covers the verified state.
     */
    public static int labelMatched = jp.ralralia.ralralia.R.string.receipt_label_matched;
    public static int statusUnmatched = jp.ralralia.ralralia.R.string.receipt_status_unmatched;
    public static int statusMatched = jp.ralralia.ralralia.R.string.receipt_status_matched;
    public static int statusVerified = jp.ralralia.ralralia.R.string.receipt_status_verified;
    // A paywall plan's label and title, selected or not (app.databinding.paywall.PlanDetailBinding).
    public static int planSelectedLabel = jp.ralralia.ralralia.R.string.paywall_plan_selected_label;
    /**
     * Each plan state has a label key and a title key, four fields in all for selected and
     * unselected.
     */
    public static int planUnselectedLabel = jp.ralralia.ralralia.R.string.paywall_plan_unselected_label;
    public static int planSelectedTitle = jp.ralralia.ralralia.R.string.paywall_plan_selected_title;
    public static int planUnselectedTitle = jp.ralralia.ralralia.R.string.paywall_plan_unselected_title;
    // The picked-transaction count of the claim picker (PagerBindingImpl).
    public static int pageCounterFormat = jp.ralralia.ralralia.R.string.page_counter_format;
    // The matched-expenses review (ReviewMatchedExpensesFragment, ExpenseViewHolder).
    public static int ActivityTitleId = jp.ralralia.ralralia.R.string.expense_review_screen_title;
    /**
     * ID_IS_EXPENSE and ID_NOT_EXPENSE read expense_review_is_work and expense_review_is_personal,
     * one for each answer.
     */
    public static int ID_IS_EXPENSE = jp.ralralia.ralralia.R.string.expense_review_is_work;
    public static int ID_NOT_EXPENSE = jp.ralralia.ralralia.R.string.expense_review_is_personal;
    /**
     * no_more_deletes takes its text from expense_review_save_error.
     */
    public static int no_more_deletes = jp.ralralia.ralralia.R.string.expense_review_save_error;
    /**
     * loading_dialog_message reads the general loading_message key, not an expense_review_ one.
     */
    public static int loading_dialog_message = jp.ralralia.ralralia.R.string.loading_message;
    // The auto-match setting's title (MatchedExpensesSettingsFragment).
    public static int inflateError = jp.ralralia.ralralia.R.string.matched_expenses_settings_title;
    // The section titles of the new-claim form's transactions (app.claim.create.CreateClaimFragment).
    public static int transactionRowBackground = jp.ralralia.ralralia.R.color.currency_text;
}
