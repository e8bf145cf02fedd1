/*
 * Pairs a value of any type with a base currency string.
 */
package jp.ralralia.chart

class CurrencyHolder<T>(val baseCurrency: String, val value: T)
