package jp.ralralia.vault;

import java.math.BigDecimal;

import sa.x_2;

/**
 * create builds an x_2 from a description and a BigDecimal preset balance.
 */
public interface AmountRecordFactory {
    x_2 create(String description, BigDecimal presetBalance);
}
