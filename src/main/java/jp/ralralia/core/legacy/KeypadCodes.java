/*
 * Named integer key codes in an abstract class, so it is never instantiated directly.
 */
package jp.ralralia.core.legacy;

public abstract class KeypadCodes {

    public static final int NO_KEY = 0;

    public static final int CODE_TEN = 10;

    public static final int CODE_FORTY_ONE = 41;

    public static final int CODE_SIXTY_NINE = 69;
}
