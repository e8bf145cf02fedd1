/*
 * Declares asynchronous record creation from a description and preset balance, returned as an
 * untyped Single.
 */
package jp.ralralia.vault;

import java.math.BigDecimal;

import io.reactivex.rxjava3.core.Single;

public interface AmountRecordFactory {
    Single create(String description, BigDecimal presetBalance);
}
