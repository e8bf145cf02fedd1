/*
 * Three public static int fields holding literal values. Because they are non-final, any code can
 * reassign them.
 */
package jp.ralralia.vault;

public abstract class VaultKeyIds {
    public static int idLowerA = 2131689483;
    public static int idLowerB = 2131689484;
    public static int idLowerC = 2131689485;

}
