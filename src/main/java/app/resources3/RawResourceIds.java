package app.resources3;

/**
 * These are non-final static ints, so they are never case labels.
 */
public abstract class RawResourceIds {

    public static int resIdA = 2131558535;
    public static int resIdB = 2131558584;
    public static int resIdC = 2131558693;

    // The e-mail confirmation banner that the notification screens include.
    public static int headerEmailUnconfirmed = jp.ralralia.ralralia.R.layout.header_email_unconfirmed;
}
